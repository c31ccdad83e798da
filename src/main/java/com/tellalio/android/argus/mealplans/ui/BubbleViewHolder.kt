/*
 * Wraps a bubble item's text view and tracks whether it is selected. setSelected keeps the view's
 * background drawable in step with that flag.
 */
package com.tellalio.android.argus.mealplans.ui

import android.view.View
import android.widget.TextView
import com.tellalio.android.argus.R
import com.tellalio.android.argus.databinding.ItemBubbleSolidBinding

class BubbleViewHolder(view: View) {
    var bubbleName: TextView
    private var isSelected = false
    private val binding = ItemBubbleSolidBinding.bind(view)

    fun isSelected(): Boolean {
        return isSelected
    }

    fun setSelected(selected: Boolean) {
        bubbleName
            .setBackgroundResource(
                if (selected) R.drawable.group_bubble_selected else R.drawable.group_bubble_normal
            )
        isSelected = selected
    }

    init {
        // Safe to read binding here because property initializers and init blocks run in
        // declaration order, and binding is declared above.
        bubbleName = binding.groupText
    }
}
