package com.tellalio.android.argus.goals

/**
 * Something drawn at one dot of a DottedSeekBar: a caption, a number label or the dot itself.
 */
data class DottedSeekBarElement<T>(val position: Int, val value: T)
