/*
 * Keeps its own checked flag, shows it to selectors through the drawable state, and reports each
 * real change first to its own listener and then to the listener a CheckablesGroup installs, which
 * lets the group uncheck the rest. A click calls toggle, which goes through setChecked, so clicks
 * and code share one path.
 */
package hell.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.tellalio.android.argus.core.R
import hell.layouts.CheckablesGroup

/**
 * A text view with a checked state (android:checked): a click toggles it, and selectors see
 * state_checked.
 */
class CheckableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle)
    : AppCompatTextView(context, attrs, defStyleAttr), Checkable {

    private var checked = false
    private var onCheckedChangeListener: OnCheckedChangeListener? = null
    private var groupListener: CheckablesGroup.OnCheckedChangeCheckableGroupListener? = null

    /**
     * Reads android:checked with the default style attribute, then refreshes the drawable state,
     * which was built while the flag was still false.
     */
    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.Checkable, defStyleAttr, 0)
        checked = a.getBoolean(R.styleable.Checkable_android_checked, false)
        a.recycle()
        refreshDrawableState()
        setOnClickListener { toggle() }
    }

    override fun isChecked() = checked

    override fun setChecked(checked: Boolean) {
        // Setting the value it already has fires no listener.
        if (this.checked == checked) return
        this.checked = checked
        refreshDrawableState()
        onCheckedChangeListener?.onCheckedChange(this, checked)
        groupListener?.onCheckedChanged(this, checked)
    }

    override fun toggle() {
        isChecked = !checked
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is asked for so that state_checked fits when merged.
        val states = super.onCreateDrawableState(extraSpace + 1)
        // Called from the super constructor too, before the field is assigned; it is false then.
        if (checked) mergeDrawableStates(states, intArrayOf(android.R.attr.state_checked))
        return states
    }

    override fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        onCheckedChangeListener = listener
    }

    override fun setOnCheckedChangeGroupListener(listener: CheckablesGroup.OnCheckedChangeCheckableGroupListener?) {
        groupListener = listener
    }
}
