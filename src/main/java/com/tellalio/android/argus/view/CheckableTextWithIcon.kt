/*
 * Inflates a text-and-image row into a frame layout and makes it a checkable item that a
 * checkables group can drive. Clicks on the layout or on its image reach toggle, which goes
 * through setChecked. setChecked stores the state, mirrors it on the image, and then notifies the
 * plain listener and then the group listener.
 */
package com.tellalio.android.argus.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.tellalio.android.argus.core.R
import com.tellalio.android.argus.exercises.databinding.ViewCustomRadioBinding
import hell.layouts.CheckablesGroup
import hell.views.Checkable
import hell.views.OnCheckedChangeListener

class CheckableTextWithIcon : FrameLayout, Checkable {
    /**
     * Extra drawable state that onCreateDrawableState merges in while the view is checked.
     */
    private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)

    private var onCheckedChangedListener: OnCheckedChangeListener? = null
    private var onCheckedChangeCheckableGroupListener: CheckablesGroup.OnCheckedChangeCheckableGroupListener? = null
    /**
     * True while listeners are being notified; any setChecked call made during that time is
     * dropped.
     */
    private var broadcasting = false
    private var _checked = false

    private lateinit var binding: ViewCustomRadioBinding


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = ViewCustomRadioBinding.inflate(LayoutInflater.from(context), this, true)

        setOnClickListener { toggle() }

        // Clicks on the image are forwarded to the layout's own click listener, so both click
        // paths toggle the state the same way.
        binding.customRadioImageView.setOnClickListener { performClick() }

        val attributes = context.obtainStyledAttributes(attrs, R.styleable.CheckableTextWithIcon, defStyleAttr, 0)
        // The custom_text attribute is required in layouts; the !! throws when it is missing from the layout.
        val text = attributes.getString(R.styleable.CheckableTextWithIcon_custom_text)
        binding.customRadioTextView.text = if (attrs == null) text else text!!
        attributes.recycle()
    }

    override fun setChecked(checked: Boolean) {
        if (_checked == checked) {
            return
        }

        // A listener that reacts to the change by calling setChecked again cannot start a second,
        // nested round of notifications.
        if (broadcasting) {
            return
        }

        _checked = checked
        refreshImageState()
        broadcasting = true
        onCheckedChangedListener?.onCheckedChange(this, _checked)
        onCheckedChangeCheckableGroupListener?.onCheckedChanged(this, _checked)
        broadcasting = false
    }

    private fun refreshImageState() {
        binding.customRadioImageView.isChecked = _checked
    }

    override fun isChecked(): Boolean {
        return _checked
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is requested so that the checked state fits when it is merged in.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState!!
    }

    override fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        this.onCheckedChangedListener = listener
    }

    override fun setOnCheckedChangeGroupListener(listener: CheckablesGroup.OnCheckedChangeCheckableGroupListener?) {
        this.onCheckedChangeCheckableGroupListener = listener
    }

    override fun toggle() {
        // Uses the isChecked property setter, so toggling notifies listeners just as a direct
        // setChecked call does.
        isChecked = !isChecked
    }
}
