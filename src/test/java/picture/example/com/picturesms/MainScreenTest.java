/*
 * Robolectric tests of the launcher screen and of app-wide ad and rating state. They check that
 * the manifest's launcher is MainActivity under MyAppliction, that the banner appears once the
 * stub ad loads, and that the shared interstitial shows on every second counted share. They also
 * check that the back key asks for a rating until the rating flag is set.
 */
package picture.example.com.picturesms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import utils.MyAppliction;
import utils.MySharedPrefrences;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @After
    public void tearDown() throws ReflectiveOperationException {
        Screens.resetProcessState();
    }

    @Test
    public void launcherStartsMainActivity() throws Exception {
        MainActivity main = Screens.launch();
        assertTrue(main.getApplication() instanceof MyAppliction);
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnEngLang).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnHindiLang).getVisibility());
        assertTrue(main.getDatabasePath("fun2shaapps.db").isFile());
    }

    @Test
    public void bannerShowsOnceLoaded() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        // The stub AdView posts its load to the main looper, so the banner stays hidden until the
        // looper is idled.
        View banner = controller.create().start().resume().get().findViewById(R.id.adView);
        assertEquals(View.GONE, banner.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void appInterstitialLoadsAndShowsOnEvenSmsCount() {
        MyAppliction app = (MyAppliction) RuntimeEnvironment.getApplication();
        app.setUpInterStial();
        shadowOf(Looper.getMainLooper()).idle();
        // Shared preferences start empty in each test, so after one increment the count is 1 and
        // the ad stays loaded. After the second increment showInterstialAd shows it, and the
        // stub's show clears isLoaded; the looper is not idled again, so it stays false.
        MySharedPrefrences.SetSmsCount(app);
        MyAppliction.showInterstialAd(app);
        assertTrue(MyAppliction.mInterstitialAd.isLoaded());
        MySharedPrefrences.SetSmsCount(app);
        MyAppliction.showInterstialAd(app);
        assertFalse(MyAppliction.mInterstitialAd.isLoaded());
    }

    @Test
    public void settingsItemOpensSettingsWhoseRateStoresTheFlag() throws Exception {
        MainActivity main = Screens.launch();
        shadowOf(main).clickMenuItem(R.id.action_settings);
        SettingActivity settings = Screens.follow(main, SettingActivity.class).get();
        assertEquals("Settings", settings.getSupportActionBar().getTitle());
        settings.findViewById(R.id.btnRate).performClick();
        assertTrue(MySharedPrefrences.getRateReview(settings));
    }

    @Test
    public void backAsksToRateUntilRated() throws Exception {
        MainActivity skipped = Screens.launch();
        // Declining finishes the activity without storing the flag; in a fresh launch, accepting
        // stores the flag and keeps the activity open.
        skipped.onBackPressed();
        pressDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(skipped.isFinishing());
        assertFalse(MySharedPrefrences.getRateReview(skipped));

        MainActivity rated = Screens.launch();
        rated.onBackPressed();
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertFalse(rated.isFinishing());
        assertTrue(MySharedPrefrences.getRateReview(rated));

        // Clearing the latest dialog lets the null check prove that the third back press created
        // no dialog.
        ShadowDialog.reset();
        rated.onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(rated.isFinishing());
    }

    private static void pressDialogButton(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(which).performClick();
        // Idling runs the work that the click posted to the main looper before the caller checks
        // its results.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
