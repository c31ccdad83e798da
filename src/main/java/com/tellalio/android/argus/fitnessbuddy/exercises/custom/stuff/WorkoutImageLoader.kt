package com.tellalio.android.argus.fitnessbuddy.exercises.custom.stuff

import android.content.Context
import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.tellalio.android.argus.exercises.R

/** Loads exercise and workout pictures, local files or web addresses, into image views. */
object WorkoutImageLoader {

    /**
     * Cancels a load still running for imageView, then shows url fitted and centre-cropped; the
     * placeholder image shows while it loads, when it fails and when url is empty.
     */
    fun loadExerciseImage(imageView: ImageView, url: String?, context: Context) {
        val picasso = Picasso.with(context)
        picasso.cancelRequest(imageView)
        if (url.isNullOrEmpty()) {
            imageView.setImageResource(R.drawable.img_exercise)
            return
        }
        picasso.load(url)
            .placeholder(R.drawable.img_exercise)
            .error(R.drawable.img_exercise)
            .fit()
            .centerCrop()
            .into(imageView)
    }
}
