/*
 * Toggles the camera torch when the device is shaken. onStartCommand registers the service for
 * accelerometer events delivered on a Handler. onSensorChanged turns each reading into a smoothed
 * change in acceleration magnitude and, past a threshold, flips torchOff and switches the torch
 * through CameraManager on API 23 and later, or through the older Camera API before that.
 * shakeCount and a delayed reset on a Handler space the toggles apart.
 */
package naveen.flowerclock.livewallpapper;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

public class ShakeService extends Service implements SensorEventListener {

    public SensorManager sensorManager;
    /**
     * Running sum of magnitude changes, decayed by 0.9 on each event; a shake counts when it
     * exceeds 23.
     */
    public float filteredDelta;
    public float magnitude;
    public float lastMagnitude;

    /**
     * true while the torch is off.
     */
    public boolean torchOff = true;
    /**
     * Used only below API 23: turnOnFlashlight opens it and turnOffFlashlight releases it, so an
     * off call must follow an on call there.
     */
    public Camera camera;
    public Camera.Parameters cameraParameters;
    public CameraManager cameraManager;
    /**
     * 0 when a shake may toggle the torch, above 0 during the pause after a toggle.
     */
    public int shakeCount=0;
    @Override
    public IBinder onBind(Intent intent) {
        return null;

    }

    public void turnOnFlashlight() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
                if (cameraManager != null) {
                    String[] cameraIds = cameraManager.getCameraIdList();
                    // The torch is switched on the first camera id in the list.
                    String cameraId = cameraIds[0];
                    cameraManager.setTorchMode(cameraId, true);
                }
            } catch (CameraAccessException e) {
                Log.e("ShakeService", e.toString());
            }
        } else {
            // For older versions, use Camera class
            camera = Camera.open();
            cameraParameters = camera.getParameters();
            cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(cameraParameters);
            camera.startPreview();
        }
    }

    public void turnOffFlashlight() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
                if (cameraManager != null) {
                    String[] cameraIds = cameraManager.getCameraIdList();
                    String cameraId = cameraIds[0];
                    cameraManager.setTorchMode(cameraId, false);
                }
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        } else {
            // For older versions, use Camera class
            cameraParameters = camera.getParameters();
            cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(cameraParameters);
            camera.stopPreview();
            camera.release();
        }
    }

    /*** Start Method here ***/
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Handler handler = new Handler();
        // Events come at the SENSOR_DELAY_UI rate on the Handler created here, which belongs to
        // the thread calling onStartCommand, the main thread.
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI, handler);

        // START_STICKY asks the system to recreate the service after it is killed; onStartCommand
        // may then receive a null intent, which this method never reads.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // sensorManager is set only in onStartCommand, so this relies on a start having come
        // first.
        sensorManager.unregisterListener(this);
        super.onDestroy();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}

    /*** Get Values acceleration movements X, Y and Z ***/
    @Override
    public void onSensorChanged(SensorEvent event) {

        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        lastMagnitude = magnitude;
        // Length of the acceleration vector with gravity included, about 9.8 when the device is at
        // rest.
        magnitude = (float) Math.sqrt(x * x + y * y + z * z);
        float delta = magnitude - lastMagnitude;
        // Leaky sum: each event keeps 90% of the old value and adds the new change. Example: from
        // 0, three jumps of 10 give 10, 19 and 27.1, crossing 23 on the third.
        filteredDelta = filteredDelta * 0.9f  + delta;
        if (filteredDelta > 23) {

            Toast.makeText(this, "Shaked!!!", Toast.LENGTH_SHORT).show();
            
            // Toggles only outside the pause; torchOff flips on the same path, so the next toggle
            // goes the other way.
            if(shakeCount==0){
                if(torchOff){
                    turnOnFlashlight();
                    torchOff = false;
                    
                }
                else{
                    torchOff = true;
                    turnOffFlashlight();
                }
                // Pauses toggling for 700 ms after a toggle without blocking the thread that
                // delivers sensor events: shakeCount stays above 0, so shakes meanwhile only
                // count, until the handler sets it back to 0.
                shakeCount = 1;
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        shakeCount = 0;
                    }
                }, 700);
            } else {
                // During the pause shakes only count, 1, 2, 3, then back to 1; the handler's reset
                // to 0 is what ends the pause.
                if(shakeCount>2){
                    shakeCount=0;
                }
                shakeCount++;
            }
        }
    }
}
