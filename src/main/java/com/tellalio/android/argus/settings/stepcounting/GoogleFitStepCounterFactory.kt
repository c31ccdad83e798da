package com.tellalio.android.argus.settings.stepcounting

import android.content.Context
import com.tellalio.android.argus.googlefit.GoogleFitStepCounter
import com.tellalio.android.argus.googlefit.GoogleFitStepCounterImpl

/**
 * The Google Fit step counter the step counting settings work with.
 */
fun createGoogleFitStepCounter(context: Context): GoogleFitStepCounter = GoogleFitStepCounterImpl(context.applicationContext)
