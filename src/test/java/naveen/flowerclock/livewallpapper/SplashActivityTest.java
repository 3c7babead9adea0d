/*
 * Checks that SplashActivity shows one content view and hands over to StartActivity2, either after
 * its timed wait or at once on Back, and finishes itself either way. interstitialAd is set to null
 * before each test, so every test starts with no loaded ad.
 */
package naveen.flowerclock.livewallpapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void noAdLoaded() {
        AdManager.interstitialAd = null;
    }

    @Test
    public void splashOpensStartScreenAfterFourSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(1, ((ViewGroup) splash.findViewById(android.R.id.content)).getChildCount());

        // At 3900 ms nothing has been started; 200 ms more (4100 ms in all) opens the start
        // screen, which brackets a 4-second delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(StartActivity2.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backSkipsTheWait() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // onKeyDown is called directly with a Back key-down event.
        splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(StartActivity2.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The wait that Back skipped opens nothing more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Five more seconds pass and nothing new is started.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
