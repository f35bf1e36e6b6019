/*
 * Robolectric tests of sharing the Friendship pictures of the English category: the grid's
 * WhatsApp and share buttons, the pager opened by tapping a picture, and the interstitial after
 * every second counted share. Each test starts the local picture host, pins external storage to
 * Screens.EXTERNAL_STORAGE and opens the pictures screen through the launcher. assertSends holds
 * what every outgoing share must meet: ACTION_SEND, the expected MIME type and a content URI from
 * the app's FileProvider authority.
 */
package picture.example.com.picturesms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import utils.Constatnts;
import utils.MySharedPrefrences;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private ImagesActivity pictures;

    @Before
    public void openPictures() throws Exception {
        Screens.startPictureHost();
        ShadowEnvironment.setExternalStorageDirectory(Screens.EXTERNAL_STORAGE);
        CategoryActivity categories = Screens.openLanguage(R.id.btnEngLang);
        shadowOf(categories.mListView).performItemClick(0);
        pictures = Screens.follow(categories, ImagesActivity.class).get();
        // countAds is static, so it is zeroed here; otherwise a count left by an earlier test
        // would shift when the interstitial shows.
        ShareActionActivity.countAds = 0;
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        Screens.resetProcessState();
    }

    private View row(int position) {
        // Throws NullPointerException if the grid has not laid out a holder for this position.
        return pictures.mGridView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Uri assertSends(Intent send, String type) {
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(type, send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.fun2shapps.picbox.provider", uri.getAuthority());
        return uri;
    }

    @Test
    public void listButtonsSendTheLoadedPicture() throws Exception {
        View whatsapp = row(0).findViewById(R.id.imageWhatsapp);
        View share = row(0).findViewById(R.id.imageShrae);
        // Before the bitmap finishes loading the button has nothing stored, and the click starts
        // nothing.
        whatsapp.performClick();
        assertNull(shadowOf(pictures).getNextStartedActivity());

        // The row keeps its loaded bitmap as a view tag. Once the tag is set, the click saves the
        // bitmap as a PNG in the Pictures external files folder and sends that file to WhatsApp
        // with read permission.
        Screens.waitUntil(() -> whatsapp.getTag(R.id.imageWhatsapp_bmp) != null);
        whatsapp.performClick();
        Intent sent = shadowOf(pictures).getNextStartedActivity();
        Uri uri = assertSends(sent, "image/png");
        assertEquals("com.whatsapp", sent.getPackage());
        assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        File saved = new File(pictures.getExternalFilesDir(Environment.DIRECTORY_PICTURES), uri.getLastPathSegment());
        assertTrue(saved.getName().endsWith(".png") && saved.length() > 0);

        // The share button sends the same picture through a chooser whose wrapped intent names no
        // package.
        share.performClick();
        Intent chooser = shadowOf(pictures).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent wrapped = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertSends(wrapped, "image/png");
        assertNull(wrapped.getPackage());

        // Rebinding row 0's holder to item 1 with a new path must drop the bitmap tag; if the old
        // picture stayed, the click would send it and the assertion would fail with this message.
        pictures.mArrImages.get(1).setImg_path("http://localhost:8642/purple.png");
        pictures.mGridView.getAdapter().bindViewHolder(pictures.mGridView.findViewHolderForAdapterPosition(0), 1);
        whatsapp.performClick();
        assertNull("a recycled row keeps the previous picture", shadowOf(pictures).getNextStartedActivity());
    }

    private ActivityController<ShareActionActivity> tapSecondPicture() throws Exception {
        row(1).findViewById(R.id.itemImageView).performClick();
        return Screens.follow(pictures, ShareActionActivity.class);
    }

    /**
     * A null package means the button goes through a chooser, so the SEND intent is unwrapped
     * first; either way the JPEG must exist in Constatnts.S_APP_IMAGES_PATH.
     */
    private static void share(ShareActionActivity pager, int button, String onlyPackage) {
        pager.findViewById(button).performClick();
        Intent send = shadowOf(pager).getNextStartedActivity();
        if (onlyPackage == null) {
            assertEquals(Intent.ACTION_CHOOSER, send.getAction());
            send = send.getParcelableExtra(Intent.EXTRA_INTENT);
        }
        assertEquals(onlyPackage, send.getPackage());
        Uri uri = assertSends(send, "image/jpeg");
        assertTrue(new File(Constatnts.S_APP_IMAGES_PATH, uri.getLastPathSegment()).isFile());
    }

    @Test
    public void pagerOpensAtTappedPictureAndSharesIt() throws Exception {
        ShareActionActivity pager = tapSecondPicture().get();
        String path = pager.mArr.get(1).getImg_path();
        // The shares below are checked only after this picture is in the ImageLoader disk cache.
        Screens.waitUntil(() -> ImageLoader.getInstance().getDiskCache().get(path) != null);
        Intent opened = pager.getIntent();
        assertEquals(1, opened.getIntExtra("lang_id", 0));
        assertEquals(11, opened.getIntExtra("cat_id", 0));
        assertEquals("Friendship", opened.getStringExtra("cat_name"));
        assertEquals(1, opened.getIntExtra("pos_selected", -1));
        assertEquals(1, pager.mViewPager.getCurrentItem());

        // Facebook leaves the share count at 0, while WhatsApp and the general share each add one.
        share(pager, R.id.btnFAcebook, "com.facebook.katana");
        assertEquals(0, MySharedPrefrences.getSmsCount(pager));
        share(pager, R.id.btnWhatapp, "com.whatsapp");
        assertEquals(1, MySharedPrefrences.getSmsCount(pager));
        share(pager, R.id.btnShare, null);
        assertEquals(2, MySharedPrefrences.getSmsCount(pager));
    }

    @Test
    public void interstitialShowsAfterEverySecondShare() throws Exception {
        ActivityController<ShareActionActivity> controller = tapSecondPicture();
        ShareActionActivity pager = controller.get();
        assertTrue(pager.mInterstitialAd.isLoaded());

        // Each share is followed by a pause and resume, as leaving for the share app and coming
        // back would cause. After the first share countAds is 1 and the ad is still loaded; after
        // the second the counter is back at 0 and the stub's show has cleared isLoaded.
        pager.findViewById(R.id.btnShare).performClick();
        controller.pause().resume();
        assertTrue(pager.mInterstitialAd.isLoaded());
        assertEquals(1, ShareActionActivity.countAds);

        pager.findViewById(R.id.btnWhatapp).performClick();
        controller.pause().resume();
        assertFalse(pager.mInterstitialAd.isLoaded());
        assertEquals(0, ShareActionActivity.countAds);
    }
}
