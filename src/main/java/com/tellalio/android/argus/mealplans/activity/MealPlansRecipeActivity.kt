/*
 * Hosts the recipe list as a single RecipesFragment that onCreate places in the fragment
 * container. onSaveInstanceState writes nothing, so a recreated activity does not restore
 * fragments and onCreate's push supplies the recipe fragment again. After each attach, a posted
 * check marks the fragment visible once its view exists.
 */
package com.tellalio.android.argus.mealplans.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.tellalio.android.argus.R
import com.tellalio.android.argus.common.BaseCommonActivity
import com.tellalio.android.argus.mealplans.fragment.RecipesFragment

class MealPlansRecipeActivity : BaseCommonActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_meal_plans_recipe)
        push(RecipesFragment.newInstance())
    }

    /**
     * super is not called, so fragment state is never written to the bundle and cannot be restored
     * twice alongside the fresh push.
     */
    override fun onSaveInstanceState(stateBundle: Bundle) {
        // State is not saved
    }

    private fun push(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.activity_with_fragment_container, fragment)
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        // commitAllowingStateLoss allows the transaction even if state has already been saved.
        transaction.commitAllowingStateLoss()
    }

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        val handler = Handler()
        // Runs after onAttachFragment returns; the hint is set only if the fragment's view has
        // been created by then.
        handler.post {
            if (fragment.view != null) {
                //Mark as visible
                fragment.userVisibleHint = true
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // Opens the recipe screen with a plain intent that carries no extras.
            val intent = Intent(context, MealPlansRecipeActivity::class.java)
            context.startActivity(intent)
        }
    }

}
