/*
 * Base for tutorial screens: it creates a DefaultTutorialDecorator in onCreate and forwards each
 * animation and bubble helper to it, so subclasses only pick the views and durations. The back
 * button does nothing, which leaves the screen's own controls as the only way out.
 */
package com.tellalio.android.argus.tutorial

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.tellalio.android.argus.tutorial.widget.TextBubbleWidget
import com.tellalio.android.argus.utils.KeyboardUtils
import com.tellalio.android.argus.utils.framework.DisposableActivity

abstract class BaseTutorialActivity : DisposableActivity() {
    /**
     * Set in onCreate, so calling any helper before super.onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tutorialDecorator: TutorialDecorator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tutorialDecorator = DefaultTutorialDecorator()
    }

    /**
     * Dims both panels with the decorator's fixed default duration; secondPanel may be null and is
     * then skipped.
     */
    fun showDarkenAnimation(darkenPanel: FrameLayout, secondPanel: FrameLayout?) {
        tutorialDecorator.showDarkenAnimation(darkenPanel, secondPanel)
    }

    fun showFilterBubble(filterBubble: TextBubbleWidget, pageIndicator: String, nextActivityName: String) {
        tutorialDecorator.showFilterBubble(this, filterBubble, pageIndicator, nextActivityName)
    }

    open fun hideKeyboard() = KeyboardUtils.hideKeyboard(this)

    fun showDarkenAnimation(view: View, animationDuration: Long) {
        tutorialDecorator.showDarkenAnimation(view, animationDuration)
    }

    fun showAppearAnimation(view: View, animationDuration: Long) {
        tutorialDecorator.showAppearAnimation(view, animationDuration)
    }

    fun showTranslatedAppearAnimation(view: View, animationDuration: Long, heightOffset: Float) {
        tutorialDecorator.showTranslatedAppearAnimation(view, animationDuration, heightOffset)
    }

    override fun onBackPressed() {
        //nothing to do
    }
}
