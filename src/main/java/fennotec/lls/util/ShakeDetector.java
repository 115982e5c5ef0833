package fennotec.lls.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 摇一摇检测：加速度传感器两次读数间的速度超过阈值即算一次摇动
 */
public class ShakeDetector implements SensorEventListener {

    public interface ShakeListener {
        void onShake();
    }

    /** 速度阈值 */
    static final int SPEED_THRESHOLD = 3000;
    /** 两次检测的最小间隔(ms) */
    static final int UPDATE_INTERVAL = 70;

    private final SensorManager sensorManager;
    private ShakeListener listener;
    private long lastUpdateTime;
    private float lastX, lastY, lastZ;

    public ShakeDetector(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setOnShakeListener(ShakeListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (sensorManager == null) {
            return;
        }
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            lastUpdateTime = 0;
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long now = System.currentTimeMillis();
        long interval = now - lastUpdateTime;
        if (interval < UPDATE_INTERVAL) {
            return;
        }
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        boolean first = lastUpdateTime == 0;
        float dx = x - lastX, dy = y - lastY, dz = z - lastZ;
        lastUpdateTime = now;
        lastX = x;
        lastY = y;
        lastZ = z;
        if (first) {
            return;
        }
        double speed = Math.sqrt(dx * dx + dy * dy + dz * dz) / interval * 10000;
        if (speed >= SPEED_THRESHOLD && listener != null) {
            listener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
