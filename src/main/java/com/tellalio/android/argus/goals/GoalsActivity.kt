/*
 * Shows the goals list by placing a GoalsFragment in the shared fragment container. It sets up the
 * toolbar with a back arrow, default colors, a hidden progress bar and a fixed title string. All
 * of this happens once in onCreate, and start is the entry point.
 */
package com.tellalio.android.argus.goals

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.tellalio.android.argus.R
import com.tellalio.android.argus.common.ColorUtils
import com.tellalio.android.argus.core.databinding.ActivityWithFragmentBinding
import com.tellalio.android.argus.utils.ContextUtils

class GoalsActivity : AppCompatActivity() {

    private var binding: ActivityWithFragmentBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWithFragmentBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        val fragmentManager = supportFragmentManager
        val ft = fragmentManager.beginTransaction()
        // A new GoalsFragment is committed on every onCreate, including recreation, replacing
        // whatever the container held.
        ft.replace(R.id.activity_with_fragment_container, GoalsFragment.newInstance())
        ft.commitAllowingStateLoss()

        val toolbar = findViewById<Toolbar>(R.id.main_menu_toolbar)
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        toolbar.setNavigationOnClickListener {
            // Back taps are acted on only while the activity is not finishing.
            if (ContextUtils.isNotFinishing(this)) {
                onBackPressed()
            }
        }

        ColorUtils.setToolbarTextAndIconColors(
            toolbar,
            ContextCompat.getColor(this, R.color.default_toolbar_font_color)
        )
        toolbar.findViewById<View>(R.id.activity_with_fragment_progressbar).visibility = View.INVISIBLE

        val toolbarTV = toolbar.findViewById<TextView>(R.id.activity_with_fragment_toolbar_textview)
        toolbarTV.text = getString(R.string.goals_toolbar_textview_text)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, GoalsActivity::class.java)
            // With SINGLE_TOP, starting this screen while it is already at the top of the task
            // reuses that instance instead of stacking a second copy.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            context.startActivity(intent)
        }
    }
}
