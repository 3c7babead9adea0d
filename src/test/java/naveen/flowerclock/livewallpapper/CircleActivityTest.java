/*
 * Checks CircleActivity's menu items, the overlay-permission prompt for its lock items, and the
 * exit dialog whose four tiles are filled from a promo fetch. open() discards AsyncTasks so no
 * fetch runs, while the promo tests point the activity at a PromoHost before setup. Intents are
 * read from Robolectric's started-activity queue, and each read removes one.
 */
package naveen.flowerclock.livewallpapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CircleActivityTest {

    /**
     * The exit dialog's tiles in order: tile i opens the i-th promo link and shows the i-th
     * fetched picture.
     */
    static final int[] TILES = {R.id.lefle11, R.id.lefle12, R.id.lefle13, R.id.lefle14};

    CircleActivity menu;

    @Before
    public void noAd() {
        // The ad is static, so clearing it keeps one test's loaded ad out of the next.
        AdManager.interstitialAd = null;
    }

    /** Opens the menu, its promo fetches kept from running. */
    void open() {
        // The executor drops every task, so the promo fetches never run.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        menu = Robolectric.buildActivity(CircleActivity.class).setup().get();
    }

    Intent tap(int item) {
        menu.menuLayout.getChildAt(item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when the click started nothing.
        return shadowOf(menu).getNextStartedActivity();
    }

    static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    Dialog exitDialog() {
        menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The back key shows the exit dialog, which is then taken as the latest dialog shown.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void menuItemsDoTheirJobs() {
        // With overlay permission granted, the lock items start their screens directly.
        ShadowSettings.setCanDrawOverlays(true);
        open();
        assertEquals(8, menu.menuLayout.getChildCount());
        assertTrue(menu.rootLayout.indexOfChild(menu.adView) >= 0);
        // An ad is loaded before the taps, so the items run with an interstitial available.
        AdManager.loadInterstitial(menu);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(MainActivityLWP.class.getName(), screen(tap(0)));
        assertEquals(MainActivityLock.class.getName(), screen(tap(1)));

        // The code turns the started Intent into the chooser's after starting it; the host keeps
        // that object, so only its extra is read here.
        Intent preview = tap(2);
        assertEquals("Selected Wallpaper Applied", ShadowToast.getTextOfLatestToast());
        assertNotNull(shadowOf(WallpaperManager.getInstance(menu)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals(new ComponentName(menu, BubbleWallpaperService.class),
                preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

        assertEquals(ShutterActivity.class.getName(), screen(tap(3)));
        assertEquals("market://details?id=" + menu.getPackageName(), tap(4).getDataString());
        Intent share = tap(5).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=" + menu.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));
        // The ad is cleared before the last item, so no interstitial is pending when the settings
        // screen is expected to start.
        AdManager.interstitialAd = null;
        assertEquals(BubbleSettingsActivity.class.getName(), screen(tap(6)));
    }

    @Test
    public void withoutOverlayPermissionTheLockItemsAskForIt() {
        open();
        // Without the permission, items 1 and 3 start nothing and show a dialog. Its yes button
        // closes the dialog and opens the system overlay settings for this package, started for a
        // result with request code 5469.
        for (int item : new int[] {1, 3}) {
            assertNull(tap(item));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(R.id.yes).performClick();
            assertFalse(dialog.isShowing());
            Intent settings = shadowOf(menu).getNextStartedActivity();
            assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
            assertEquals("package:" + menu.getPackageName(), settings.getDataString());
            assertEquals(5469, shadowOf(menu).getNextStartedActivityForResult().requestCode);
        }
    }

    @Test
    public void promoFetchFillsTheExitTiles() throws Exception {
        try (PromoHost host = new PromoHost()) {
            ActivityController<CircleActivity> controller = Robolectric.buildActivity(CircleActivity.class);
            // All four pictures are served from the bytes of the n1 resource, and each link file
            // holds a package name followed by a newline.
            byte[] png = controller.get().getResources().openRawResource(R.drawable.n1).readAllBytes();
            for (String name : new String[] {"one", "three", "four", "ten"}) {
                host.files.put("/" + name + ".jpg", png);
            }
            for (int i = 1; i <= 4; i++) {
                host.files.put("/link" + i + ".txt", ("com.example.promo" + i + "\n").getBytes());
            }
            // point is called on the activity before setup, so onCreate already sees the host.
            menu = host.point(controller.get());
            controller.setup();
            shadowOf(Looper.getMainLooper()).idle();

            // The trailing newline is stripped, so link1.txt's text gives com.example.promo1.
            assertEquals("com.example.promo1", menu.firstAppPackage);
            assertEquals("com.example.promo4", menu.fourthAppPackage);
            Object[] pictures = {menu.bannerBitmap, menu.thumbnailBitmap, menu.previewBitmap, menu.iconBitmap};
            for (int i = 0; i < 4; i++) {
                // The dialog is shown anew each time, because a tile click closes it.
                Dialog dialog = exitDialog();
                ImageView tile = dialog.findViewById(TILES[i]);
                assertNotNull(pictures[i]);
                // assertSame shows the tile holds the very Bitmap that was fetched, in the order
                // banner, thumbnail, preview, icon.
                assertSame(pictures[i], ((BitmapDrawable) tile.getDrawable()).getBitmap());
                tile.performClick();
                assertEquals("market://details?id=com.example.promo" + (i + 1),
                        shadowOf(menu).getNextStartedActivity().getDataString());
                assertFalse(dialog.isShowing());
            }
        }
    }

    @Test
    public void exitTilesFallBackWhenTheLinkIsMissingOrThisApp() throws Exception {
        try (PromoHost host = new PromoHost()) {
            ActivityController<CircleActivity> controller = Robolectric.buildActivity(CircleActivity.class);
            host.files.put("/link1.txt", new byte[0]);
            host.files.put("/link2.txt", (controller.get().getPackageName() + "\n").getBytes());
            host.files.put("/link4.txt", new byte[0]);
            menu = host.point(controller.get());
            controller.setup();
            shadowOf(Looper.getMainLooper()).idle();

            // link1 and link4 are empty and link3 is absent, so those tiles use their fixed
            // packages. link2 names this app, so its tile opens fallbackPackage instead.
            String[] opened = {"com.example.Transparent", menu.fallbackPackage,
                    "com.example.mypdfscanner", "com.example.Appbackup"};
            for (int i = 0; i < 4; i++) {
                exitDialog().findViewById(TILES[i]).performClick();
                assertEquals("market://details?id=" + opened[i],
                        shadowOf(menu).getNextStartedActivity().getDataString());
            }
            Dialog dialog = exitDialog();
            // Cancel only closes the dialog, while exit finishes the activity.
            dialog.findViewById(R.id.cancel).performClick();
            assertFalse(dialog.isShowing());
            assertFalse(menu.isFinishing());
            exitDialog().findViewById(R.id.exit).performClick();
            assertTrue(menu.isFinishing());
        }
    }
}
