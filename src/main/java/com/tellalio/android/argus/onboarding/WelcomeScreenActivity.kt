/*
 * Shows the welcome screen with the app logo drawn as an icon-font glyph. Tapping the bottom area
 * moves the user on to DefineGoalActivity.
 */
package com.tellalio.android.argus.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.tellalio.android.argus.R
import com.tellalio.android.argus.common.BaseCommonActivity
import com.tellalio.android.argus.databinding.ActivityWelcomeScreenBinding
import com.tellalio.android.argus.main_menu.ArgusIconMap
import com.tellalio.android.argus.utils.UiUtils
import com.tellalio.android.argus.view.CenteredCustomFontView

class WelcomeScreenActivity : BaseCommonActivity() {
    private lateinit var binding: ActivityWelcomeScreenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityWelcomeScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val argusLogo = findViewById<CenteredCustomFontView>(R.id.argus_logo)
        // The logo is text looked up from ArgusIconMap and rendered by the custom font view.
        argusLogo.text =  ArgusIconMap.getInstance()["argus_logo"]

        UiUtils.changeDrawableBackground(binding.bottomlayout, this, R.color.white)

        binding.bottomlayout.setOnClickListener {
            // Finishing after the launch removes the welcome screen, so back does not return to
            // it.
            DefineGoalActivity.start(this)
            finish()
        }
    }

    companion object{
        /**
         * Static entry point, so callers can open this screen from any Context.
         */
        @JvmStatic
        fun start(context: Context){
            context.startActivity(Intent(context,WelcomeScreenActivity::class.java))
        }
    }
}
