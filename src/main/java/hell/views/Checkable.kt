package hell.views

import hell.layouts.CheckablesGroup

/**
 * A checkable view that a [CheckablesGroup] can hold. Besides the framework checked state it
 * takes a listener for the view's own changes and one that its group installs.
 */
interface Checkable : android.widget.Checkable {
    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?)

    fun setOnCheckedChangeGroupListener(listener: CheckablesGroup.OnCheckedChangeCheckableGroupListener?)
}
