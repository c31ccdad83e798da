package com.tellalio.android.argus.tracking.steps.interfaces

import com.tellalio.android.argus.StepCounterInterface

/**
 * The step counter used when the device has none: it never reports steps.
 */
class EmptyStepCounter : StepCounterInterface {

    override fun start(listener: StepCounterInterface.OnStepCounterInterfaceChangedListener?) {}

    override fun start() {}

    override fun stop() {}

    override fun forceTrigger() {}

    override fun getName(): String = NAME

    companion object {
        const val NAME = "EmptyStepCounter"
    }
}
