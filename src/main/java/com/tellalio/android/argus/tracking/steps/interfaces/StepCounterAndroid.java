/*
 * Wraps the platform TYPE_STEP_COUNTER sensor as a StepCounterInterface. start stores the listener
 * and calls forceTrigger, which swaps any registered sensor listener for a fresh one. Each sensor
 * event stores its first value in mStepsSum and passes it to the listener, along with the event
 * time converted to wall-clock milliseconds. stop clears the listener and unregisters the sensor
 * listener.
 */
package com.tellalio.android.argus.tracking.steps.interfaces;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.SystemClock;

import com.tellalio.android.argus.StepCounterInterface;
import com.tellalio.android.argus.utils.Log;

import java.util.Arrays;

import javax.annotation.Nullable;

public class StepCounterAndroid implements StepCounterInterface {
    public static final String TAG = StepCounterAndroid.class.getSimpleName();
    private SensorManager mSensorManager;
    private Sensor mStepCounterSensor;
    /**
     * Handler() binds to the looper of the thread that constructs this object, so sensor callbacks
     * run on that thread. Constructing it on a thread without a looper throws.
     */
    private Handler mMainThreadHandler = new Handler();

    private volatile SensorEventListener mSensorEventListener;
    @Nullable
    private volatile OnStepCounterInterfaceChangedListener mOnStepCounterInterfaceChangedListener;

    /**
     * This field is static, so all instances share one value, and each constructor call overwrites
     * it with its stepsSum argument.
     */
    private static long mStepsSum;

    public StepCounterAndroid(Context context, long stepsSum) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        mStepCounterSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        mStepsSum = stepsSum;
    }

    public static boolean isSupported(Context context) {
        try {
            SensorManager sensorManager = getSensorManager(context);
            // Any failure here, including a missing system service, is logged and reported as
            // unsupported.
            return sensorManager != null && sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) != null;
        } catch (Throwable e) {
            Log.e(TAG, "Could not find android pedometer!", e);
        }
        return false;
    }

    @Nullable
    private static SensorManager getSensorManager(Context context) {
        SensorManager sensorManager = null;
        try {
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        } catch (Exception e) {
            Log.e(TAG, e);
        }
        return sensorManager;
    }

    @Override
    public void start(@Nullable OnStepCounterInterfaceChangedListener onStepCounterInterfaceChangedListener) {
        mOnStepCounterInterfaceChangedListener = onStepCounterInterfaceChangedListener;

        forceTrigger();
    }

    @Override
    public void start() {
        start(null);
    }

    @Override
    public void stop() {
        mOnStepCounterInterfaceChangedListener = null;
        if (mSensorEventListener != null) {
            mSensorManager.unregisterListener(mSensorEventListener, mStepCounterSensor);
            mSensorEventListener = null;
        }
    }

    @Override
    public void forceTrigger() {
        if (mSensorEventListener != null) {
            // Unregistering the old listener first keeps only one listener registered, so repeated
            // calls do not deliver each event more than once.
            mSensorManager.unregisterListener(mSensorEventListener, mStepCounterSensor);
        }
        // The sampling period below is 250000 microseconds, which is 250 ms.
        mSensorEventListener = new SensorEventListenerImplementation();
        // sampling period in microseconds
        mSensorManager.registerListener(mSensorEventListener, mStepCounterSensor, 250000, mMainThreadHandler);
    }

    @Override
    public String getName() {
        return "Android Sensor";
    }

    private class SensorEventListenerImplementation implements SensorEventListener {

        @Override
        public void onSensorChanged(SensorEvent event) {
            onStepsUpdate(event);
        }

        private void onStepsUpdate(SensorEvent event) {
            printEvent(event);
            // An event with no values keeps the previous sum and still notifies the listener with
            // it.
            if (event.values.length > 0) {
                // The float reading is truncated to a whole step count.
                mStepsSum = (long) event.values[0];
            }

            long nowInMillis = System.currentTimeMillis();
            long nowInNanos = SystemClock.elapsedRealtimeNanos();

            if (mOnStepCounterInterfaceChangedListener != null) {

                // The code treats event.timestamp as nanoseconds on the elapsedRealtimeNanos clock
                // and turns it into wall-clock millis. For example, with now at 1,000,000 ms,
                // elapsed time at 5,000,000,000 ns and a timestamp of 4,750,000,000 ns, the event
                // is 250 ms old and is reported at 999,750 ms.
                mOnStepCounterInterfaceChangedListener.onStepCounterInterfaceChanged(StepCounterAndroid.this,
                        nowInMillis - ((nowInNanos - event.timestamp) / 1000000L),
                        mStepsSum);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            Log.d(TAG, "Accuracy changed to: " + accuracy);
        }
    }

    private String printEvent(SensorEvent event) {
        String msg = "event: { name: " + event.sensor.getName()
                + ", values: " + Arrays.toString(event.values)
                + ", accuracy:  " + event.accuracy
                + "}";
        return msg;
    }

}
