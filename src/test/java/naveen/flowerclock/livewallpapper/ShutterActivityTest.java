/*
 * Tests ShutterActivity, the lock screen, under native graphics so that drawables decode to real
 * pixels that can be compared. lockScreen writes string preferences into "cube2settings" with a
 * fixed set_position, marks the keyguard locked, starts the activity and idles the main looper.
 * The helpers then send taps, drags, flings and battery broadcasts. locked idles once more and
 * treats the screen as locked only while its root view is still attached and the activity is not
 * finishing.
 */
package naveen.flowerclock.livewallpapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShutterActivityTest {

    /**
     * Starts the screen as lockScreen does with a null intent and returns just the activity.
     */
    static ShutterActivity lock(String... keysAndValues) {
        return lockScreen(null, keysAndValues).get();
    }

    /** The lock screen started with the given intent (null: as the receiver starts it). */
    static ActivityController<ShutterActivity> lockScreen(Intent intent, String... keysAndValues) {
        SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
                .getSharedPreferences("cube2settings", Context.MODE_PRIVATE).edit();
        // Arguments are read as key, value pairs; an odd count throws
        // ArrayIndexOutOfBoundsException at i + 1.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            editor.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        // set_position is always 35; the moving-clock check in the first test depends on it.
        editor.putInt("set_position", 35).commit();
        // the lock screen comes up over a locked keyguard (and Robolectric's dismiss needs one)
        shadowOf((KeyguardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
        // A null intent makes Robolectric use its default intent for the class; setup runs create,
        // start and resume.
        ActivityController<ShutterActivity> screen = Robolectric.buildActivity(ShutterActivity.class, intent).setup();
        // Runs the messages posted during start-up before any test looks at the views.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    static Bitmap decode(int picture) {
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), picture);
    }

    /** True when the drawable is the picture of the given resource. */
    static boolean shows(Drawable drawable, int picture) {
        // The cast assumes a BitmapDrawable; sameAs compares size, config and every pixel with a
        // fresh decode of the resource.
        return ((BitmapDrawable) drawable).getBitmap().sameAs(decode(picture));
    }

    static MotionEvent event(long down, long at, int action, float x, float y) {
        // The last argument is the meta state, always 0 here.
        return MotionEvent.obtain(down, at, action, x, y, 0);
    }

    static void touch(View view, float x, float y) {
        // The down and the up land on the same point 50 ms apart, so the pair is a tap.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(event(t, t, MotionEvent.ACTION_DOWN, x, y));
        view.dispatchTouchEvent(event(t, t + 50, MotionEvent.ACTION_UP, x, y));
    }

    /** A fling on the lock screen from (x1, y1) to (x2, y2) in 100 ms. */
    static void fling(ShutterActivity activity, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(event(t, t, MotionEvent.ACTION_DOWN, x1, y1));
        // One move at the midpoint between down and up, sent to the activity rather than to a
        // view.
        activity.dispatchTouchEvent(event(t, t + 50, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2));
        activity.dispatchTouchEvent(event(t, t + 100, MotionEvent.ACTION_UP, x2, y2));
    }

    static boolean locked(ShutterActivity activity) {
        shadowOf(Looper.getMainLooper()).idle(); // a removed window detaches on the next message
        return activity.rootLayout.isAttachedToWindow() && !activity.isFinishing();
    }

    @Test
    public void lockScreenShowsTheSavedChoicesAndThreeTouchesOnTheBlindsUnlock() {
        ShutterActivity activity = lock("set_background", "bg330", "set_clock", "clock35", "edd", "12/05/2025");
        assertTrue(locked(activity));
        assertTrue(shows(activity.blindsView.getBackground(), R.drawable.n30));
        assertTrue(shows(activity.yearLayout.getBackground(), R.drawable.c5));
        assertTrue(activity.movingClock.scrollBitmap.sameAs(decode(R.drawable.mov))); // set_position 35
        assertEquals("Due Date : 12/05/2025 ", activity.dueDateText.getText().toString());
        assertEquals(activity.dateString, activity.networkText.getText().toString());

        // Two taps on the blinds leave the screen locked; the drag below is the third touch.
        touch(activity.rootLayout, 100, 100);
        touch(activity.rootLayout, 100, 200);
        assertTrue(locked(activity));
        long t = SystemClock.uptimeMillis();
        activity.rootLayout.dispatchTouchEvent(event(t, t, MotionEvent.ACTION_DOWN, 100, 100));
        activity.rootLayout.dispatchTouchEvent(event(t, t + 20, MotionEvent.ACTION_MOVE, 100, 140));
        // A 40 px drag, from y 100 to y 140, gives an angle of exactly 40.
        assertEquals(40f, activity.blindsView.angle, 0f);
        activity.rootLayout.dispatchTouchEvent(event(t, t + 40, MotionEvent.ACTION_UP, 100, 140));
        // On the up the angle returns to 0 and the screen unlocks.
        assertEquals(0f, activity.blindsView.angle, 0f);
        assertFalse(locked(activity));
    }

    @Test
    public void verticalSwipesDoubleTapDroidAndCallUnlockWhileSideSwipesDoNot() {
        ShutterActivity activity = lock();
        // Sideways flings of 280 px with only 20 px of vertical drift, in both directions, must
        // not unlock.
        fling(activity, 300, 200, 20, 220);
        fling(activity, 20, 200, 300, 220);
        assertTrue(locked(activity));
        TelephonyManager phone = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // An off-hook call unlocks; the state is put back to idle so the screens made later in
        // this test see no call.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertFalse(locked(activity));
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE); // the call ends

        activity = lock();
        // An upward fling of 350 px unlocks.
        fling(activity, 150, 400, 160, 50);
        assertFalse(locked(activity));

        activity = lock();
        // The same fling downward also unlocks.
        fling(activity, 150, 50, 160, 400);
        assertFalse(locked(activity));

        activity = lock();
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(event(t, t, MotionEvent.ACTION_DOWN, 100, 100));
        activity.dispatchTouchEvent(event(t, t + 50, MotionEvent.ACTION_UP, 100, 100));
        // A single tap does not finish the activity.
        assertFalse(activity.isFinishing());
        // A second tap 150 ms after the first completes a double tap, which unlocks.
        activity.dispatchTouchEvent(event(t + 150, t + 150, MotionEvent.ACTION_DOWN, 100, 100));
        activity.dispatchTouchEvent(event(t + 150, t + 200, MotionEvent.ACTION_UP, 100, 100));
        assertFalse(locked(activity));

        activity = lock();
        int[] home = new int[2];
        // The home icon's screen position is the target of the droid drag.
        activity.homeImage.getLocationOnScreen(home);
        t = SystemClock.uptimeMillis();
        // A move that stays at x 20, on the home icon's row but away from it, keeps the lock.
        activity.droidImage.dispatchTouchEvent(event(t, t, MotionEvent.ACTION_DOWN, 20, home[1]));
        activity.droidImage.dispatchTouchEvent(event(t, t + 50, MotionEvent.ACTION_MOVE, 20, home[1]));
        assertTrue(locked(activity));
        // Dragging the droid onto the home icon's screen coordinates unlocks.
        activity.droidImage.dispatchTouchEvent(event(t, t + 100, MotionEvent.ACTION_MOVE, home[0], home[1]));
        assertFalse(locked(activity));
    }

    @Test
    public void aRecreatedLockScreenLeavesOneOverlayAndAClosedOneNoCallListener() {
        ActivityController<ShutterActivity> screen = lockScreen(null);
        ShutterActivity first = screen.get();
        // After recreate the old instance must have taken its overlay down, and only the new one
        // shows it.
        screen.recreate(); // e.g. on rotation
        assertFalse(locked(first));
        assertTrue(locked(screen.get()));

        // Unlock with an upward fling, then end the activity; no phone state events may still be
        // listened to afterwards.
        fling(screen.get(), 150, 400, 160, 50);
        screen.pause().stop().destroy();
        TelephonyManager phone = (TelephonyManager) first.getSystemService(Context.TELEPHONY_SERVICE);
        assertEquals(PhoneStateListener.LISTEN_NONE, shadowOf(phone).getEventFlags());
    }

    @Test
    public void aKillStartClosesWithoutShowingTheOverlay() {
        // A start with the extra "kill" set to 1 finishes the activity without ever attaching the
        // overlay.
        ShutterActivity activity = lockScreen(new Intent(RuntimeEnvironment.getApplication(), ShutterActivity.class)
                .putExtra("kill", 1)).get();
        assertTrue(activity.isFinishing());
        assertFalse(activity.rootLayout.isAttachedToWindow());
    }

    static void battery(ShutterActivity activity, int level, int status) {
        // With a scale of 100 the level is the percentage; idle lets the activity's receiver
        // handle the broadcast.
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", level).putExtra("scale", 100).putExtra("status", status));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void batteryLevelPicksItsIconAndChargingAnimates() {
        ShutterActivity activity = lock();
        // Each level is paired with the icon expected for it; 20 and 21, and 60 and 61, sit on
        // either side of a change of icon.
        int[][] bands = {{20, R.drawable.b1}, {21, R.drawable.b2}, {60, R.drawable.b3},
                {61, R.drawable.b4}, {100, R.drawable.b5}};
        for (int[] band : bands) {
            battery(activity, band[0], BatteryManager.BATTERY_STATUS_DISCHARGING);
            assertEquals(band[0] + "%", activity.batteryText.getText().toString());
            assertTrue(shows(activity.batteryImage.getBackground(), band[1]));
        }
        battery(activity, 50, BatteryManager.BATTERY_STATUS_CHARGING);
        // While charging, the background becomes an AnimationDrawable that is already running.
        assertTrue(((AnimationDrawable) activity.batteryImage.getBackground()).isRunning());
    }

    @Test
    public void ownPicturePathReplacesTheSavedBackground() throws Exception {
        // A single-colour 30 by 40 bitmap saved as PNG keeps its exact colour, so pixel (15, 20)
        // can be checked after decoding.
        Bitmap picture = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF123456);
        File file = File.createTempFile("own", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // set_background is set as well, so the check shows that the ownkiss path wins over it.
        ShutterActivity activity = lock("set_background", "bg330", "ownkiss", file.getPath());
        assertEquals(0xFF123456, ((BitmapDrawable) activity.blindsView.getBackground()).getBitmap().getPixel(15, 20));
    }
}
