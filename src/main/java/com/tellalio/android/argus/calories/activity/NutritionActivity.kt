/*
 * Hosts the food diary by pushing FoodDiaryFragment into its fragment container on first creation.
 */
package com.tellalio.android.argus.calories.activity

import android.os.Bundle
import com.tellalio.android.argus.R
import com.tellalio.android.argus.calories.common.BaseFragmentActivity
import com.tellalio.android.argus.calories.fragment.FoodDiaryFragment

/**
 * The food diary: today's meals, exercise and water, with the calorie charts.
 */
class NutritionActivity : BaseFragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.foodpage_fragment_container)
        // On recreation the fragment manager restores the pushed fragment, so pushing again would
        // stack a second copy.
        if (savedInstanceState == null) {
            push(FoodDiaryFragment.newInstance())
        }
    }
}
