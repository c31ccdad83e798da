/*
 * Shared log tag and millisecond timings from which the presenter's timers and view animation
 * durations are built.
 */
@file:JvmName("TutorialPresenterKt")

package com.tellalio.android.argus.tutorial

const val LOG_TAG = "TutorialPresenter"

const val initialDelay: Long = 1500

const val dimmEffectDuration: Long = 250
    const val showControlsAnimationTime: Long = 400
    const val buttonClickAnimationTime: Long = 200
    const val expandFilterMenuAnimationTime: Long = 200
