package com.tellalio.android.argus.calories.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tellalio.android.argus.api.model.FoodSearchData
import com.tellalio.android.argus.databinding.ItemRecognizedFoodAvailableBinding
import com.tellalio.android.argus.databinding.ItemRecognizedFoodBinding

/**
 * A food row: the food's texts on a [background] that moves when the row is swiped, over the
 * row's swipe action icon.
 */
class FoodItemViewHolder(
        private val row: ItemRecognizedFoodAvailableBinding,
        private val content: ItemRecognizedFoodBinding
) : RecyclerView.ViewHolder(row.root) {

    /** The food shown; null until bound. */
    var food: FoodSearchData? = null
        private set

    val background: View
        get() = row.background

    fun bind(food: FoodSearchData, selected: Boolean, onClick: (FoodSearchData) -> Unit) {
        this.food = food
        content.foodName.text = food.name
        content.foodServing.text = food.servingSize?.unit ?: food.servingSizes?.firstOrNull()?.unit ?: ""
        content.foodCaloriesCount.text = food.calculatedCalories ?: ""
        content.selectedFoodIcon.visibility = if (selected) View.VISIBLE else View.GONE
        content.root.setOnClickListener { onClick(food) }
    }
}
