/*
 * Builds a fresh hand picker for each of its six hand taps, because a tap finishes the screen.
 * Each tap must store needleN under set_needle, and the wallpaper service, started afterwards,
 * must draw with the chosen hand.
 */
package naveen.flowerclock.livewallpapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClockNeedleActivityTest {

    @Test
    public void eachHandSetSavesNeedleNAndCloses() throws Exception {
        for (int n = 1; n <= 6; n++) {
            ClockNeedleActivity needles = Robolectric.buildActivity(ClockNeedleActivity.class).setup().get();
            List<View> taps = Taps.of(needles); // clock1..clock6, shareit, world
            assertEquals(8, taps.size());
            taps.get(n - 1).performClick();
            assertEquals("needle" + n, Taps.settings().getString("set_needle", null));
            assertTrue(needles.isFinishing());
        }
        // Started after the loop, so the service reads needle6, the last value written, and must
        // paint sss6 pixels.
        BubbleWallpaperServiceTest.start(100);
        assertTrue(BubbleWallpaperServiceTest.count(R.drawable.sss6) > 0);
    }
}
