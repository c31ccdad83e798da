/*
 * Premium starter-kit screen built on UpgradeStarterKitActivity. It inflates its own layout, shows
 * a terms link and loads a header image chosen from the stored gender preference. Both the
 * start-free button and the back press open FitnessBuddyLastChanceActivity and finish this screen.
 * The flow is therefore starter kit, then last chance, then main menu or authentication.
 */
package com.tellalio.android.argus.onboardings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.tellalio.android.argus.R
import com.tellalio.android.argus.databinding.ActivityUpgradepremiumStarterkitBinding
import com.tellalio.android.argus.main_menu.FbPreferencesImpl
import com.tellalio.android.argus.settings.TermsAndConditionsActivity
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader
import com.tellalio.android.instantheartrate.activity.UpgradeStarterKitActivity

import kotlin.jvm.JvmStatic

class FitnessBuddyStarterKitActivity: UpgradeStarterKitActivity() {

    private lateinit var binding: ActivityUpgradepremiumStarterkitBinding
    private lateinit var fbPrefs: FbPreferencesImpl

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityUpgradepremiumStarterkitBinding.inflate(layoutInflater)
        // Calling setContentView after super.onCreate replaces any layout the superclass set.
        setContentView(binding.root)

        // This must be assigned before getGenderImage runs, because that method reads it. Moving
        // this line lower would make the lateinit access throw
        // UninitializedPropertyAccessException.
        fbPrefs = FbPreferencesImpl(this)

        // The terms link is forced visible here, whatever visibility the layout gives it.
        binding.termsAndService.visibility = View.VISIBLE
        binding.termsAndService.setOnClickListener {
            TermsAndConditionsActivity.start(this)
        }

        val imageRes = getGenderImage()

        // The placeholder drawable is shown until the chosen image loads into headerImage.
        PicassoImageLoader.getInstance().load(imageRes)
            .placeholder(R.drawable.ihr_starter_kit)
            .into(binding.headerImage)

        binding.startFree.setOnClickListener {
            FitnessBuddyLastChanceActivity.start(this)
            // Finishing here removes the starter kit from the back stack, so going back from the
            // last-chance screen does not return to it.
            finish()
        }
    }

    /**
     * Only an exact match with "Male" gives the male image. A null value, "Female", lowercase
     * "male" or anything else all fall through to the female image.
     */
    private fun getGenderImage(): Int  =
        if (fbPrefs.gender == MALE) {
            R.drawable.starterkit_male
        } else {
            R.drawable.starterkit_female
        }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The default handling finishes this screen, and the explicit finish below repeats that.
        super.onBackPressed()
        FitnessBuddyLastChanceActivity.start(this)
        finish()
    }

    companion object {

        private const val MALE = "Male"
        private const val FEMALE = "Female"

        /**
         * JvmStatic lets Java callers use start as a plain static method.
         */
        @JvmStatic
        fun start(context: Context) {
            Intent(context, FitnessBuddyStarterKitActivity::class.java).also {
                context.startActivity(it)
            }
        }
    }
}
