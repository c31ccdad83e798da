package hell.views

/**
 * Told when a [Checkable] changes its checked state.
 */
fun interface OnCheckedChangeListener {
    fun onCheckedChange(checkable: Checkable, isChecked: Boolean)
}
