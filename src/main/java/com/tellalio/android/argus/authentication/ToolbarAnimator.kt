/*
 * Fades a toolbar in or out with alpha animations and sets its final visibility when each
 * animation ends; both calls do nothing when showToolbar is false.
 */
package com.tellalio.android.argus.authentication

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

import androidx.appcompat.widget.Toolbar

/**
 * Animates toolbar.
 * @param toolbar toolbar to animate.
 * @param showToolbar whether toolbar animations are enabled.
 */
class ToolbarAnimator(private val toolbar: Toolbar, private val showToolbar: Boolean) {
    /**
     * Shows toolbar with animation.
     */
    fun show() {
        if (!showToolbar) {
            return
        }
        // Made visible before fading in, since a gone view would not draw the animation.
        toolbar.visibility = View.VISIBLE
        toolbar.startAnimation(createShowAnimaton())
    }

    /**
     * Hides toolbar with animation.
     */
    fun hide() {
        if (!showToolbar) {
            return
        }
        // The toolbar stays visible during the fade-out and becomes GONE only in the end listener,
        // so it leaves the layout after the fade.
        toolbar.startAnimation(createHidenimaton())
    }

    private fun createAlphaAnimation(from: Double, to: Double, onEndVisibility: Int): Animation {
        val anim: Animation = AlphaAnimation(from.toFloat(), to.toFloat())
        // Duration in milliseconds, shared by both directions.
        anim.duration = 500
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                toolbar.visibility = onEndVisibility
            }
        })
        return anim
    }

    private fun createShowAnimaton(): Animation {
        return createAlphaAnimation(0.0, 1.0, View.VISIBLE)
    }

    private fun createHidenimaton(): Animation {
        return createAlphaAnimation(1.0, 0.0, View.GONE)
    }
}
