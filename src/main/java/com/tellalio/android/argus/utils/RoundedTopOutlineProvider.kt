package com.tellalio.android.argus.utils

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * An outline with only the top corners rounded by [radius] pixels, for shadows of cards whose
 * bottom joins other content.
 */
class RoundedTopOutlineProvider(private val radius: Float) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        // The rectangle reaches past the bottom edge by the radius, so the bottom corners are cut
        // off and stay square.
        outline.setRoundRect(0, 0, view.width, view.height + radius.toInt(), radius)
    }
}
