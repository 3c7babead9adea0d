/*
 * Drives the interstitial ad flow from SplashActivity. Loading completes only when the main looper
 * runs, and showing defers the continuation until the ad closes. With no ad, or with a failed
 * show, the continuation runs without waiting.
 */
package naveen.flowerclock.livewallpapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.ads.AdError;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    SplashActivity splash;
    /**
     * Counts how many times the continuation ran. JUnit builds a new instance for each test, so it
     * starts at 0 every time.
     */
    int finished;

    @Before
    public void launch() {
        // The ad is static, so it is cleared before each launch to keep one test's ad out of the
        // next.
        AdManager.interstitialAd = null;
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void loadedAdIsShownAndTheFlowGoesOnWhenItIsDismissed() {
        AdManager.loadInterstitial(splash);
        assertNull(AdManager.interstitialAd);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(AdManager.interstitialAd);

        // Showing does not run the continuation at once. It runs exactly once, after the main
        // looper is idled and the ad has closed.
        AdManager.showInterstitial(splash, () -> finished++);
        assertEquals(0, finished);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, finished);

        // The splash waits on the same ad and still reaches the start screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(StartActivity2.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAdThatFailsToShowLetsTheFlowGoOn() {
        AdManager.loadInterstitial(splash);
        shadowOf(Looper.getMainLooper()).idle();
        AdManager.showInterstitial(splash, () -> finished++);
        // The SDK reports that the loaded ad could not be shown.
        new FullScreenAdCallback().onAdFailedToShowFullScreenContent(new AdError(0, "Show error"));
        assertEquals(1, finished);
    }

    @Test
    public void withNoAdTheFlowGoesOnAtOnce() {
        // With no loaded ad, the continuation runs inside the call, before any idling.
        AdManager.showInterstitial(splash, () -> finished++);
        assertEquals(1, finished);
    }
}
