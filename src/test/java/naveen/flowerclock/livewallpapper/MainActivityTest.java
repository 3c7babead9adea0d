/*
 * Tests the app's start screen: where its buttons lead, the overlay-permission request at start,
 * and the exit dialog that the back key opens. open() stops the screen's background promo fetches
 * by giving AsyncTask an executor that drops every task. The exit-dialog test does not override
 * the executor and instead serves promo files from a PromoHost. click() idles the main looper
 * after each tap so that posted work runs before the started intent is read.
 */
package naveen.flowerclock.livewallpapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    MainActivity main;

    @Before
    public void noAd() {
        AdManager.interstitialAd = null;
    }

    /** Opens the screen, its promo fetches kept from running. */
    void open() {
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The view of this screen that shows the given text (a button of the layout). */
    static View byText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Takes the first match; a text that no view shows makes this throw
        // IndexOutOfBoundsException.
        return found.get(0);
    }

    Intent click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void buttonsOpenTheirScreens() {
        ShadowSettings.setCanDrawOverlays(true);
        open();
        // With the permission granted, setup starts nothing, unlike the start without it.
        assertNull(shadowOf(main).getNextStartedActivity());
        // Loaded on purpose: the clicks below must still start their screens while an interstitial
        // is present.
        AdManager.loadInterstitial(main);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(MainActivityLWP.class.getName(),
                click(main.gestureImageButton).getComponent().getClassName());
        assertEquals(MainActivityLock.class.getName(),
                click(main.lockButton).getComponent().getClassName());
        assertEquals("market://details?id=" + main.getPackageName(), click(main.moreButton).getDataString());
        Intent share = click(byText(main, "Share")).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("market://details?id=com.wala.worldcup", click(byText(main, "Discover")).getDataString());
    }

    @Test
    public void withoutOverlayPermissionItAsksAtStart() {
        open();
        // startActivityForResult is recorded in both the plain queue and the for-result queue, so
        // the same request is read twice.
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package:" + main.getPackageName(), settings.getDataString());
        ShadowActivity.IntentForResult ask = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(5469, ask.requestCode);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Overlay Permission"));

        // Back from the settings without the permission, it asks again.
        shadowOf(main).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        assertEquals(5469, shadowOf(main).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void exitDialogTilesOpenFetchedPackagesOrFallbacks() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        try (PromoHost host = new PromoHost()) {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
            // The served files set the expected packages below. link1's name is used as given.
            // link2 names this app and gives defaultPackage. The empty link3 and the fourth tile,
            // which has no link file, open fixed names.
            host.files.put("/one.jpg", controller.get().getResources().openRawResource(R.drawable.n1).readAllBytes());
            host.files.put("/link1.txt", "com.example.promo\n".getBytes());
            host.files.put("/link2.txt", (controller.get().getPackageName() + "\n").getBytes());
            host.files.put("/link3.txt", new byte[0]);
            // Done before setup, so the fetches made while the screen is created reach the host.
            main = host.point(controller.get());
            controller.setup();
            shadowOf(Looper.getMainLooper()).idle();

            int[] tiles = {R.id.lefle11, R.id.lefle12, R.id.lefle13, R.id.lefle14};
            String[] opened = {"com.example.promo", main.defaultPackage,
                    "com.example.mypdfscanner", "com.example.Appbackup"};
            for (int i = 0; i < 4; i++) {
                // Each tile click closes the dialog, so the back key is pressed again for every
                // tile.
                Dialog dialog = exitDialog();
                ImageView tile = dialog.findViewById(tiles[i]);
                if (i == 0) {
                    // Only one.jpg is served, so only the first tile is checked for the fetched
                    // bitmap, and secondBitmap must still be null after the loop.
                    assertSame(main.firstBitmap, ((BitmapDrawable) tile.getDrawable()).getBitmap());
                }
                tile.performClick();
                assertEquals("market://details?id=" + opened[i],
                        shadowOf(main).getNextStartedActivity().getDataString());
                assertFalse(dialog.isShowing());
            }
            assertNull(main.secondBitmap);
            Dialog dialog = exitDialog();
            dialog.findViewById(R.id.cancel).performClick();
            assertFalse(dialog.isShowing());
            // Cancel only closes the dialog; only the exit button finishes the screen.
            assertFalse(main.isFinishing());
            exitDialog().findViewById(R.id.exit4).performClick();
            assertTrue(main.isFinishing());
        }
    }

    Dialog exitDialog() {
        // Calls the key handler directly with a back key-down, then takes the most recently shown
        // dialog.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        return ShadowDialog.getLatestDialog();
    }
}
