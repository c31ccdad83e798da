package com.tellalio.android.argus

/**
 * A source of step counts (platform sensor, Samsung pedometer, Google Fit). Counts are reported as
 * running totals through the listener given to start().
 */
interface StepCounterInterface {

    fun start(listener: OnStepCounterInterfaceChangedListener?)

    /** Starts counting without a listener. */
    fun start()

    fun stop()

    /** Asks the counter to report its current total again. */
    fun forceTrigger()

    fun getName(): String?

    fun interface OnStepCounterInterfaceChangedListener {
        fun onStepCounterInterfaceChanged(stepCounter: StepCounterInterface, timestamp: Long, stepsCount: Long)
    }
}
