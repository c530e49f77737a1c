/*
 * Detects shakes from the accelerometer. The constructor registers this object with SensorManager
 * at game rate. Each reading that arrives at least 70 ms after the last accepted one is compared
 * with the stored previous values. The size of the change per millisecond, times 10000, is tested
 * against 3000. Every qualifying reading calls onShake, so a sustained shake can fire about every
 * 70 ms. setOnShakeListener must be called before the first qualifying reading, because onShake is
 * invoked without a null check.
 */
package com.rallevex.bdtool.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeListener implements SensorEventListener {

    String tag = "ShakeListener";

    private Context context;
    private SensorManager sensorManager;
    private Sensor accelerometer;
    /**
     * Starting at 0 makes the first reading pass the 70 ms check. Its interval is then the whole
     * epoch time in milliseconds, so the first speed is near zero and never fires.
     */
    private long lastShakeTime = 0;
    private float lastX, lastY, lastZ;
    private OnShakeListener shakeListener;

    public ShakeListener(Context context) {
        this.context = context;
        registerSensor();
    }

    public void setOnShakeListener(OnShakeListener listener) {
        this.shakeListener = listener;
    }

    public void registerSensor() {
        //获取传感器管理器
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            //获取加速度传感器
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        if (accelerometer != null) {
            //注册传感器监听
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Uses wall-clock time, so a change to the system clock shifts the interval.
        long curTime = System.currentTimeMillis();
        long timeInterval = curTime - lastShakeTime;
        // 每70ms检测一次，二次检测之间的时间间隔
        if (timeInterval < 70) {
            return;
        }

        // 当前时间赋值给最后一次摇动时间
        lastShakeTime = curTime;

        // Readings arriving inside the 70 ms gap are dropped entirely, so the deltas span the time
        // between accepted readings.
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        // (x,y,z)存放加速度器返回的值,(lastX,lastY,lastZ)存放前一次的值
        float deltaX = x - lastX;
        float deltaY = y - lastY;
        // The check fires when sqrt(dx²+dy²+dz²)/interval ≥ 0.3. For example, a change of 21 over
        // 70 ms gives 0.3 and fires, while 6 over 100 ms gives 0.06 (600 after scaling) and does
        // not.
        float deltaZ = z - lastZ;

        // 更新前一次加速度器的值
        lastX = x;
        lastY = y;
        // The previous values are updated on every accepted reading, whether or not it fires.
        lastZ = z;

        // 加速度速度估算时的单位会影响感应的灵敏度，所以要对收集到的计算进行归一化
        double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / timeInterval;
        // 设置阈值
        int speedThreshold = 3000;

        //当速度超过这个阈值时
        if (speed * 10000 >= speedThreshold) {
            // 回调事件
            shakeListener.onShake();
        }

    }

    /**
     * Without a Handler, registerListener delivers events on the main thread, so onShake runs
     * there.
     */
    public interface OnShakeListener {
        /**
         * 响应摇晃
         */
        void onShake();
    }
}
