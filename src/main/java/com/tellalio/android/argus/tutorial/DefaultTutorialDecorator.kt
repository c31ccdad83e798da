/*
 * Animates tutorial overlays with an accelerate-decelerate curve: dark panels fade from
 * transparent to 0.6 alpha, and bubbles and controls fade in to full alpha, some of them sliding
 * vertically as well. The filter bubble variant also sets up its page indicator and wires its Next
 * button, either to a caller's callback or to launching another activity by class name and
 * finishing the current one.
 */
package com.tellalio.android.argus.tutorial

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.tellalio.android.argus.tutorial.widget.TextBubbleWidget
import com.tellalio.android.argus.utils.UiUtils

class DefaultTutorialDecorator : TutorialDecorator {
    companion object {
        private const val DARKEN_ANIMATION_DURATION_MS = 1000L
        private const val FILTER_BUBBLE_ANIMATION_DURATION_MS = 1000L
        private const val DARKEN_ANIMATION_ALPHA = 0.6f
        private const val APPEAR_ANIMATION_ALPHA = 1f
    }

    override fun showDarkenAnimation(darkenPanel: View, secondPanel: View?) {
        showDarkenAnimation(darkenPanel)
        showDarkenAnimation(secondPanel)
    }

    override fun showFilterBubble(activity: Activity, filterBubble: TextBubbleWidget, pageIndicator: String,
                                  nextActivityName: String) {
        // Delegates to the callback overload; Next launches nextActivityName, which must be a
        // fully qualified class name, then finishes this page so it leaves the back stack.
        showFilterBubble(activity, filterBubble, pageIndicator) {
            // opens the next tutorial page by its class name
            val intent = Intent()
            intent.setClassName(activity, nextActivityName)
            activity.startActivity(intent)
            activity.finish()
        }
    }

    override fun showFilterBubble(activity: Activity, filterBubble: TextBubbleWidget, pageIndicator: String,
                                  onNextClick: () -> Unit) {
        // The bubble starts translateDelta below its rest position and slides up by the same
        // amount, so it ends at translationY 0 after 1000 ms.
        val translateDelta = UiUtils.px(43f)
        filterBubble.translationY = translateDelta.toFloat()
        filterBubble.animate().alpha(APPEAR_ANIMATION_ALPHA)
                .translationYBy(-translateDelta.toFloat())
                .setDuration(FILTER_BUBBLE_ANIMATION_DURATION_MS)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .withEndAction { filterBubble.alpha = APPEAR_ANIMATION_ALPHA }
        // "0" hides the indicator; any other string, for example "2", is shown as the indicator
        // text.
        when (pageIndicator) {
            "0" -> {
                filterBubble.setPageIndicatorVisibility(View.GONE)
            }
            else -> {
                filterBubble.setPageIndicatorVisibility(View.VISIBLE)
                filterBubble.setPageIndicatorText(pageIndicator)
            }
        }
        filterBubble.setOnNextClickListener { onNextClick() }
    }


    private fun showDarkenAnimation(panel: View?) {
        this.showDarkenAnimation(panel, DARKEN_ANIMATION_DURATION_MS)
    }

    override fun showAppearAnimation(view: View, animationDuration: Long) {
        view.animate().alpha(APPEAR_ANIMATION_ALPHA)
                .setDuration(animationDuration)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .withEndAction { view.alpha = APPEAR_ANIMATION_ALPHA }
    }

    override fun showTranslatedAppearAnimation(view: View, animationDuration: Long, heightOffset: Float) {
        // Unlike showAppearAnimation there is no end action forcing the final alpha, and
        // heightOffset is relative, added to whatever translationY the view already has.
        view.animate().alpha(APPEAR_ANIMATION_ALPHA).translationYBy(heightOffset)
                .setDuration(animationDuration)
                .setInterpolator(AccelerateDecelerateInterpolator());
    }

    override fun showDarkenAnimation(panel: View?, animationDuration: Long) {
        panel?.animate()
                ?.alpha(DARKEN_ANIMATION_ALPHA)
                ?.setDuration(animationDuration)
                ?.setInterpolator(AccelerateDecelerateInterpolator())
                ?.withStartAction {
                    panel.alpha = 0f
                    panel.visibility = View.VISIBLE
                }
    }
}
