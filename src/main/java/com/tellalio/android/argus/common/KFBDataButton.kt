/*
 * A button that, once handed a FrameLayout, fills that container with a dashboard card: a vertical
 * stack holding the title, the call-to-action label and a stats block, an info badge pinned to the
 * top end, an icon, and a bottom row with the last-updated text, a sub-label and an optional
 * arrow. The constructor only sets fonts, so setDataButton must run before updateButtonData or
 * setDataButtonImage, because both reach views through mContainer. updateButtonData then fills
 * every label from a string map and picks badge colours from its "infoLabelType" key. The init
 * flags make view creation happen once while later calls only change text and colours.
 */
package com.tellalio.android.argus.common

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.tellalio.android.argus.main_menu.ArgusIconMap
import com.tellalio.android.argus.view.CenteredCustomFontView

class KFBDataButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatButton(context, attrs, defStyle) {

    /**
     * Set by setupDataButton so that repeated calls do not add the card's views to the container a
     * second time.
     */
    var dataBtn: Boolean = false
    var cornerRadius = 12f
    /**
     * Container passed to setDataButton; the icon and image code finds or adds views through it,
     * so it stays null until then.
     */
    var mContainer: FrameLayout? = null
    var infoLabelType: String? = null
    /**
     * Tracks whether iconView has been replaced and added to the container, so later icon updates
     * only change its text.
     */
    var iconInit: Boolean = false
    var btnImageInit: Boolean = false
    var buttonImage: Drawable? = null

    var btnTitleLabel: TextView = TextView(context)
    var statsLabel: TextView = TextView(context)
    var statsDescLabel: TextView = TextView(context)
    var statsSubLabel: TextView = TextView(context)
    var iconView: CenteredCustomFontView = CenteredCustomFontView(context)
    var infoLabel: TextView = TextView(context)
    var infoLabelColor: Int = Color.WHITE
    var ctaLabel: TextView = TextView(context)
    var ctaSubLabel: TextView = TextView(context)
    var lastUpdatedLabel: TextView = TextView(context)
    var successColor = Color.parseColor("#008c15")
    var dangerColor = Color.RED
    var warningColor = Color.YELLOW
    var premiumColor = Color.parseColor("#f4ae1e")
    /**
     * Last colour given to the info badge background; 0 means no type matched and the badge is
     * transparent.
     */
    var infoLabelBGColor = 0
    var ctaStackView: LinearLayout = LinearLayout(context)


    /**
     * Runs after the property initializers above, so all labels already exist when the font is
     * applied.
     */
    init {
        setupButton()
    }

    private fun setupButton() {
        applyCustomFont()
        requestLayout()
    }

    fun setDataButton(container: FrameLayout) {
        setupDataButton(container)
    }

    /**
     * Builds the card layout once; the button itself only gets its text cleared and a new
     * background and is not added to the container here.
     */
    private fun setupDataButton(container: FrameLayout) {
        if (!dataBtn) {
            mContainer = container
            this.text = ""
            val stackView = createVerticalStackView(true)
            container.addView(stackView)
            setupTitleLabel()
            stackView.addView(btnTitleLabel)
            setupInfoLabel()
            container.addView(infoLabel)
            createCTAStackView()
            stackView.addView(ctaStackView)
            val statsStackView = createStatsStackView()
            stackView.addView(statsStackView)
            val bottomRowStackView = createBottomRowStackView(container.context)
            container.addView(bottomRowStackView)
            val layerDrawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                // 0.7 × 255 = 178.5, truncated to alpha 178 on black.
                setColor(Color.argb((0.7f * 255).toInt(), 0, 0, 0))
                // Inside apply this resolves to the drawable's corner radius rather than the class
                // field; 12dp is converted to pixels with the button's display metrics.
                cornerRadius =
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, context.resources.displayMetrics)
            }
            this.background = layerDrawable
            dataBtn = true
        }
    }

    fun disableCTA() {
        ctaStackView.visibility = View.GONE
    }

    fun enableCTA() {
        ctaStackView.visibility = View.VISIBLE
    }

    /**
     * An empty name returns at once and leaves any previous icon in place.
     */
    private fun setIconView(iconText: String) {
        if (iconText.isNotEmpty()) {
            if (!iconInit) {
                // Created on first use with a 65dp square, a 100dp left margin and a 30dp top
                // margin, then added directly to the container.
                iconView = CenteredCustomFontView(mContainer?.context).apply {
                    setTextColor(Color.WHITE)
                    val layoutParams = LinearLayout.LayoutParams(
                        UIUtility.shared.dpToPx(65, this.context),
                        UIUtility.shared.dpToPx(65, this.context)
                    ).apply {
                        rightMargin = UIUtility.shared.dpToPx(10, context)
                        leftMargin = UIUtility.shared.dpToPx(100, context)
                        topMargin = UIUtility.shared.dpToPx(30, context)
                    }
                    this.layoutParams = layoutParams
                }
                mContainer?.addView(iconView)
                iconInit = true
            }
            // The icon is a glyph: the name is looked up in ArgusIconMap and the result drawn as
            // text, 38dp converted to pixels and applied as a pixel size.
            iconView.text = ArgusIconMap.getInstance()[iconText]
            iconView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtility.shared.dpToPx(38, context).toFloat())
            iconView.invalidate()
        }
    }

    /**
     * Adds the image to the stats row tagged 99 by createStatsStackView; if setDataButton has not
     * run, mContainer is null and nothing is added.
     */
    fun setDataButtonImage(image: Drawable?) {
        buttonImage = image
        if (image != null) {
            val stackView =
                mContainer?.findViewWithTag<LinearLayout>(99)
            val imageView = ImageView(context).apply {
                setImageDrawable(image)
                scaleType = ImageView.ScaleType.FIT_CENTER
                layoutParams = LinearLayout.LayoutParams(50, 50)
            }
            // Only the first non-null image is attached; later calls still store buttonImage and
            // build an ImageView, but it is not added.
            if (!btnImageInit) {
                stackView?.addView(imageView)
                btnImageInit = true
            }
        }
    }

    /**
     * Every stack made here carries tag 102; withLayoutParams adds 10dp side and bottom margins
     * and a 22dp top margin, which only the main stack uses.
     */
    private fun createVerticalStackView(withLayoutParams: Boolean): LinearLayout {
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            if (withLayoutParams) {
                setMargins(
                    UIUtility.shared.dpToPx(10, context),
                    UIUtility.shared.dpToPx(22, context),
                    UIUtility.shared.dpToPx(10, context),
                    UIUtility.shared.dpToPx(10, context)
                )
            }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            this.layoutParams = layoutParams
            tag = 102
        }
    }

    /**
     * Takes the tag from its argument instead of a fixed value; margins are never set.
     */
    private fun createVerticalCTAStackView(withLayoutParams: Int): LinearLayout {
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            this.layoutParams = layoutParams
            tag = withLayoutParams

        }
    }

    private fun createHorizontalStackView(withLayoutParams: Boolean): LinearLayout {
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            if (withLayoutParams) {
                setMargins(0, 0, 0, 0)
            }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            this.layoutParams = layoutParams
        }
    }

    /**
     * Replaces whatever layout params the view had with wrap-content params whose right margin is
     * spacing pixels.
     */
    private fun addViewWithSpacing(stackView: LinearLayout, view: View, spacing: Int) {
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(0, 0, spacing, 0)
        }
        view.layoutParams = layoutParams
        stackView.addView(view)
    }

    private fun setupTitleLabel() {
        btnTitleLabel.apply {
            textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            setTextColor(Color.parseColor("#2675C2"))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        }
    }

    /**
     * Pinned to the top end of the FrameLayout; padding is in raw pixels, not dp.
     */
    private fun setupInfoLabel() {
        infoLabel.apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.END or Gravity.TOP
            }
            textAlignment = View.TEXT_ALIGNMENT_CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            setTextColor(infoLabelColor)
            // The initial text colour comes from infoLabelColor, but updateButtonData later
            // overwrites it for each badge type.
            setPadding(20, 5, 20, 5)
        }
    }

    /**
     * Reassigns ctaStackView, so enableCTA and disableCTA affect this stack only once
     * setupDataButton has run.
     */
    private fun createCTAStackView() {
        ctaStackView = createVerticalStackView(false).apply {
            ctaLabel.apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f)
                setTextColor(Color.WHITE)
            }
            addView(ctaLabel)
        }
    }

    /**
     * Nesting is horizontal → vertical → [row tagged 99 with statsLabel and statsDescLabel, then
     * statsSubLabel]; the tag lets setDataButtonImage append to that row.
     */
    private fun createStatsStackView(): LinearLayout {
        val stackView = createHorizontalStackView(false)
        val stackView2 = createVerticalStackView(false)
        val stackView3 = createHorizontalStackView(true).apply {
            tag = 99
        }

        statsLabel.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 30f)
            setTextColor(Color.WHITE)
        }

        statsDescLabel.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setTextColor(Color.LTGRAY)
        }

        statsSubLabel.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            setTextColor(Color.WHITE)
        }

        // 10dp right margin separates the number from its description on the same row.
        addViewWithSpacing(stackView3, statsLabel, UIUtility.shared.dpToPx(10, context))
        addViewWithSpacing(stackView3, statsDescLabel, 0) // Sin spacing extra después de statsDescLabel

        stackView2.apply {
            addView(stackView3)
            addView(statsSubLabel)
        }

        stackView.addView(stackView2)
        return stackView
    }


    /**
     * The LinearLayout keeps its default horizontal orientation, so the labels and arrow sit side
     * by side along the card's bottom edge.
     */
    private fun createBottomRowStackView(context: Context): LinearLayout {
        val stackView = LinearLayout(context).apply {
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.BOTTOM
                setMargins(
                    UIUtility.shared.dpToPx(10, context),
                    UIUtility.shared.dpToPx(10, context),
                    UIUtility.shared.dpToPx(10, context),
                    UIUtility.shared.dpToPx(10, context)
                )
            }
            this.layoutParams = layoutParams
        }

        lastUpdatedLabel.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            setTextColor(Color.LTGRAY)
        }

        ctaSubLabel.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            setTextColor(Color.LTGRAY)
        }

        stackView.addView(lastUpdatedLabel)
        stackView.addView(ctaSubLabel)

        // When the cached image is missing, the row has no spacer and no arrow.
        val arrowRightImage = UIUtility.shared.cachedImage( context,"arrow_right")
        if(arrowRightImage != null){
            val bitmap  = drawableToBitmap(arrowRightImage)
            val imageView = ImageView(context).apply {
                setImageBitmap(bitmap)
                contentDescription = "arrow_right"
                scaleType = ImageView.ScaleType.FIT_CENTER
                layoutParams = LinearLayout.LayoutParams(dpToPx(20), dpToPx(20))
            }
            val space = Space(context).apply {
                // Weight 1 with zero size makes the Space absorb all leftover width, pushing the
                // 20dp arrow to the end of the row.
                layoutParams = LinearLayout.LayoutParams(0, 0, 1f) // Espacio que se expande y empuja la flecha al final
            }
            stackView.addView(space)
            stackView.addView(imageView)
        }

        return stackView
    }

    /**
     * Missing keys become empty strings, so a partial map clears labels it does not mention; the
     * title is uppercased without locale rules.
     */
    fun updateButtonData(dict: Map<String, String>) {
        btnTitleLabel.text = dict["titleLabel"]?.uppercase() ?: ""
        statsLabel.text = dict["statsLabel"] ?: ""
        statsDescLabel.text = dict["statsDescLabel"] ?: ""
        statsSubLabel.text = dict["statsSubLabel"] ?: ""
        lastUpdatedLabel.text = dict["lastUpdatedLabel"] ?: ""
        infoLabel.text = dict["infoLabel"] ?: ""
        ctaLabel.text = dict["ctaLabel"] ?: ""
        ctaSubLabel.text = dict["ctaSubLabel"] ?: ""
        setIconView(dict["statsIconName"] ?: "")
        // Runs after statsLabel has its new text so the line layout follows the current value.
        setupStatsLabel(statsLabel.text.toString())

        // Any other value, including a missing key, gives a transparent badge with white text.
        when (dict["infoLabelType"]) {
            "danger" -> {
                setInfoLabelBackgroundColor(dangerColor)
                setInfoLabelTextColor(Color.WHITE)
            }
            "warning" -> {
                setInfoLabelBackgroundColor(warningColor)
                setInfoLabelTextColor(Color.BLACK)
            }
            "success" -> {
                setInfoLabelBackgroundColor(successColor)
                setInfoLabelTextColor(Color.WHITE)
            }
            "premium" -> {
                setInfoLabelBackgroundColor(premiumColor)
                setInfoLabelTextColor(Color.BLACK)
            }
            else -> {
                setInfoLabelBackgroundColor(0)
                setInfoLabelTextColor(Color.WHITE)
            }
        }
    }

    /**
     * Only labels longer than 8 characters change the layout: "12,345 km" (9 chars, has a space)
     * switches to unlimited lines with no ellipsis, while "1234567890" (10 chars, no space)
     * becomes single-line at 22sp. Shorter labels leave the current settings in place, and no
     * branch restores earlier ones.
     */
    fun setupStatsLabel(label: String) {
        if (label.length > 8) {
            val firstSpaceIndex = indexOfFirstSpace(label)
            if (firstSpaceIndex != -1) {
                statsLabel.apply {
                    maxLines = Int.MAX_VALUE
                    isSingleLine = false
                    ellipsize = null
                }
            } else {
                statsLabel.isSingleLine = true
                statsLabel.textSize = 22f
            }
        }
    }

    fun indexOfFirstSpace(text: String):Int{
        return text.indexOf(' ');
    }

    private fun setInfoLabelBackgroundColor(color: Int){
        this.infoLabelBGColor = color;
        val gradientDrawable = GradientDrawable().apply {
            setColor(this@KFBDataButton.infoLabelBGColor)
            // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so
            // only the top-right and bottom-left corners are rounded, by 20px.
            cornerRadii = floatArrayOf(0f, 0f, 20f, 20f, 0f, 0f, 20f, 20f)
        }
        this.infoLabel.background = gradientDrawable
    }

    private fun setInfoLabelTextColor(color:Int){
        this.infoLabel.setTextColor(color)
    }

    /**
     * Uses the system display density, not the view's context; at density 2.0, 20dp gives 40px,
     * and fractions are truncated.
     */
    private fun dpToPx(dp: Int): Int {
        val density = Resources.getSystem().displayMetrics.density
        return (dp * density).toInt()
    }

    /**
     * A BitmapDrawable's own bitmap is returned directly; any other drawable is rendered once at
     * its intrinsic size onto a new ARGB_8888 bitmap.
     */
    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }

        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        return bitmap
    }


    /**
     * Loads the typeface from the app's assets on each call; only the title also gets bold style.
     * iconView is not included and keeps its own font.
     */
    private fun applyCustomFont() {
        val font = Typeface.createFromAsset(
            context.assets,
            "fonts/SanFranciscoDisplay-Medium.otf"
        )
        btnTitleLabel.setTypeface(font, Typeface.BOLD)
        statsLabel.setTypeface(font)
        statsDescLabel.setTypeface(font)
        statsSubLabel.setTypeface(font)
        infoLabel.setTypeface(font)
        ctaLabel.setTypeface(font)
        ctaSubLabel.setTypeface(font)
        lastUpdatedLabel.setTypeface(font)
    }
}
