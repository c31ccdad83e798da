package hell.layouts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.tellalio.android.argus.core.R
import hell.views.Checkable

/**
 * A linear layout that keeps at most one of its [Checkable] children checked, like a RadioGroup.
 * With nestedCheckables the checkables may sit anywhere below it, not only as direct children.
 * android:checkedButton names the child checked after inflation.
 */
class CheckablesGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /** Told the new checked id, or View.NO_ID when the checked item was unchecked. */
    fun interface OnItemCheckedChangeListener {
        fun onCheckedChanged(group: CheckablesGroup?, checkedId: Int)
    }

    /** Installed by the group on each of its checkables. */
    fun interface OnCheckedChangeCheckableGroupListener {
        fun onCheckedChanged(checkable: Checkable, isChecked: Boolean)
    }

    var checkedId: Int = View.NO_ID
        private set

    val checkableCount: Int
        get() = getCheckables().size

    private val nestedCheckables: Boolean
    private val initialCheckedId: Int
    private var itemListener: OnItemCheckedChangeListener? = null
    private var uncheckingOthers = false
    private val childListener = OnCheckedChangeCheckableGroupListener { checkable, isChecked -> onChildCheckedChanged(checkable, isChecked) }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CheckablesGroup)
        nestedCheckables = a.getBoolean(R.styleable.CheckablesGroup_nestedCheckables, false)
        initialCheckedId = a.getResourceId(R.styleable.CheckablesGroup_android_checkedButton, View.NO_ID)
        a.recycle()
    }

    fun setOnItemCheckedChangeListener(listener: OnItemCheckedChangeListener?) {
        itemListener = listener
    }

    /** The checkables in layout order. */
    fun getCheckables(): List<Checkable> = ArrayList<Checkable>().also { collect(this, it) }

    fun getCheckableAt(index: Int): Checkable = getCheckables()[index]

    /** Checks the checkable with this id, which unchecks the others. */
    fun check(id: Int) {
        (findViewById<View>(id) as? Checkable)?.isChecked = true
    }

    private fun collect(parent: ViewGroup, into: MutableList<Checkable>) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (child is Checkable) into.add(child)
            else if (nestedCheckables && child is ViewGroup) collect(child, into)
        }
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        register(child)
    }

    private fun register(view: View) {
        if (view is Checkable) {
            view.setOnCheckedChangeGroupListener(childListener)
            if (view.isChecked) onChildCheckedChanged(view, true)
        } else if (nestedCheckables && view is ViewGroup) {
            for (i in 0 until view.childCount) register(view.getChildAt(i))
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (initialCheckedId != View.NO_ID) check(initialCheckedId)
    }

    private fun onChildCheckedChanged(checkable: Checkable, isChecked: Boolean) {
        if (uncheckingOthers) return
        val id = (checkable as View).id
        if (isChecked) {
            uncheckingOthers = true
            for (other in getCheckables()) {
                if (other !== checkable && other.isChecked) other.isChecked = false
            }
            uncheckingOthers = false
            setCheckedId(id)
        } else if (id == checkedId) {
            setCheckedId(View.NO_ID)
        }
    }

    private fun setCheckedId(id: Int) {
        checkedId = id
        itemListener?.onCheckedChanged(this, id)
    }
}
