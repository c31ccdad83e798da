/*
 * An image view that flips a checked flag on each click and exposes it as the Android checked
 * drawable state, so state-list drawables can restyle it. setChecked stores the flag, refreshes
 * the drawable state and informs a group listener; toggle goes through setChecked, then also
 * informs the view's own listener.
 */
package hell.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import hell.layouts.CheckablesGroup

class CheckableImageView(context: Context, attrs: AttributeSet): AppCompatImageView(context, attrs), Checkable {
    companion object {
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
    }

    private var mChecked = false

    var onCheckedChangedListener: OnCheckedChangeListener? = null
    var onCheckedChangeCheckableGroupListener: CheckablesGroup.OnCheckedChangeCheckableGroupListener? = null

    init {
        setOnClickListener {
            toggle()
        }
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot for the checked state
        val states = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked)
            mergeDrawableStates(states, CHECKED_STATE_SET)
        return states
    }

    override fun toggle() {
        // Property syntax calls setChecked, so the group listener fires before the own listener.
        isChecked = !mChecked
        // Only toggle notifies the own listener, after the new state is stored; calling setChecked
        // directly changes state without notifying it (only the group is told).
        onCheckedChangedListener?.onCheckedChange(this as Checkable, isChecked)
    }

    override fun isChecked() = mChecked

    override fun setChecked(checked: Boolean) {
        // Setting the current value again returns early with no redraw and no group callback, so
        // calling setChecked(true) twice notifies the group once.
        if (mChecked == checked) return
        mChecked = checked
        // Makes the view call onCreateDrawableState again, which adds or drops state_checked.
        refreshDrawableState()
        onCheckedChangeCheckableGroupListener?.onCheckedChanged(this, checked)
    }

    override fun setOnCheckedChangeListener(onCheckedChangedListener: OnCheckedChangeListener?) {
        this.onCheckedChangedListener = onCheckedChangedListener
    }

    override fun setOnCheckedChangeGroupListener(onCheckedChangeCheckableGroupListener: CheckablesGroup.OnCheckedChangeCheckableGroupListener?) {
        this.onCheckedChangeCheckableGroupListener = onCheckedChangeCheckableGroupListener
    }
}
