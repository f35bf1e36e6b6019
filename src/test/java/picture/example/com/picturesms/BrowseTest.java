/*
 * Robolectric tests that walk the browse path: a language button on the launcher opens its
 * categories, a category opens its pictures, and each screen's home arrow closes it. Screens
 * supplies the launch and follow helpers, and tearDown clears process-wide loader state between
 * tests. The last test checks when DbConn.createDatabase keeps the database file and when it
 * replaces it, going by the version stored in shared preferences.
 */
package picture.example.com.picturesms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import database.DatabaseHelper;
import database.DbConn;
import database.models.ImageModel;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import picture.example.com.picturesms.util.Constants;
import utils.MySharedPrefrences;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    @After
    public void tearDown() throws ReflectiveOperationException {
        Screens.resetProcessState();
    }

    @Test
    public void languageButtonsOpenTitledCategories() throws Exception {
        // English and Hindi must carry lang_id 1 and 2, and each must title the category screen
        // with the language name.
        CategoryActivity english = Screens.openLanguage(R.id.btnEngLang);
        assertEquals(1, english.getIntent().getIntExtra("lang_id", 0));
        assertEquals("English", english.getSupportActionBar().getTitle());
        CategoryActivity hindi = Screens.openLanguage(R.id.btnHindiLang);
        assertEquals(2, hindi.getIntent().getIntExtra("lang_id", 0));
        assertEquals("Hindi", hindi.getSupportActionBar().getTitle());
    }

    @Test
    public void categoriesListInImgonTopOrderAndOpenTheirPictures() throws Exception {
        CategoryActivity categories = Screens.openLanguage(R.id.btnEngLang);
        ListView list = categories.findViewById(R.id.listView);
        List<String> names = Arrays.asList("Friendship", "Birthday", "Love");
        // Rows are expected in this order, so the ids run 11, 12, 10 rather than ascending; each
        // row's icon must be the resource that Constants.catIMages maps to its id.
        List<Integer> ids = Arrays.asList(11, 12, 10);
        assertEquals(names.size(), list.getAdapter().getCount());
        for (int i = 0; i < names.size(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(names.get(i), ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
            ImageView image = row.findViewById(R.id.imageViewCat);
            assertEquals((int) Constants.catIMages.get(ids.get(i)), shadowOf(image.getDrawable()).getCreatedFromResId());
        }

        // Clicking position 1 picks Birthday, so the pictures screen must receive cat_id 12, keep
        // lang_id 1 and show three pictures, all served from the local picture host.
        shadowOf(list).performItemClick(1);
        ImagesActivity pictures = Screens.follow(categories, ImagesActivity.class).get();
        Intent opened = pictures.getIntent();
        assertEquals(1, opened.getIntExtra("lang_id", 0));
        assertEquals(12, opened.getIntExtra("cat_id", 0));
        assertEquals("Birthday", opened.getStringExtra("cat_name"));
        assertEquals("Birthday", pictures.getSupportActionBar().getTitle());
        assertEquals(3, pictures.mGridView.getAdapter().getItemCount());
        for (ImageModel model : pictures.mArrImages) {
            assertEquals(12, model.getCat_id());
            assertTrue(model.getImg_path().startsWith("http://localhost:8642/"));
        }
    }

    @Test
    public void upGoesBack() throws Exception {
        Intent category = new Intent().putExtra("lang_id", 1).putExtra("cat_id", 11).putExtra("cat_name", "Friendship");
        List<Class<? extends AppCompatActivity>> screens =
                Arrays.asList(CategoryActivity.class, ImagesActivity.class, ShareActionActivity.class, SettingActivity.class);
        // Launching first leaves the bundled database on disk (launcherStartsMainActivity checks
        // the file) before the other screens are built straight from an intent.
        Screens.launch();
        for (Class<? extends AppCompatActivity> screen : screens) {
            // One intent carrying all three extras serves every screen, SettingActivity included,
            // which reads none of them.
            Activity activity = Robolectric.buildActivity(screen, category).setup().get();
            shadowOf(activity).clickMenuItem(android.R.id.home);
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
    }

    @Test
    public void olderCopyIsReplacedAndCurrentCopyKept() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        new DbConn(app).createDatabase();
        MySharedPrefrences.SetDbVersion(app, DatabaseHelper.DATABASE_VERSION);
        // With the stored version current, a second createDatabase must leave the emptied table as
        // it is.
        emptyLanguages(app);
        new DbConn(app).createDatabase();
        assertTrue(new DbConn(app).getAllLanguages().isEmpty());

        // Dropping the stored version by one makes createDatabase copy the bundled file again,
        // which restores English as the first language and saves the current version.
        MySharedPrefrences.SetDbVersion(app, DatabaseHelper.DATABASE_VERSION - 1);
        new DbConn(app).createDatabase();
        assertEquals("English", new DbConn(app).getAllLanguages().get(0).getLang());
        assertEquals(DatabaseHelper.DATABASE_VERSION, MySharedPrefrences.getDbVersion(app));
    }

    private static void emptyLanguages(android.content.Context app) {
        // Flags 0 is SQLiteDatabase.OPEN_READWRITE; the null where clause deletes every row of the
        // language table.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("fun2shaapps.db").getPath(), null, 0);
        db.delete(DbConn.TBL_Lang, null, null);
        db.close();
    }
}
