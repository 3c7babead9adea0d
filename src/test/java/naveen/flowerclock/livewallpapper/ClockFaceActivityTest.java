/*
 * Drives the dial picker through its clickable views in layout order. Each of the fifteen dial
 * taps must store a clock3 key under set_clock and start the lock screen, and the share and
 * discover taps must start their store intents.
 */
package naveen.flowerclock.livewallpapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClockFaceActivityTest {

    @Test
    public void eachDialSavesClock3NAndOpensTheLockScreen() {
        ClockFaceActivity faces = Robolectric.buildActivity(ClockFaceActivity.class).setup().get();
        List<View> taps = Taps.of(faces); // clock1..clock15, shareit, world
        assertEquals(17, taps.size());
        for (int n = 1; n <= 15; n++) {
            taps.get(n - 1).performClick();
            // The key is built by joining strings, not adding numbers: dial 1 saves clock31 and
            // dial 15 saves clock315.
            assertEquals("clock3" + n, Taps.settings().getString("set_clock", null));
            assertEquals(ShutterActivity.class.getName(), Taps.opened(faces));
        }
        assertTrue(faces.isFinishing());

        taps.get(15).performClick();
        // The share tap starts a chooser, so the text is read from the wrapped intent stored under
        // EXTRA_INTENT.
        Intent share = Taps.next(faces).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=" + faces.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));
        taps.get(16).performClick();
        assertEquals("android.intent.action.VIEW market://details?id=com.wala.worldcup", Taps.opened(faces));
    }
}
