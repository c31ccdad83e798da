package com.tellalio.android.argus.fitnessbuddy.exercise_details.model

import com.squareup.picasso.Picasso
import com.tellalio.android.argus.utils.AppContextProvider
import com.tellalio.android.argus.workoutplan.data.programs.DataExerciseStep
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException

/**
 * Loads the step images of an exercise into the image cache, so a slideshow of the steps can swap
 * them without waiting. An image that cannot be loaded is skipped.
 */
class WorkoutAnimationLoader(private val steps: List<DataExerciseStep>) {

    /** Completes on the main thread once every step image has been tried. */
    fun load(): Completable = Completable.fromAction {
        val picasso = Picasso.with(AppContextProvider.getContext())
        steps.forEach { step ->
            try {
                picasso.load(STEP_IMAGES_URL + step.imageName).get()
            } catch (e: IOException) {
                // The slideshow shows this step without a cached image.
            }
        }
    }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    companion object {
        const val STEP_IMAGES_URL = "https://cdn.example/static/app_images/exercise_img_v5.0/"
    }
}
