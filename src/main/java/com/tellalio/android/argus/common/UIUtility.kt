/*
 * Holds shared UI helpers behind a single lazily created instance. It looks up drawables by
 * resource name and caches them, styles and sizes buttons, builds gradient backgrounds from the
 * start and end hex colors, turns bold tags into spans, fills brace placeholders, overlays a
 * diagonal line view and converts dp to pixels. The color fields are mutable and are read each
 * time a gradient is built, so a change affects only gradients made afterwards. The image cache
 * lives as long as the instance and is shared by all callers.
 */
package com.tellalio.android.argus.common

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.tellalio.android.argus.core.R
import java.util.regex.Pattern

class UIUtility private constructor() {
    /**
     * setupGradient parses startColorHex and endColorHex with Color.parseColor, so they must stay
     * in "#RRGGBB" form.
     */
    var startColorHex = "#2D80D1"
    var endColorHex = "#1863AE"
    var startColorString = "2D80D1"
    var endColorString = "1863AE"
    var premiumColorHex = "#F4AE1E"
    val cornerRadius: Float = 12.0f
    /**
     * The cache is keyed by the drawable's resource name, and entries are never removed.
     */
    private val imageCache = mutableMapOf<String, Drawable>()
    private var isActionButtonSetup = false
    private var isDataButtonSetup = false

    companion object {
        /**
         * Kotlin's default lazy mode is synchronized, so concurrent first accesses still build
         * only one instance.
         */
        val shared by lazy { UIUtility() }
    }

    /**
     * A cache hit returns the same Drawable object every time. On a miss, the name is resolved to
     * an id, and id 0 (no such drawable) returns null. Only non-null drawables are cached, so a
     * missing name is looked up again on each call.
     */
    fun cachedImage(context: Context, imageName: String): Drawable? {
        imageCache[imageName]?.let { return it }
        val resId = context.resources.getIdentifier(imageName, "drawable", context.packageName)
        if (resId == 0) return null
        val drawable = ContextCompat.getDrawable(context, resId)
        drawable?.let { imageCache[imageName] = it }
        return drawable
    }

    /**
     * The title is uppercased, so "save" shows as "SAVE". The bold typeface is derived from the
     * button's current one.
     */
    fun setupActionButton(button: Button, context: Context, title: String, normalColor: Int) {
        button.setBackgroundResource(R.drawable.button_background)
        button.setTextColor(normalColor)
        button.text = title.uppercase()
        button.textAlignment = View.TEXT_ALIGNMENT_CENTER
        button.textSize = 14f
        button.typeface = android.graphics.Typeface.create(button.typeface, android.graphics.Typeface.BOLD)
    }

    fun padButtonImageBottom(button: Button, padding: Int) {
        button.compoundDrawablePadding = padding
    }

    /**
     * The button must already have layout params. Assigning them back is what asks the view to lay
     * out again.
     */
    fun setButtonHeight(button: Button, height: Int) {
        val params = button.layoutParams
        params.height = height
        button.layoutParams = params
    }

    fun setButtonWidth(button: Button, width: Int) {
        val params = button.layoutParams
        params.width = width
        button.layoutParams = params
    }

    /**
     * BOTTOM_TOP puts startColorHex at the bottom and endColorHex at the top.
     */
    fun setupGradient(cornerRadius: Float): GradientDrawable {
        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.BOTTOM_TOP,
            intArrayOf(Color.parseColor(startColorHex), Color.parseColor(endColorHex))
        )
        gradientDrawable.cornerRadius = cornerRadius
        return gradientDrawable
    }

    fun addGradientBackground(view: View) {
        view.background = setupGradient(cornerRadius)
    }

    /**
     * For "a <b>bc</b> d", group 1 "bc" spans 5..7. Deleting "<b>" shifts that span to 2..4, and
     * the result is "a bc d" with "bc" bold. The match is non-greedy, so each tag pair gets its
     * own span. Unpaired tags are deleted without bolding anything.
     */
    fun parseBoldTags(input: String): SpannableStringBuilder {
        val spannable = SpannableStringBuilder(input)
        val pattern = Pattern.compile("<b>(.*?)</b>")
        val matcher = pattern.matcher(input)
        while (matcher.find()) {
            spannable.setSpan(StyleSpan(android.graphics.Typeface.BOLD), matcher.start(1), matcher.end(1), android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Remove the tags in place so the bold spans shift along with the text
        for (tag in listOf("<b>", "</b>")) {
            var index = spannable.indexOf(tag)
            while (index >= 0) {
                spannable.delete(index, index + tag.length)
                // The search resumes at the same index because the deletion moved the following
                // text into it.
                index = spannable.indexOf(tag, index)
            }
        }
        return spannable
    }

    /**
     * Every {...} placeholder gets the same value: "Hi {a}, {b}" with "Ann" gives "Hi Ann, Ann".
     * Escaping "$" keeps it literal, since a Regex replacement reads "$" as a group reference.
     */
    fun replaceTextInBrackets(fullText: String, variableValue: String): String {
        val pattern = Regex("\\{.*?\\}")
        return pattern.replace(fullText, variableValue.replace("$", "\\$"))
    }

    /**
     * The size copies the label's current width and height, which are 0 until the label has been
     * laid out.
     */
    fun setDiagonalLine(label: TextView, container: FrameLayout) {
        val lineLayer = DiagonalLineView(label.context)
        lineLayer.layoutParams = FrameLayout.LayoutParams(label.width, label.height)
        container.addView(lineLayer)
    }

    /**
     * The result is truncated, not rounded: 5 dp at density 2.625 gives 13.125 and returns 13.
     */
    fun dpToPx(dp: Int, context: Context): Int {
        return (dp * context.resources.displayMetrics.density).toInt()
    }
}
