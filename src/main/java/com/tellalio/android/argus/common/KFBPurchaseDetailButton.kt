package com.tellalio.android.argus.common

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton

/**
 * A purchase option button whose texts sit in the frame around it: a title, the original price
 * struck through beside the offer price, a per-month tag, a limited-time-offer line, and an info
 * badge at the top. [setPurchaseButton] puts the texts into the frame; they follow the button's
 * visibility.
 */
class KFBPurchaseDetailButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.appcompat.R.attr.buttonStyle)
    : AppCompatButton(context, attrs, defStyleAttr) {

    val btnTitleLabel: TextView = TextView(context)
    val originalPriceLabel: DiagonalStrikethroughTextView = DiagonalStrikethroughTextView(context)
    val ltoLabel: TextView = TextView(context)
    val tagLabel: TextView = TextView(context)
    val infoLabel: TextView = TextView(context)
    private val offerPriceLabel: TextView = TextView(context)

    /** Trial days of the offer, 0 without a trial. */
    var trialPeriod: Int = 0
    var buttonUrl: String? = null

    // Holds the texts in the frame; null until setPurchaseButton.
    private var overlay: FrameLayout? = null

    /** Done once: later calls keep the texts where the first call put them. */
    fun setPurchaseButton(container: FrameLayout) {
        if (overlay != null) return
        text = ""
        val priceRow = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            addView(originalPriceLabel)
            addView(offerPriceLabel)
        }
        originalPriceLabel.setPadding(0, 0, (8 * resources.displayMetrics.density).toInt(), 0)
        val stack = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            addView(btnTitleLabel)
            addView(priceRow)
            addView(tagLabel)
            addView(ltoLabel)
        }
        overlay = FrameLayout(context).apply {
            addView(stack, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            addView(infoLabel, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.CENTER_HORIZONTAL))
            visibility = this@KFBPurchaseDetailButton.visibility
        }
        container.addView(overlay, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT))
    }

    /** Shows the offer price in bold beside the struck-through original price. */
    fun setAttributedTextForOffer(offerPrice: String) {
        offerPriceLabel.text = SpannableString(offerPrice).apply {
            setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Null while the super constructor runs.
        overlay?.visibility = visibility
    }
}
