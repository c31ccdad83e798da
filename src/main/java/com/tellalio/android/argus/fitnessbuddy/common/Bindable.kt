package com.tellalio.android.argus.fitnessbuddy.common

/** Shows a model. */
interface Bindable<T> {
    fun bind(model: T)
}
