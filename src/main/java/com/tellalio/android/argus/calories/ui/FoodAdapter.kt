/*
 * Shows food search results as rows and reports the tapped food to the listener. Each row is built
 * from two bindings: an outer row with the swipe icon and a background container, and the food's
 * texts inflated into that container. On binding, the holder gets the food and the adapter's
 * selected flag, and taps are forwarded to the listener. SelectedFoodAdapter turns the flag on, so
 * the same code draws chosen foods.
 */
package com.tellalio.android.argus.calories.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tellalio.android.argus.api.model.FoodSearchData
import com.tellalio.android.argus.databinding.ItemRecognizedFoodAvailableBinding
import com.tellalio.android.argus.databinding.ItemRecognizedFoodBinding
import com.tellalio.android.argus.main_menu.ArgusIconMap

/**
 * Foods to pick from; a tap on a food is reported to the listener.
 */
open class FoodAdapter(
        var items: List<FoodSearchData>,
        protected val context: Context,
        private val listener: OnFoodItemClickedListener
) : RecyclerView.Adapter<FoodItemViewHolder>() {

    fun interface OnFoodItemClickedListener {
        fun onItemClicked(data: FoodSearchData)
    }

    /** Whether rows show the food as selected. */
    protected open val selected = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FoodItemViewHolder {
        val inflater = LayoutInflater.from(context)
        val row = ItemRecognizedFoodAvailableBinding.inflate(inflater, parent, false)
        // The texts are attached into row.background rather than the row root, so they move with
        // the background when the row is swiped.
        val content = ItemRecognizedFoodBinding.inflate(inflater, row.background, true)
        // The icon is picked once per holder, when the holder is made: "close" when selected is
        // true, "argus-selected2" otherwise.
        row.checkmarkIcon.text = ArgusIconMap.getInstance()[if (selected) "close" else "argus-selected2"]
        content.selectedFoodIcon.text = ArgusIconMap.getInstance()["argus-selected2"]
        return FoodItemViewHolder(row, content)
    }

    override fun onBindViewHolder(holder: FoodItemViewHolder, position: Int) {
        holder.bind(items[position], selected) { listener.onItemClicked(it) }
    }

    override fun getItemCount() = items.size
}
