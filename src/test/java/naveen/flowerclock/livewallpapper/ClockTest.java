/*
 * Exercises the clock-style screen, which steps through twenty dials with its right and left
 * buttons and saves the dial it shows as a clock3N key. The shown dial is identified by comparing
 * colour() of the background bitmap with colour() of a c-drawable, so the index is never read
 * directly. The first test follows one dial from the screen into the wallpaper service's drawing.
 * The second checks the wrap-around and how a back-prefixed background key is rewritten on save.
 */
package naveen.flowerclock.livewallpapper;

import static naveen.flowerclock.livewallpapper.BubbleWallpaperServiceTest.colour;
import static naveen.flowerclock.livewallpapper.BubbleWallpaperServiceTest.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClockTest {

    @Before
    public void noAdLoaded() {
        // The field is static and outlives a single test, so it is reset before each test.
        AdManager.interstitialAd = null;
    }

    static int shownDial(Clock clock) {
        return colour(((BitmapDrawable) clock.clockLayout.getBackground()).getBitmap());
    }

    @Test
    public void savesTheShownDialForWallpaperAndLockScreen() throws Exception {
        Taps.settings().edit().putString("set_background", "bg35").commit();
        Clock clock = Robolectric.buildActivity(Clock.class).setup().get();
        List<View> buttons = Taps.of(clock); // send, right, left, lock, setwall
        // Two right taps from the first dial land on c3, so the setwall tap below must save
        // clock33.
        buttons.get(1).performClick();
        buttons.get(1).performClick();
        assertEquals(colour(R.drawable.c3), shownDial(clock));

        buttons.get(4).performClick();
        // An existing bg-prefixed key is left as it is; compare back37 in the next test, which is
        // rewritten.
        assertEquals("bg35", Taps.settings().getString("set_background", null));
        assertEquals("clock33", Taps.settings().getString("set_clock", null));
        assertTrue(Taps.previewOpened(clock));
        BubbleWallpaperServiceTest.start(100);
        assertTrue(count(R.drawable.c3) > 5000);

        buttons.get(3).performClick();
        assertEquals(ShutterActivity.class.getName(), Taps.opened(clock));
        buttons.get(0).performClick();
        assertEquals("2", clock.getSharedPreferences("pos", 0).getString("pos", null));
        buttons.get(2).performClick();
        assertEquals("android.intent.action.VIEW market://details?id=" + clock.getPackageName(), Taps.opened(clock));
    }

    @Test
    public void rightWrapsAfterTwentyDialsAndOldBackKeysSaveAsBg31() {
        Taps.settings().edit().putString("set_background", "back37").commit();
        Clock clock = Robolectric.buildActivity(Clock.class).setup().get();
        // Nineteen steps right from dial 1 reach dial 20, the last one; the twentieth step below
        // wraps back to dial 1.
        for (int i = 0; i < 19; i++) clock.right(null);
        assertEquals(colour(R.drawable.c20), shownDial(clock));
        clock.setwall(null);
        assertEquals("clock320", Taps.settings().getString("set_clock", null));
        // A stored back37 is not kept but saved as bg31.
        assertEquals("bg31", Taps.settings().getString("set_background", null));

        clock.right(null);
        assertEquals(colour(R.drawable.c1), shownDial(clock));
        clock.lock(null);
        assertEquals("clock31", Taps.settings().getString("set_clock", null));
    }
}
