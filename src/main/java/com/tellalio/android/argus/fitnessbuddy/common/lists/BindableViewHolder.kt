package com.tellalio.android.argus.fitnessbuddy.common.lists

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.tellalio.android.argus.fitnessbuddy.common.Bindable
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.stuff.WorkoutImageLoader

/** A list row that shows one model of type T. */
abstract class BindableViewHolder<T>(val view: View) : RecyclerView.ViewHolder(view), Bindable<T> {

    /** Drops the image still loading into imageView (a recycled row) and loads url instead. */
    protected fun cancelCurrentLoadNewImage(url: String?, imageView: ImageView) {
        WorkoutImageLoader.loadExerciseImage(imageView, url, imageView.context)
    }
}
