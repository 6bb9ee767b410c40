/*
 * Merges readings from several phone sensors into one current Motion record and sends a copy of it
 * out at a fixed rate. onSensorChanged writes into a shared Motion.Builder: orientation from
 * gravity and magnetic field, world-frame acceleration, gyroscope, proximity and rotation
 * quaternion. A single-thread executor runs SampleTask, which builds a Motion from the builder and
 * posts it to the listener through HandlerHolder; create uses a listener that adds a received time
 * and saves each Motion to the DataStore. The builder is guarded by the instance lock, and onStart
 * must run before onStop, which cancels the sampling task started in onStart.
 */
package com.gallevo.sdk.detection;

import static android.hardware.Sensor.TYPE_ACCELEROMETER;
import static android.hardware.Sensor.TYPE_GRAVITY;
import static android.hardware.Sensor.TYPE_GYROSCOPE;
import static android.hardware.Sensor.TYPE_LINEAR_ACCELERATION;
import static android.hardware.Sensor.TYPE_MAGNETIC_FIELD;
import static android.hardware.Sensor.TYPE_PROXIMITY;
import static android.hardware.Sensor.TYPE_ROTATION_VECTOR;

import android.content.Context;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import com.gallevo.sdk.data.DriveThresholds;
import com.gallevo.sdk.data.Motion;
import com.gallevo.sdk.utilities.ClockUtil;
import com.gallevo.sdk.utilities.LoggingScheduledExecutor;
import com.gallevo.sdk.utilities.GallevoSdkUtils;
import com.gallevo.sdk.utilities.GallevoLogger;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class MotionManager extends BaseMotionManager {
    public interface MotionListener {
        void onMotion(Motion motion);
    }

    /**
     * Has one thread, so SampleTask runs never overlap each other.
     */
    private LoggingScheduledExecutor executor;
    private ScheduledFuture<?> sensorTask;
    private MotionListener listener;
    private GravityFilter lowPassFilter;
    /**
     * gravity and geomagnetic are the latest vectors used for orientation; onStop clears both so a
     * later start does not reuse old readings.
     */
    private float[] gravity = null;
    private float[] geomagnetic = null;
    /**
     * Stays null until the first successful getRotationMatrix, and acceleration is not written to
     * the builder until then.
     */
    private float[] rotationMatrix = null;
    private int samplingRate;
    private Motion.Builder motionBuilder = new Motion.Builder();

    private MotionManager(Context context, MotionListener listener,
                          int samplingRate) {
        super(context);
        this.listener = listener;
        this.samplingRate = samplingRate;
        this.executor = new LoggingScheduledExecutor(1,
                new NamedThreadFactory("ZDExecService2"));
        this.lowPassFilter = new GravityFilter();
    }

    /**
     * The matrix is rebuilt only when both vectors are present. If getRotationMatrix returns
     * false, the previous matrix is kept. Pitch, roll and yaw are read from it in radians.
     */
    private void updateOrientation() {
        if (gravity != null && geomagnetic != null) {
            float[] r = new float[9];
            if (SensorManager.getRotationMatrix(r, null,
                    gravity, geomagnetic)) {
                rotationMatrix = r;
            }
        }
        if (rotationMatrix != null) {
            double pitch = Math.asin(-rotationMatrix[5]);
            double roll = Math.atan2(rotationMatrix[2], rotationMatrix[8]);
            double yaw = Math.atan2(rotationMatrix[3], rotationMatrix[4]);
            motionBuilder.setPitch(pitch)
                    .setRoll(roll)
                    .setYaw(yaw);
        }
    }

    @Override
    protected synchronized void onStop() {
        unregister();
        gravity = null;
        geomagnetic = null;

        sensorTask.cancel(false);
        try {
            sensorTask.get(5, TimeUnit.SECONDS);
        } catch (CancellationException | ExecutionException |
                InterruptedException | TimeoutException ignored) {
        }

        if (!sensorTask.isDone()) {
            sensorTask.cancel(true);
        }

        executor.shutdown();
        GallevoLogger.logDebugTagged("MotionManager", "handleStop", "Stopped motion updates");
    }

    @Override
    public synchronized void onSensorChanged(SensorEvent event) {
        // Any NaN component drops the whole event, so no NaN reaches the builder or the
        // orientation vectors.
        if (event == null || event.values == null) {
            return;
        }
        if (containsNaN(event.values)) {
            return;
        }

        float[] acceleration = null;
        // Laid out as w, x, y, z; only the rotation-vector case fills it.
        float[] quaternion = new float[4];

        switch (event.sensor.getType()) {
            case TYPE_MAGNETIC_FIELD:
                // The framework may reuse the event's array, so a copy is stored.
                geomagnetic = event.values.clone();
                updateOrientation();
                break;

            case TYPE_ACCELEROMETER:
                // The low-pass filter estimates gravity, and subtracting it leaves linear
                // acceleration. For example, a raw z of 9.9 and filtered gravity of 9.8 give about
                // 0.1. A null filter output skips the event.
                if (lowPassFilter != null) {
                    float[] filteredOutput = lowPassFilter
                            .filter(event.values, ClockUtil.currentTimeMillis());
                    if (filteredOutput != null) {
                        this.gravity = filteredOutput;
                        updateOrientation();
                        acceleration = new float[]{
                                event.values[0] - filteredOutput[0],
                                event.values[1] - filteredOutput[1],
                                event.values[2] - filteredOutput[2]
                        };
                    }
                }
                break;

            case TYPE_GRAVITY:
                gravity = event.values.clone();
                updateOrientation();
                break;

            case TYPE_LINEAR_ACCELERATION:
                acceleration = event.values;
                break;

            case TYPE_PROXIMITY:
                double difference = event.values[0];
                // Near means a reading of 2.0 or less: 0 gives true and 5 gives false.
                boolean proximity =
                        !(difference > 2.0);
                motionBuilder.setProximity(proximity);
                break;

            case TYPE_GYROSCOPE:
                motionBuilder.setGyroscopeX(event.values[0]);
                motionBuilder.setGyroscopeY(event.values[1]);
                motionBuilder.setGyroscopeZ(event.values[2]);
                break;

            case TYPE_ROTATION_VECTOR:
                // If the sensor gives no fourth (w) value, w is rebuilt from the unit-quaternion
                // rule. For example, x = 0.6 and y = z = 0 give 1 − 0.36 = 0.64, so w = 0.8. A
                // negative remainder, which rounding can produce, is clamped to 0.
                if (event.values.length >= 4) {
                    quaternion[0] = event.values[3];
                } else {
                    quaternion[0] = (1 -
                            event.values[0] * event.values[0] -
                            event.values[1] * event.values[1] -
                            event.values[2] * event.values[2]);
                    quaternion[0] =
                            quaternion[0] > 0 ? (float) Math.sqrt(quaternion[0])
                                    : 0;
                }
                quaternion[1] = event.values[0];
                quaternion[2] = event.values[1];
                quaternion[3] = event.values[2];

                motionBuilder.setQuaternionX(quaternion[1]);
                motionBuilder.setQuaternionY(quaternion[2]);
                motionBuilder.setQuaternionZ(quaternion[3]);
                motionBuilder.setQuaternionW(quaternion[0]);
                break;
        }

        if (acceleration != null) {
            updateAcceleration(acceleration);
        }
    }

    @Override
    protected synchronized void onStart() {
        // The base period is divided by the sampling rate, so a rate of 2 halves the period and
        // doubles how often samples are taken.
        int samplePeriodUs = (int) (BaseMotionManager.SAMPLE_PERIOD_US *
                (1.0f / samplingRate));

        if (!hasSensor(TYPE_MAGNETIC_FIELD)) {
            // Without a magnetometer, a fixed magnetic vector is used so that orientation can
            // still be worked out from gravity alone.
            geomagnetic = new float[]{11f, 54f, -21f};
        }

        registerSensor(TYPE_PROXIMITY, samplePeriodUs);
        registerSensor(TYPE_LINEAR_ACCELERATION, samplePeriodUs);
        // On devices without a linear-acceleration sensor, the raw accelerometer is used instead,
        // and onSensorChanged removes gravity from it.
        if (!hasSensor(TYPE_LINEAR_ACCELERATION)) {
            registerSensor(TYPE_ACCELEROMETER, samplePeriodUs);
        } else {
            registerSensor(TYPE_LINEAR_ACCELERATION, samplePeriodUs);
        }

        registerSensor(TYPE_GYROSCOPE, samplePeriodUs);

        // Orientation and rotation sensors are registered at half the sampling period
        int orientationPeriodUs = samplePeriodUs / 2;

        registerSensor(TYPE_MAGNETIC_FIELD, orientationPeriodUs);
        registerSensor(TYPE_GRAVITY, orientationPeriodUs);
        registerSensor(TYPE_ROTATION_VECTOR, orientationPeriodUs);

        // The first sample comes one period after start. With a fixed delay, a slow run pushes
        // later samples back instead of making them pile up.
        sensorTask = executor.scheduleWithFixedDelay(new SampleTask(),
                samplePeriodUs, samplePeriodUs, TimeUnit.MICROSECONDS);

        GallevoLogger.logDebugTagged("MotionManager", "handleStart", "Started motion updates");
    }

    /**
     * Turns device-frame acceleration into world-frame acceleration by multiplying it by the
     * rotation matrix (R·a). Without a matrix, the reading is dropped.
     */
    private void updateAcceleration(float[] acceleration) {
        float[] linear = null;
        if (rotationMatrix != null) {
            linear = new float[]{
                    rotationMatrix[0] * acceleration[0] +
                            rotationMatrix[1] * acceleration[1] +
                            rotationMatrix[2] * acceleration[2],
                    rotationMatrix[3] * acceleration[0] +
                            rotationMatrix[4] * acceleration[1] +
                            rotationMatrix[5] * acceleration[2],
                    rotationMatrix[6] * acceleration[0] +
                            rotationMatrix[7] * acceleration[1] +
                            rotationMatrix[8] * acceleration[2]
            };
        }

        if (linear != null) {
            motionBuilder.setAccelerationX(linear[0]);
            motionBuilder.setAccelerationY(linear[1]);
            motionBuilder.setAccelerationZ(linear[2]);
        }
    }

    /**
     * Runs on the executor thread. It takes the snapshot under the manager lock through
     * buildMotion and hands the result to the handler, so the listener runs on that handler's
     * thread.
     */
    private class SampleTask implements Runnable {
        @Override
        public void run() {
            final Motion motion = buildMotion(MotionManager.this);
            motion.timestamp = ClockUtil.currentTimeMillis();
            HandlerHolder.postWithContext(getContext(), new Runnable() {
                @Override
                public void run() {
                    listener.onMotion(motion);
                }
            });
        }
    }

    /**
     * The listener checks that it runs on the expected looper, stores a copy of the Motion with
     * its received time, and saves it. The sampling rate is read from DriveThresholds when the
     * manager is created.
     */
    static MotionManager create(Context context, final DataStore db) {
        MotionListener listener = new MotionListener() {
            @Override
            public void onMotion(Motion motion) {
                GallevoSdkUtils.assertOnCurrentLooper();
                Motion received = new Motion.Builder(motion)
                        .setReceivedAtTimestamp(ClockUtil.currentTimeMillis()).build();
                db.saveMotion(received);
            }
        };
        int samplingRate = DriveThresholds.motionSamplingRate;
        return new MotionManager(context, listener, samplingRate);
    }

    /**
     * Locking on the manager stops a snapshot from being built while onSensorChanged is partway
     * through updating the builder.
     */
    static Motion buildMotion(MotionManager motionManager) {
        synchronized (motionManager) {
            return motionManager.motionBuilder.build();
        }
    }
}
