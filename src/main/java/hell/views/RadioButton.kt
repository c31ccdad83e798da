package hell.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import hell.layouts.CheckablesGroup

/**
 * A radio button for a [CheckablesGroup]: like the framework one, a click only checks it, and the
 * group unchecks the others.
 */
class RadioButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.appcompat.R.attr.radioButtonStyle)
    : AppCompatRadioButton(context, attrs, defStyleAttr), Checkable {

    // Both stay null while the super constructor calls setChecked. Inside this class the simple
    // name OnCheckedChangeListener means CompoundButton's, so hell's is named in full.
    private var checkableListener: hell.views.OnCheckedChangeListener? = null
    private var groupListener: CheckablesGroup.OnCheckedChangeCheckableGroupListener? = null

    override fun setChecked(checked: Boolean) {
        val changed = checked != isChecked
        super.setChecked(checked)
        if (changed) {
            checkableListener?.onCheckedChange(this, checked)
            groupListener?.onCheckedChanged(this, checked)
        }
    }

    override fun setOnCheckedChangeListener(listener: hell.views.OnCheckedChangeListener?) {
        checkableListener = listener
    }

    override fun setOnCheckedChangeGroupListener(listener: CheckablesGroup.OnCheckedChangeCheckableGroupListener?) {
        groupListener = listener
    }
}
