package com.tellalio.android.argus.dataSource

import android.view.ViewGroup

/** UI data the app supplies from its remote configuration. */
interface DynamicUiDataProvider {
    /** The look and texts of the custom workouts premium popup. */
    fun provideCustomWorkoutPopupData(): CustomWorkoutPopupTheme

    /** Gives view's background drawable the colour. */
    fun changeDrawableBackgroundFromAZB(view: ViewGroup, colour: Int)
}
