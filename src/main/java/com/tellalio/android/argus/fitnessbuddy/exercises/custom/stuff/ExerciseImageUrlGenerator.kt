/*
 * Inserts the exercise name, unencoded, into a fixed CDN path ending in -a.jpg.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.custom.stuff

object ExerciseImageUrlGenerator {
    fun buildImageUrl(exerciseName: String) : String {
        return "https://cdn.workout-app.example/static/app_images/fitness_img_v5.0/$exerciseName-a.jpg"
    }
}
