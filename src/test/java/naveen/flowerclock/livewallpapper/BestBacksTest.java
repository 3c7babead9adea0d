/*
 * Pages through the paired background and dial choices on BestBacks. It checks what the screen
 * shows, what is saved, which screens open, and that the live wallpaper then draws the saved pair.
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
public class BestBacksTest {

    @Before
    public void noAdLoaded() {
        // The static ad is cleared so that no interstitial left by another test is pending during
        // the clicks.
        AdManager.interstitialAd = null;
    }

    /** The background and dial colours the screen shows, and the pair saved as chosen. */
    static String shownAndSaved(BestBacks backs) {
        // Joins both shown colours and both saved values with spaces, so one assertEquals covers
        // the screen and the preferences together.
        return colour(((BitmapDrawable) backs.backgroundLayout.getBackground()).getBitmap()) + " "
                + colour(((BitmapDrawable) backs.clockLayout.getBackground()).getBitmap()) + " "
                + Taps.settings().getString("set_background", null) + " " + Taps.settings().getString("set_clock", null);
    }

    @Test
    public void pagesBackgroundAndDialPairsAndSavesTheShownOne() throws Exception {
        BestBacks backs = Robolectric.buildActivity(BestBacks.class).setup().get();
        List<View> buttons = Taps.of(backs); // send, right, left, lock, setwall
        buttons.get(4).performClick();
        assertEquals(colour(R.drawable.n2) + " " + colour(R.drawable.c1) + " bg32 clock31", shownAndSaved(backs));
        assertTrue(Taps.previewOpened(backs));

        // After 19 steps right the pair is n9 with c14, saved as bg39 and clock314.
        for (int i = 0; i < 19; i++) buttons.get(1).performClick();
        buttons.get(3).performClick();
        assertEquals(colour(R.drawable.n9) + " " + colour(R.drawable.c14) + " bg39 clock314", shownAndSaved(backs));
        assertEquals(ShutterActivity.class.getName(), Taps.opened(backs));
        // Button 0 saves the current step, 19, under pos.
        buttons.get(0).performClick();
        assertEquals("19", backs.getSharedPreferences("pos", 0).getString("pos", null));
        buttons.get(2).performClick();
        assertEquals("android.intent.action.VIEW market://details?id=" + backs.getPackageName(), Taps.opened(backs));

        // Four more steps reach n18 with c19. One step past that returns to the first pair, so
        // paging wraps after 24 pairs.
        for (int i = 0; i < 4; i++) buttons.get(1).performClick();
        buttons.get(4).performClick();
        assertEquals(colour(R.drawable.n18) + " " + colour(R.drawable.c19) + " bg318 clock319", shownAndSaved(backs));
        buttons.get(1).performClick();
        buttons.get(4).performClick();
        assertEquals(colour(R.drawable.n2) + " " + colour(R.drawable.c1) + " bg32 clock31", shownAndSaved(backs));
        // Three steps from the first pair select n19 with c4. The wallpaper, started for 100 ms,
        // then covers more than 5000 pixels with each.
        for (int i = 0; i < 3; i++) buttons.get(1).performClick();
        buttons.get(4).performClick();
        BubbleWallpaperServiceTest.start(100);
        assertTrue(count(R.drawable.n19) > 5000 && count(R.drawable.c4) > 5000);
    }
}
