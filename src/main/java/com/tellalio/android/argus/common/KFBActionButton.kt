/*
 * A button with white, centred text in a bundled font and a rounded background from UIUtility. The
 * background is built once in init. Every layout pass resizes it to the button's current size and
 * sets it again as the background.
 */
package com.tellalio.android.argus.common

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatButton

class KFBActionButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatButton(context, attrs, defStyleAttr) {

    private val cornerRadius = 12f
    private lateinit var gradientDrawable: GradientDrawable

    init {
        // Converts the 12dp radius to pixels for this screen. At a density of 2.0 the radius
        // becomes 24px.
        val radiusPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            cornerRadius,
            context.resources.displayMetrics
        )
        gradientDrawable = UIUtility.shared.setupGradient(radiusPx)
        setupButton()
    }

    private fun setupButton() {
        setTitleColors()
        setupGradient()
        applyCustomFont()
        gravity = Gravity.CENTER
        requestLayout()
    }

    private fun setTitleColors() {
        setTextColor(context.getColor(android.R.color.white))
        setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The bounds are local to the view. For example, a button laid out from left 10 to right
        // 110 and top 0 to bottom 40 gets a 100 by 40 drawable.
        gradientDrawable.setBounds(0, 0, right - left, bottom - top)
        setBackground(gradientDrawable)
    }

    private fun setupGradient() {
        background = gradientDrawable
    }

    fun setTitleText(text: String) {
        // Only titles set through this method are uppercased. Setting text directly keeps its
        // case.
        this.text = text.uppercase()
    }

    private fun applyCustomFont() {
        val typeface = Typeface.createFromAsset(context.assets, "fonts/SanFranciscoDisplay-Medium.otf")
        setTypeface(typeface)
    }
}
