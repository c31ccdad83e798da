/*
 * A horizontal heart-rate bar that labels zones along its width and marks the current reading with
 * a pointer. The constructors run setUpUI and then setUpBackground, both of which subclasses
 * override. calculateProgress turns heart rates into a progress from 0 to 1, moves the pointer,
 * picks the current section and redraws. onDraw paints the displayed section labels and the two
 * pointer drawables whose bounds reloadPointer sets, and onSizeChanged rescales the text and the
 * pointer.
 */
package com.tellalio.android.argus.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import com.tellalio.android.argus.R
import kotlin.math.roundToInt

open class RainbowView : RelativeLayout {
    companion object {
        /**
         * Width-to-height ratio of the pointer drawables; a 40 px wide pointer is 40 / 1.375 = 29
         * px tall.
         */
        const val ASSET_RATIO = 1.375f
    }

    protected var progress: Float = 0f

    var currentSection: Section? = null
        private set

    protected var sections = listOf<Section>()
    protected var displayableSections = listOf<Section>()

    private lateinit var paint: Paint
    private lateinit var bounds: Rect
    private var drawableTop: Drawable? = null
    private var drawableBottom: Drawable? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    private fun init(context: Context) {
        setUpUI(context)
        setUpBackground()
    }

    protected open fun setUpUI(context: Context) {
        setWillNotDraw(false)

        paint = Paint()
        paint.isAntiAlias = true
        paint.color = 0xff000000.toInt()
        bounds = Rect()

        sections = createSections()
        // Only labelled sections are drawn, while reloadCurrentSection picks from the full list.
        displayableSections = sections.filter { it.isDisplayed }

        drawableTop = ResourcesCompat.getDrawable(
            context.resources,
            R.drawable.heart_rate_indicator_top,
            context.theme
        )
        drawableBottom = ResourcesCompat.getDrawable(
            context.resources,
            R.drawable.heart_rate_indicator_bottom,
            context.theme
        )
    }

    protected open fun createSections(): List<Section> {
        return mutableListOf<Section>().apply {
            add(Section("REST", 0.064f, R.color.rest_zone_section_color))
            add(Section("WARM UP", 0.242f, R.color.warm_up_zone_section_color))
            add(Section("FAT BURN", 0.418f, R.color.fat_burn_zone_section_color))
            add(Section("CARDIO", 0.605f, R.color.cardio_zone_section_color))
            add(Section("XTREME", 0.782f, R.color.extreme_zone_section_color))
            add(Section("MAX", 0.932f, R.color.max_zone_section_color))
        }
    }

    protected open fun setUpBackground() {
        setBackgroundResource(getBackgroundResource())
    }

    @DrawableRes
    private fun getBackgroundResource(): Int {
        return R.drawable.heart_rate_indicator_background
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        for (section in displayableSections) {
            paint.getTextBounds(section.text, 0, section.text.length, bounds)
            canvas.drawText(
                section.text,
                width * section.positionPercentage - bounds.exactCenterX(),
                ((height + bounds.height()) / 2 - bounds.bottom).toFloat(),
                paint
            )
        }

        drawableTop!!.draw(canvas)
        drawableBottom!!.draw(canvas)
    }

    fun calculateProgress(rHR: Int, mHR: Int, currentBpm: Int): Section? {
        // Example: resting 60, maximum 200 and current 130 give 70 / 140 = 0.5. Readings outside
        // that range are clamped to 0 or 1.
        progress = (currentBpm - rHR).toFloat() / (mHR - rHR).toFloat()

        if (progress < 0) progress = 0F
        if (progress > 1) progress = 1F

        reloadPointer()
        reloadCurrentSection()

        invalidate()

        return currentSection
    }

    private fun reloadCurrentSection() {
        // Sections split progress into equal bands by index, not by positionPercentage. With six
        // sections, progress 0.5 gives index 3, which is CARDIO, and progress 1 gives index 6,
        // which maps to the last section.
        val sectionIndex = (sections.size * progress).toInt()

        currentSection = if (sectionIndex >= sections.size) sections.last() else sections[sectionIndex]
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Text size is the height divided by 3.5, e.g. 20 px for a view 70 px tall.
        paint.textSize = (h / 3.5).toFloat()

        reloadPointer()
    }

    protected open fun reloadPointer() {
        // The pointer width is height / 4.5, centred on progress times width, with the top
        // drawable at the top edge and the bottom one at the bottom edge. For example, height 90
        // gives a pointer 20 px wide and 14 px tall.
        val size = (height / 4.5).toInt()
        val pointerStart = (progress * width - size / 2.0).toInt()
        val pointerEnd = pointerStart + size
        val pointerHeight = (size / ASSET_RATIO).toInt()

        drawableTop!!.setBounds(pointerStart, 0, pointerEnd, pointerHeight)
        drawableBottom!!.setBounds(pointerStart, height - pointerHeight, pointerEnd, height)
    }

    class Section(
        val text: String,
        val positionPercentage: Float,
        @ColorRes val colorRes: Int,
        val isDisplayed: Boolean = true
    )
}
