/*
 * Hosts the premium flow in one fragment container. On a fresh launch it shows the already-premium
 * fragment or the purchase fragment, based on the user's premium status. After the purchase
 * callback it swaps in the premium fragment with the same slide animations. The static start
 * helpers build the launch intent, add any non-null flags and apply the entry transition when
 * called from an Activity.
 */
package com.tellalio.android.argus.common.getpremium

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.PremiumStatus
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.common.BaseCommonActivity
import com.tellalio.android.argus.databinding.ActivityGetPremiumBinding

import kotlin.jvm.JvmStatic

class KFBPremiumPurchaseActivity : BaseCommonActivity(), GetPremiumFragment.OnPremiumPurchaseListener {

    private lateinit var binding: ActivityGetPremiumBinding
    private var isPremium = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGetPremiumBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // On recreation the fragment manager restores the fragment already shown, so nothing is
        // loaded again and isPremium keeps its default of false.
        if (savedInstanceState == null) {
            isPremium = PremiumStatus.isPremium(UserProfile.premiumStatus)
            loadFragment(if (isPremium) PremiumUser.newInstance() else GetPremiumFragment.newInstance())
        }
    }

    private fun loadFragment(fragment: Fragment) {
        // The four animations are enter, exit, pop-enter and pop-exit. No back-stack entry is
        // added, so Back leaves the activity instead of returning to the previous fragment.
        supportFragmentManager.beginTransaction().
                setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_top, R.anim.slide_in_bottom, R.anim.slide_out_top).
                replace(binding.activityWithFragmentContainer.id, fragment)
                .commit()
    }

    override fun onPremiumPurchased() {
        loadFragment(PremiumUser.newInstance())
    }

    companion object {
        private const val LOG_TAG = "KFBPremiumPurchaseActivity"

        @JvmStatic
        fun start(context: Context) {
            // Passes an empty flag array so both overloads share one launch path.
            start(context, *arrayOfNulls(0))
        }

        @JvmStatic
        fun start(context: Context, vararg intentFlags: Int?) {
            val intent = Intent(context, KFBPremiumPurchaseActivity::class.java)
            for (intentFlag in intentFlags) {
                if (intentFlag != null) {
                    intent.addFlags(intentFlag)
                }
            }
            context.startActivity(intent)

            if (context is Activity) {
                context.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top)
            }
        }
    }
}
