/*
 * Drives ShakeService through Robolectric's shadow sensor and camera managers. start registers one
 * accelerometer and a camera with id "0", lets ServiceActivity send its start intent, and builds
 * the service from that same intent; move then sends z-axis samples to every registered listener.
 * Tests judge a shake by the toast count and by camera "0"'s torch mode, and check that destroy
 * drops the listener. start must run before move, since move uses the sensors field that start
 * sets.
 */
package naveen.flowerclock.livewallpapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraManager;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShakeServiceTest {

    Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    ShadowSensorManager sensors;
    CameraManager cameraManager;

    /** Accelerometer samples of the given magnitudes (m/s^2) along z. */
    void move(float... magnitudes) {
        // Each magnitude becomes its own event with x and y at 0, so the sample's magnitude equals
        // its z value.
        for (float m : magnitudes) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setValues(new float[] {0, 0, m}).build());
        }
    }

    /** The accelerometer and a first camera in place, and the service as ServiceActivity starts it. */
    ServiceController<ShakeService> start() {
        Context app = RuntimeEnvironment.getApplication();
        sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(accelerometer);
        cameraManager = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cameraManager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());

        // setup runs the activity through its start-up, where it sends its service intent; the
        // assertion checks that the intent is for ShakeService.
        ServiceActivity activity = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(ShakeService.class.getName(), started.getComponent().getClassName());
        // The service is built from the activity's own intent, so any extras it carries reach
        // onStartCommand (flags 0, start id 1).
        return Robolectric.buildService(ShakeService.class, started).create().startCommand(0, 1);
    }

    @Test
    public void strongShakeToastsAndTogglesTheFirstCameraTorch() {
        start();
        // Samples near 9.8 form a resting baseline and must not toast.
        move(9.8f, 10f, 9.6f, 10f); // held in the hand
        assertEquals(0, ShadowToast.shownToastCount());
        move(25f, 40f);
        assertEquals("Shaked!!!", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(cameraManager).getTorchMode("0"));

        // Moving the main looper clock 700 ms past the first toggle lets this next shake toggle
        // the torch again, turning it off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        move(10f, 25f, 40f);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(shadowOf(cameraManager).getTorchMode("0"));
    }

    @Test
    public void aShakeWithin700MsOfAToggleOnlyToastsWithoutHoldingTheMainThread() {
        start();
        // The clock is not advanced after this first toggle, so the shake below comes within 700
        // ms of it.
        move(9.8f, 10f, 9.6f, 10f, 25f, 40f);
        long at = System.nanoTime();
        move(10f, 25f, 40f); // within 700 ms of the toggle
        // move must return in under 700 ms of real time, which shows the service did not wait out
        // the gap on the main thread.
        assertTrue(System.nanoTime() - at < 700_000_000L);
        assertEquals(2, ShadowToast.shownToastCount());
        // The second shake toasts (count 2) but leaves the torch on.
        assertTrue(shadowOf(cameraManager).getTorchMode("0"));
    }

    @Test
    public void aDestroyedServiceNoLongerListensToTheAccelerometer() {
        ShakeService service = start().destroy().get();
        assertFalse(sensors.hasListener(service));
    }
}
