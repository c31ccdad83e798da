/*
 * Meal categories, each carrying a lowercase text label.
 */
package com.tellalio.android.argus.mealplans

enum class MealType(val label: String) {
    BREAKFAST("breakfast"),
    LUNCH("lunch"),
    DINNER("dinner"),
    FAVOURITES("favourites");

}
