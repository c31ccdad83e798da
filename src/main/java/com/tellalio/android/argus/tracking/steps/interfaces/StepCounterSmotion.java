/*
 * Reads step counts through the Samsung Smotion pedometer SDK. The constructor builds the
 * pedometer on the main looper. start is guarded by isRunning; it registers changeListener once
 * and then calls forceTrigger, which fetches the current count through an Rx Maybe with a
 * five-second timeout. Both the change callback and forceTrigger pass nonzero counts to the
 * listener together with mLastUpdateTime. stop resets the flags, drops the listener and stops the
 * pedometer.
 */
package com.tellalio.android.argus.tracking.steps.interfaces;

import android.content.Context;
import android.os.Looper;

import com.tellalio.android.argus.SchedulersHelper;
import com.tellalio.android.argus.StepCounterInterface;
import com.tellalio.android.argus.utils.Log;
import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.sdk.motion.Smotion;
import com.samsung.android.sdk.motion.SmotionPedometer;

import io.reactivex.Maybe;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.Nullable;

public class StepCounterSmotion implements StepCounterInterface {
    public static final String TAG = StepCounterSmotion.class.getSimpleName();

    /**
     * This is the wall-clock millis reported with each count. forceTrigger sets it when the query
     * starts, not when the result arrives.
     */
    private long mLastUpdateTime;

    @Nullable
    private volatile OnStepCounterInterfaceChangedListener mOnStepCounterInterfaceChangedListener;

    private AtomicBoolean isRunning = new AtomicBoolean(false);
    /**
     * Inside this lambda, this refers to the StepCounterSmotion instance, which is the source the
     * listener receives.
     */
    private SmotionPedometer.ChangeListener changeListener = info -> {
        logMethod("onChanged");
        mLastUpdateTime = System.currentTimeMillis();
        long stepsSinceBoot = info.getCount(0);
        Log.i(TAG, "[ChangeListener] Steps count since boot: " + stepsSinceBoot);
        OnStepCounterInterfaceChangedListener listener = mOnStepCounterInterfaceChangedListener;
        // Zero counts are dropped here and in forceTrigger, so a listener never receives 0 from
        // either path.
        if (listener != null && stepsSinceBoot != 0) {
            listener.onStepCounterInterfaceChanged(this, mLastUpdateTime, stepsSinceBoot);
        }
    };
    private SmotionPedometer mPedometer = null;
    private boolean mChangeListenerRegistered = false;

    public StepCounterSmotion(Context context) {
        Log.i(TAG, "Created smotion counter");

        if (mPedometer == null) {
            mPedometer = new SmotionPedometer(Looper.getMainLooper(), createSmotion(context));
        }
    }

    /**
     * A null result from createSmotion, or any thrown error, counts as unsupported.
     */
    public static boolean isSupported(Context context) {
        try {
            Smotion smotion = createSmotion(context);
            return smotion != null && smotion.isFeatureEnabled(1);
        } catch (Throwable e) {
            Log.e(TAG, "Smotion initialization failed", e);
            return false;
        }
    }

    private static Smotion createSmotion(Context context) {
        logMethod("createSmotion");
        Smotion smotion = new Smotion();
        try {
            // Probes for the platform class before initializing. If the class is absent, the
            // ClassNotFoundException makes this method return null without calling initialize.
            Class.forName("android.hardware.scontext.SContextManager");
            smotion.initialize(context);
            return smotion;
        } catch (ClassNotFoundException | IllegalArgumentException | SsdkUnsupportedException | SecurityException e) {
            return null;
        }
    }

    @Override
    public void start(@Nullable OnStepCounterInterfaceChangedListener onStepCounterInterfaceChangedListener) {
        // A start call made while already running is ignored entirely, so it does not replace the
        // current listener.
        if (isRunning.get()) {
            return;
        }
        logMethod("start");
        Log.i(TAG, "started smotion counter");
        try {
            mOnStepCounterInterfaceChangedListener = onStepCounterInterfaceChangedListener;
            isRunning.set(true);
            if (!mChangeListenerRegistered) {
                mPedometer.start(changeListener);
                mChangeListenerRegistered = true;
            }
            mLastUpdateTime = System.currentTimeMillis();
            forceTrigger();
        } catch (Throwable e) {
            Log.e(TAG, "Failed to start smotion pedometer", e);
            isRunning.set(false);
        }

    }

    @Override
    public void start() {
        start(null);
    }

    @Override
    public void stop() {
        try {
            isRunning.set(false);
            // Clearing this flag lets the next start register changeListener again after the
            // pedometer has stopped.
            mChangeListenerRegistered = false;
            mOnStepCounterInterfaceChangedListener = null;
            mPedometer.stop();
        } catch (Throwable e) {
            Log.d(TAG, "Failed to stop service");
        }
    }

    @Override
    public void forceTrigger() {
        logMethod("forceTrigger");
        mLastUpdateTime = System.currentTimeMillis();

        CompositeDisposable disposable = new CompositeDisposable();
        // getInfo runs on the scheduler supplied by SchedulersHelper.computingMaybe. A null Info
        // only completes, so nothing is reported. If no result arrives within five seconds, the
        // timeout sends the error callback instead.
        Disposable info = Maybe.create(getInfo())
                .compose(SchedulersHelper.computingMaybe())
                .timeout(5, TimeUnit.SECONDS)
                .subscribe(mCurrentStepsInfo -> {
                    long stepsSinceBoot = mCurrentStepsInfo.getCount(0);
                    Log.i(TAG, "[Forced] Steps count since boot: " + stepsSinceBoot);
                    OnStepCounterInterfaceChangedListener listener = mOnStepCounterInterfaceChangedListener;
                    if (listener != null && stepsSinceBoot != 0) {
                        listener.onStepCounterInterfaceChanged(this, mLastUpdateTime, stepsSinceBoot);
                    }
                    // Clearing the composite disposes this subscription once the count has been
                    // handled.
                    disposable.clear();
                }, err -> {
                    Log.e(TAG, "Failed to get Smotion info", err);
                });
        disposable.add(info);
    }

    private MaybeOnSubscribe<SmotionPedometer.Info> getInfo() {
        return emitter -> {
            SmotionPedometer.Info info = mPedometer.getInfo();
            if (info != null) {
                // After onSuccess the Maybe is finished, so the onComplete that follows has no
                // effect.
                emitter.onSuccess(info);
            }
            emitter.onComplete();
        };
    }

    @Override
    public String getName() {
        return "SMotion";
    }

    private static void logMethod(final String name) {
    }

    private static String getThreadName() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return "Main Thread";
        } else {
            return "NonManThread ";
        }
    }

}
