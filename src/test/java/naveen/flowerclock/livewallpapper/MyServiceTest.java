/*
 * Tests the lock service against the platform keyguard and screen broadcasts. Creating the service
 * must disable the keyguard and destroying it must enable it again. While the service lives and
 * set_back isn't off, a screen-off broadcast starts the lock screen as a new task. screen() sends
 * a broadcast, idles the main looper so the receivers run, and returns the next activity the
 * application started, or null.
 */
package naveen.flowerclock.livewallpapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowKeyguardManager;

@RunWith(RobolectricTestRunner.class)
public class MyServiceTest {

    final Application app = RuntimeEnvironment.getApplication();

    Intent screen(String action) {
        app.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    boolean keyguardEnabled() {
        KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        // KeyguardLock has no getter for its state, so the state is read from the lock's shadow.
        return ((ShadowKeyguardManager.ShadowKeyguardLock) Shadow.extract(keyguard.newKeyguardLock("t"))).isEnabled();
    }

    @Test
    public void serviceDisablesTheKeyguardAndScreenOffThenOnOpensOneLockScreen() {
        assertTrue(keyguardEnabled());
        Robolectric.buildService(MyService.class).create();
        assertFalse(keyguardEnabled());
        Intent lock = screen(Intent.ACTION_SCREEN_OFF);
        assertEquals(ShutterActivity.class.getName(), lock.getComponent().getClassName());
        // The flag is needed because the start comes from a service, not from an activity.
        assertTrue((lock.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Screen-on opens nothing, so an off-then-on cycle yields exactly one lock screen.
        assertNull(screen(Intent.ACTION_SCREEN_ON));
    }

    @Test
    public void aDestroyedServiceEnablesTheKeyguardAgain() {
        Robolectric.buildService(MyService.class).create().destroy();
        assertTrue(keyguardEnabled());
    }

    @Test
    public void screenEventsOpenNothingWhileSetBackIsOffOrTheServiceIsGone() {
        app.getSharedPreferences("cube2settings", Context.MODE_PRIVATE).edit().putString("set_back", "off").commit();
        ServiceController<MyService> service = Robolectric.buildService(MyService.class).create();
        assertNull(screen(Intent.ACTION_SCREEN_OFF));
        // set_back is back on before the destroy, so only the destroyed service can keep the
        // second broadcast from opening anything.
        app.getSharedPreferences("cube2settings", Context.MODE_PRIVATE).edit().putString("set_back", "on").commit();
        service.destroy();
        assertNull(screen(Intent.ACTION_SCREEN_OFF));
    }
}
