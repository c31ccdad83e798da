/*
 * Draws a list of tags as Chip views inside a ChipGroup, with no recycling. loadItems replaces the
 * stored list, then notifyItemsChanged removes every chip and inflates a fresh one per item, in
 * list order. It also shows emptyView only when the list is empty.
 */
package com.tellalio.android.argus.heart_rate_details

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View

import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible

import com.tellalio.android.argus.R
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

class HeartRateDetailsTagChipGroupAdapter(
    val chipGroup: ChipGroup,
    val emptyView: View,
    private val items: MutableList<TagItem> = mutableListOf(),
    private val onItemClick: () -> Unit,
) {
    fun loadItems(items: List<TagItem>) {
        this.items.apply {
            clear()
            addAll(items)
        }
        notifyItemsChanged()
    }

    fun notifyItemsChanged() {
        chipGroup.removeAllViews()
        items.forEach { item ->
            val chip =
                LayoutInflater.from(chipGroup.context)
                    .inflate(R.layout.view_heart_rate_details_tag, chipGroup, false) as Chip
            chip.text = item.text

            // `color` is a color resource id. The background uses that color with alpha 0x50 (80
            // of 255, about 31%), while the text and stroke use it fully opaque. Items without a
            // color keep the layout's default styling.
            item.color?.let { colorRes ->
                val color =
                    chipGroup.resources.getColor(
                        colorRes,
                        chipGroup.context.theme,
                    )
                chip.chipBackgroundColor =
                    ColorStateList.valueOf(ColorUtils.setAlphaComponent(color, 0x50))

                chip.setTextColor(color)
                chip.setChipStrokeColorResource(colorRes)
            }

            // The callback receives no argument, so it cannot tell which chip was tapped.
            chip.setOnClickListener { onItemClick() }
            chipGroup.addView(chip)
        }

        emptyView.isVisible = items.isEmpty()
    }
}
