package com.tellalio.android.argus.fitnessbuddy.exercises.storage.json

import android.content.res.AssetManager
import java.io.IOException

/** The bundled exercise library as JSON text. */
interface ExercisesJsonSource {
    @get:Throws(IOException::class)
    val json: String

    /** Reads the library from the app's assets. */
    class Default(private val assets: AssetManager) : ExercisesJsonSource {
        override val json: String
            get() = assets.open(FILE_NAME).bufferedReader().use { it.readText() }

        companion object {
            const val FILE_NAME = "exercises.json"
        }
    }
}
