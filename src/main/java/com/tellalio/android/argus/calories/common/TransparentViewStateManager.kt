/*
 * Lets an implementer show or hide a transparent view from an integer visibility value.
 */
package com.tellalio.android.argus.calories.common

interface TransparentViewStateManager {
    fun showTransparentView(visible: Int)
}
