/*
 * Drives the Sun screen through its tap targets and checks what each choice leaves: the pixel
 * colours drawn over the moving band and below it, the values written to the cube2settings and pos
 * preferences, and the screen each confirming tap starts. Buttons come from Taps.of in layout
 * order, so the indices used here depend on that order. The last step starts the wallpaper service
 * through BubbleWallpaperServiceTest.start and requires count for n33, the background just saved,
 * to exceed 50000.
 */
package naveen.flowerclock.livewallpapper;

import static naveen.flowerclock.livewallpapper.BubbleWallpaperServiceTest.colour;
import static naveen.flowerclock.livewallpapper.BubbleWallpaperServiceTest.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * NATIVE graphics mode makes Robolectric rasterize real pixels, which shown depends on; the legacy
 * mode does not paint into bitmaps.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SunTest {

    /** The colours the screen shows in the moving band and, below it, at mid-height. */
    static String shown(Sun sun) {
        View root = sun.getWindow().getDecorView(), band = sun.findViewById(R.id.clkviewMove);
        // The whole decor view is drawn, so the band's window location from getLocationInWindow
        // indexes this bitmap directly.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        int[] at = new int[2];
        band.getLocationInWindow(at);
        // Both samples sit 2 px right of the band's left edge, one at the band's vertical middle
        // and one at half the window height; getPixel returns packed ARGB ints, so black over
        // white reads "-16777216 -1".
        return screen.getPixel(at[0] + 2, at[1] + band.getHeight() / 2) + " "
                + screen.getPixel(at[0] + 2, root.getHeight() / 2);
    }

    @Test
    public void cyclesBackgroundsOverTheBandAndSavesTheChosenOne() throws Exception {
        Sun sun = Robolectric.buildActivity(Sun.class).setup().get();
        List<View> buttons = Taps.of(sun); // send, right, left, lock, setwall
        int band = colour(R.drawable.mov);
        // The screen opens on n33 under the band.
        assertEquals(band + " " + colour(R.drawable.n33), shown(sun));
        buttons.get(1).performClick();
        buttons.get(1).performClick();
        // Two right taps step from n33 to n35.
        assertEquals(band + " " + colour(R.drawable.n35), shown(sun));

        buttons.get(3).performClick();
        // The lock tap saves the shown background with its position, 34 for n35, and opens
        // ShutterActivity.
        assertEquals("bg335", Taps.settings().getString("set_background", null));
        assertEquals(34, Taps.settings().getInt("set_position", 0));
        assertEquals(ShutterActivity.class.getName(), Taps.opened(sun));
        buttons.get(0).performClick();
        // The send tap stores the same position as the string "34" in a separate pos preference
        // file.
        assertEquals("34", sun.getSharedPreferences("pos", 0).getString("pos", null));

        for (int i = 0; i < 5; i++) buttons.get(1).performClick();
        // Five more right taps, seven in all, bring the background back round to n33.
        assertEquals(band + " " + colour(R.drawable.n33), shown(sun));
        buttons.get(4).performClick();
        assertEquals("bg333", Taps.settings().getString("set_background", null));
        // The wallpaper tap saves n33 as bg333 at position 32, two below n35's 34, and opens the
        // live wallpaper preview.
        assertEquals(32, Taps.settings().getInt("set_position", 0));
        assertTrue(Taps.previewOpened(sun));
        BubbleWallpaperServiceTest.start(100);
        assertTrue(count(R.drawable.n33) > 50000);
    }
}
