/*
 * Checks that three screens draw a clock from the saved settings. Each activity is set up, its
 * clock view is found in the view tree and drawn into a bitmap, and the result is compared with
 * the decoded dial and hand drawables. The settings are committed before any activity is built, so
 * each view reads them when it is created.
 */
package com.example.foru.shutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import naveen.flowerclock.livewallpapper.ClockFaceActivity;
import naveen.flowerclock.livewallpapper.MainActivityLWP;
import naveen.flowerclock.livewallpapper.R;
import naveen.flowerclock.livewallpapper.Sun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClockViewsTest {

    /**
     * Searches depth first, visiting a parent before its children, and returns the first view of
     * the type, or null when the tree has none. The loop condition also stops at leaves that are
     * not ViewGroups.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Returns the view and passes its drawing back through shot[0]. A view that is not found, or
     * has zero width or height, makes this throw before anything is drawn.
     */
    static <T extends View> T onScreen(Class<? extends Activity> screen, Class<T> type, Bitmap[] shot) {
        T view = find(Robolectric.buildActivity(screen).setup().get().getWindow().getDecorView(), type);
        shot[0] = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot[0]));
        return view;
    }

    static Bitmap decode(int drawable) {
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawable);
    }

    /** True when hand is the drawable scaled by num/den, as the views scale their hands. */
    static boolean hand(Bitmap hand, int drawable, int num, int den) {
        Bitmap bitmap = decode(drawable);
        // Scales with integer division, so a 101 px drawable at 9/10 becomes 90 px. sameAs needs
        // the same size and the same pixels.
        return Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * num / den, bitmap.getHeight() * num / den, true)
                .sameAs(hand);
    }

    /** The dial c5 is a ring: true when its colour shows on it left, right, above or below (x, y). */
    static boolean dial(Bitmap shot, int x, int y, int radius) {
        int ring = decode(R.drawable.c5).getPixel(20, 100);
        // One matching point out of the four is enough, so a hand lying across one side does not
        // fail the check.
        return shot.getPixel(x - radius, y) == ring || shot.getPixel(x + radius, y) == ring
                || shot.getPixel(x, y - radius) == ring || shot.getPixel(x, y + radius) == ring;
    }

    @Test
    public void clockViewsDrawTheSavedDialAndHands() {
        RuntimeEnvironment.getApplication().getSharedPreferences("cube2settings", Context.MODE_PRIVATE).edit()
                .putString("set_clock", "clock35").putString("set_needle", "needle2")
                .putString("clock_size", "Big").putString("clock_Position", "Top Left").commit();
        Bitmap[] shot = new Bitmap[1];

        // With Big at Top Left, the dial centre sits at a quarter of the width and a fifth of the
        // height. The face is 180 px wide, and the ring shows 72 px from the centre.
        ClockView clock = onScreen(MainActivityLWP.class, ClockView.class, shot);
        assertEquals(clock.getWidth() / 4, clock.centerX);
        assertEquals(clock.getHeight() / 5, clock.centerY);
        assertEquals(180, clock.clockFace.getWidth());
        assertTrue(dial(shot[0], clock.centerX, clock.centerY, 72));
        assertTrue(hand(clock.minuteHand, R.drawable.mmm2, 9, 10));

        ClockViewCvr preview = onScreen(ClockFaceActivity.class, ClockViewCvr.class, shot);
        // The preview places its dial at three quarters of its width and half its height and draws
        // hands at half size. The Sun screen draws them unscaled.
        assertTrue(dial(shot[0], preview.clockWidth * 3 / 4, preview.clockHeight / 2, 40));
        assertTrue(hand(preview.minuteHand, R.drawable.mmm2, 1, 2));

        ClockViewS sun = onScreen(Sun.class, ClockViewS.class, shot);
        assertTrue(hand(sun.minuteHand, R.drawable.ammm2, 1, 1));
    }
}
