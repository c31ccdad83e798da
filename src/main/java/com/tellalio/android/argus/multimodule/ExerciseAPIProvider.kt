package com.tellalio.android.argus.multimodule

import android.content.Context

/** Gives the application's ExerciseAPI. */
interface ExerciseAPIProvider {
    fun provide(context: Context): ExerciseAPI
}
