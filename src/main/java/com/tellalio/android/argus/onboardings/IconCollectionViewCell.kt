/*
 * A view holder that restyles its cell each time isSelected is assigned. When true, it layers the
 * selected border over a gradient, raises the elevation and adds a 2-pixel padding. When false, it
 * drops the layers for a translucent black fill with no padding or elevation. The gradient is
 * built once per holder and reused on every selection.
 */
package com.tellalio.android.argus.onboardings

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.tellalio.android.argus.R
import com.tellalio.android.argus.common.UIUtility

class IconCollectionViewCell(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val iconLbl: TextView = itemView.findViewById(R.id.iconLbl)

    private val gradientDrawable: GradientDrawable = UIUtility.shared.setupGradient(12f)
    /**
     * The setter restyles even when the same value is assigned again; the initial false skips the
     * setter, so no styling is applied until the first assignment.
     */
    var isSelected: Boolean = false
        set(value) {
            field = value
            if (value) {
                setGradient()
            } else {
                setDefault()
            }
        }

    private fun setGradient() {
        itemView.setBackgroundColor(Color.TRANSPARENT)
        itemView.background = gradientDrawable
        iconLbl.setTextColor(Color.WHITE)

        itemView.clipToOutline = true
        itemView.elevation = 8f
        itemView.setPadding(2, 2, 2, 2)
        // With no outline provider, the view has no outline to clip to and casts no elevation
        // shadow.
        itemView.outlineProvider = null // Remove default shadow

        // Handle borders during selection state
        ContextCompat.getDrawable(itemView.context, R.drawable.cell_selected_border)?.let {
            itemView.background = LayerDrawable(arrayOf<android.graphics.drawable.Drawable>(gradientDrawable, it))
        }
    }

    private fun setDefault() {
        removeCustomLayers()
        iconLbl.setTextColor(Color.LTGRAY)
        itemView.background = null
        itemView.setBackgroundColor(Color.argb(178, 0, 0, 0))
        itemView.setPadding(0, 0, 0, 0)
        itemView.elevation = 0f
    }

    private fun removeCustomLayers() {
        itemView.background = null
    }
}
