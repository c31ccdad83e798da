/*
 * A variant of the rainbow heart-rate bar that draws its colour bar as a left-to-right gradient in
 * a bound layout and moves an inflated pointer view along it. The base constructor calls setUpUI
 * and then setUpBackground, so the binding is inflated first and the background is then applied to
 * it. Section positions match the base class, but none of the sections is displayed, so no labels
 * are drawn while currentSection still resolves.
 */
package com.tellalio.android.argus.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.tellalio.android.argus.R
import com.tellalio.android.argus.databinding.ViewHeartRateDetailsRainbowViewBinding
import com.tellalio.android.instantheartrate.utils.Utils

class HeartRateDetailsRainbowView : RainbowView {

    private lateinit var binding: ViewHeartRateDetailsRainbowViewBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    override fun setUpUI(context: Context) {
        // This runs from the superclass constructor, so binding must be assigned here, before
        // super.setUpUI and before setUpBackground reads it.
        binding = ViewHeartRateDetailsRainbowViewBinding.inflate(LayoutInflater.from(context), this, true)
        super.setUpUI(context)
    }

    override fun setUpBackground() {
        // Six colour stops in section order, which the gradient spreads evenly across the bar.
        val drawable = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(
                ContextCompat.getColor(
                    context,
                    R.color.heart_rate_details_rest_zone_section_color
                ),
                ContextCompat.getColor(
                    context,
                    R.color.heart_rate_details_warm_up_zone_section_color
                ),
                ContextCompat.getColor(
                    context,
                    R.color.heart_rate_details_fat_burn_zone_section_color
                ),
                ContextCompat.getColor(
                    context,
                    R.color.heart_rate_details_cardio_zone_section_color
                ),
                ContextCompat.getColor(
                    context,
                    R.color.heart_rate_details_extreme_zone_section_color
                ),
                ContextCompat.getColor(
                    context,
                    R.color.heart_rate_details_max_zone_section_color
                )
            )
        )
        drawable.cornerRadius = Utils.convertPixelsToDp(100).toFloat()
        binding.rainbowBar.background = drawable
    }

    override fun createSections(): List<Section> {
        // Every section passes false for isDisplayed, so displayableSections is empty and onDraw
        // draws no text labels.
        return mutableListOf<Section>().apply {
            add(
                Section(
                    "REST",
                    0.064f,
                    R.color.heart_rate_details_rest_zone_section_color,
                    false
                )
            )
            add(
                Section(
                    "WARM UP",
                    0.242f,
                    R.color.heart_rate_details_warm_up_zone_section_color,
                    false
                )
            )
            add(
                Section(
                    "FAT BURN",
                    0.418f,
                    R.color.heart_rate_details_fat_burn_zone_section_color,
                    false
                )
            )
            add(
                Section(
                    "CARDIO",
                    0.605f,
                    R.color.heart_rate_details_cardio_zone_section_color,
                    false
                )
            )
            add(
                Section(
                    "XTREME",
                    0.782f,
                    R.color.heart_rate_details_extreme_zone_section_color,
                    false
                )
            )
            add(Section("MAX", 0.932f, R.color.heart_rate_details_max_zone_section_color, false))
        }
    }

    override fun reloadPointer() {
        // Centres the pointer on progress times the measured width. For a 1000 px bar, a 40 px
        // pointer and progress 0.5, pointerX is 500 - 20 = 480.
        val pointerX = progress * measuredWidth - binding.pointer.measuredWidth / 2
        // Negative positions, which occur near zero progress, are not applied. The upper end is
        // clamped to keep the pointer inside the bar: progress 1 gives 980, which is clamped to
        // 960.
        if (pointerX >= 0) {
            binding.pointer.translationX =
                    pointerX.coerceAtMost((measuredWidth - binding.pointer.measuredWidth).toFloat())
        }
    }
}
