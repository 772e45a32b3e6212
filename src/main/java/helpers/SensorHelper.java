/*
 * Adapts SensorEventListener to a single swappable Listener. The constructor looks up the
 * accelerometer once, each event goes to whatever listener is set at that moment, and accuracy
 * changes are ignored.
 */
package helpers;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Listens to the accelerometer and hands each reading to the listener. The owner registers this
 * with sensorManager over sensor and sets listener; a null listener drops the readings.
 */
public final class SensorHelper implements SensorEventListener {
    /** Receives the accelerometer readings. */
    public interface Listener {
        void onSensorChanged(SensorEvent event);
    }

    public final SensorManager sensorManager;
    /** Null on a device without an accelerometer. */
    public final Sensor sensor;
    public Listener listener;

    public SensorHelper(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // The sensor is fixed at construction; the owner decides whether to register when it is
        // null.
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // Read once into a local, so a listener cleared between the check and the call cannot lead
        // to a call on null.
        Listener current = listener;
        if (current != null)
            current.onSensorChanged(event);
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
