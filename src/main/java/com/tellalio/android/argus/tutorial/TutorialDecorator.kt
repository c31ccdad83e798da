/*
 * Contract for the darkening, appearing and bubble animations tutorial screens run; the filter
 * bubble comes in two forms, taking either a name of the next activity or a click callback.
 */
package com.tellalio.android.argus.tutorial

import android.app.Activity
import android.view.View
import com.tellalio.android.argus.tutorial.widget.TextBubbleWidget

/**
 * Animations shared by the tutorial screens.
 */
interface TutorialDecorator {
    fun showDarkenAnimation(darkenPanel: View, secondPanel: View?)

    fun showDarkenAnimation(panel: View?, animationDuration: Long)

    fun showFilterBubble(activity: Activity, filterBubble: TextBubbleWidget, pageIndicator: String, nextActivityName: String)

    fun showFilterBubble(activity: Activity, filterBubble: TextBubbleWidget, pageIndicator: String, onNextClick: () -> Unit)

    fun showAppearAnimation(view: View, animationDuration: Long)

    fun showTranslatedAppearAnimation(view: View, animationDuration: Long, heightOffset: Float)
}
