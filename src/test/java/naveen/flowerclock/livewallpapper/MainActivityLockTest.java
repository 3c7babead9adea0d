/*
 * Tests the lock-screen settings screen, whose toggle stores on or off as set_back in the
 * cube2settings preferences and relabels itself to offer the opposite state. Turning the lock on
 * opens the lock screen and starts MyService; turning it off starts neither. The overlay flag must
 * be set before the activity is built. With the flag, the service starts during setup. Without it,
 * the screen sends the user to the overlay settings with request code 5469 and asks again when
 * that result comes back.
 */
package naveen.flowerclock.livewallpapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityLockTest {

    @Before
    public void noAdLoaded() {
        AdManager.interstitialAd = null;
    }

    /**
     * Expects an explicit intent; an intent without a component makes this throw.
     */
    static String opened(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void toggleStoresSetBackRelabelsAndStartsTheLockService() {
        ShadowSettings.setCanDrawOverlays(true);
        MainActivityLock activity = Robolectric.buildActivity(MainActivityLock.class).setup().get();
        ShadowActivity screen = shadowOf(activity);
        SharedPreferences prefs = activity.getSharedPreferences("cube2settings", Context.MODE_PRIVATE);
        // With the permission granted and nothing saved, setup itself starts the service, and the
        // button offers to turn the lock off.
        assertEquals(MyService.class.getName(), opened(screen.getNextStartedService()));
        assertEquals("Lock Screen Off", activity.lockScreenButton.getText().toString());

        activity.lockScreenButton.performClick();
        assertEquals("off", prefs.getString("set_back", null));
        assertEquals("Lock Screen On", activity.lockScreenButton.getText().toString());
        // Turning the lock off starts no service and no activity, so both queues stay empty.
        assertNull(screen.getNextStartedService());
        assertNull(screen.getNextStartedActivity());

        activity.lockScreenButton.performClick();
        assertEquals("on", prefs.getString("set_back", null));
        assertEquals("Lock Screen Off", activity.lockScreenButton.getText().toString());
        assertEquals(ShutterActivity.class.getName(), opened(screen.getNextStartedActivity()));
        assertEquals(MyService.class.getName(), opened(screen.getNextStartedService()));

        assertEquals("Preview Lock Screen", activity.previewButton.getText().toString());
        activity.previewButton.performClick();
        assertEquals(ShutterActivity.class.getName(), opened(screen.getNextStartedActivity()));
        assertEquals("Select Clock Themes", activity.themesButton.getText().toString());
        activity.themesButton.performClick();
        assertEquals(MainActivityLWP.class.getName(), opened(screen.getNextStartedActivity()));
    }

    @Test
    public void withoutOverlayPermissionItAsksAgainOnReturnAndPreviewAsksAndASavedOffStartsNoService() {
        ShadowSettings.setCanDrawOverlays(false);
        // Written before the build so that creation reads off: the button must offer On and no
        // service may start.
        RuntimeEnvironment.getApplication().getSharedPreferences("cube2settings", Context.MODE_PRIVATE)
                .edit().putString("set_back", "off").commit();
        MainActivityLock activity = Robolectric.buildActivity(MainActivityLock.class).setup().get();
        ShadowActivity screen = shadowOf(activity);
        ShadowActivity.IntentForResult ask = screen.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.intent.getAction());
        assertEquals("package:" + activity.getPackageName(), ask.intent.getDataString());
        assertEquals(5469, ask.requestCode);
        // A cancelled return while the flag is still false makes the screen ask again with the
        // same request code and show a toast naming the permission.
        screen.receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        assertEquals(5469, screen.getNextStartedActivityForResult().requestCode);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Overlay Permission"));
        assertEquals("Lock Screen On", activity.lockScreenButton.getText().toString());
        assertNull(screen.getNextStartedService());

        // Drops the remaining start records so that the preview click's intent is the only one
        // left; the following null shows that preview opens no lock screen without the permission.
        screen.clearNextStartedActivities();
        activity.previewButton.performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, screen.getNextStartedActivity().getAction());
        assertNull(screen.getNextStartedActivity());
    }
}
