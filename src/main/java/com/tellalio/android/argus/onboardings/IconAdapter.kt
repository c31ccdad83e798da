package com.tellalio.android.argus.onboardings

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.tellalio.android.argus.R
import com.tellalio.android.argus.common.UIUtility

/**
 * selectedItems is only read here. The owner mutates it and calls notifyDataSetChanged so cells
 * pick up the change.
 */
class IconAdapter(
    private val context: Context,
    private val labels: List<String>,
    private val selectedItems: List<String>,
    private val onItemSelect: (Int) -> Unit,
    private val cellHeight: Float,
) : RecyclerView.Adapter<IconAdapter.IconViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_icon_collection, parent, false)
        return IconViewHolder(view)
    }

    /**
     * Holders are recycled, so every bind must set the height, background and text color.
     */
    override fun onBindViewHolder(holder: IconViewHolder, position: Int) {
        val item = labels[position]
        holder.iconLabel.text = item.uppercase()

        // Set fixed height for each cell
        val heightInPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, cellHeight, context.resources.displayMetrics
        ).toInt()
        // The dp height is converted per device, e.g. 100 dp at density 2.625 is 262.5 px,
        // truncated to 262.
        holder.itemView.layoutParams.height = heightInPx
        // Reassigning layoutParams triggers a new layout. Changing height in place alone does not.
        holder.itemView.layoutParams = holder.itemView.layoutParams

        // Set gradient for selected items, default for others
        if (selectedItems.contains(item)) {
            holder.setGradient()
        } else {
            holder.setDefault()
        }

        // Set click listener
        holder.itemView.setOnClickListener {
            // Captures the bound position. It stays valid because every toggle rebinds all cells.
            onItemSelect(position)
        }
    }

    override fun getItemCount(): Int = labels.size

    class IconViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconLabel: TextView = itemView.findViewById(R.id.iconLbl)

        fun setGradient() {
            // Clear the plain background color
            itemView.setBackgroundColor(Color.TRANSPARENT)

            // Convert 12 dp to pixels
            val cornerRadiusInPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                12f,
                itemView.context.resources.displayMetrics
            )

            // Get the gradient drawable from the shared instance
            val gradientDrawable: GradientDrawable = UIUtility.shared.setupGradient(cornerRadiusInPx)

            // Load the cell_selected_border drawable
            val borderDrawable: Drawable? = ContextCompat.getDrawable(itemView.context, R.drawable.cell_selected_border)

            // Ensure the borderDrawable is not null
            val drawables = arrayOf(gradientDrawable, borderDrawable ?: GradientDrawable())
            // The gradient is the bottom layer and the border is drawn over it. An empty
            // GradientDrawable stands in if the border fails to load.
            val layerDrawable = LayerDrawable(drawables)

            // Set the background of the item view to the new LayerDrawable
            itemView.background = layerDrawable

            // Change text color
            iconLabel.setTextColor(Color.WHITE)
        }


        // Method to set default state
        fun setDefault() {
            val backgroundDrawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                // Alpha 178 of 255 is about 70%.
                setColor(Color.argb(178, 0, 0, 0))  // 70% opacity of black
                cornerRadius = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    12f,
                    itemView.context.resources.displayMetrics
                )
            }
            itemView.background = backgroundDrawable

            // Reset text color to default
            iconLabel.setTextColor(Color.LTGRAY)
        }
    }
}
