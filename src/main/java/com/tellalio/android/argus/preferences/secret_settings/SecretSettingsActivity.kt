/*
 * Hosts the secret settings screen: onCreate inflates a shared layout built around one fragment,
 * puts SecretSettingsFragment into its container, sets up the toolbar and hides the progress bar.
 * The back arrow and the title text both close the activity. start lets code with no Activity at
 * hand open the screen through the application context.
 */
package com.tellalio.android.argus.preferences.secret_settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.tellalio.android.argus.R
import com.tellalio.android.argus.core.databinding.ActivityWithFragmentBinding
import com.tellalio.android.argus.secret_settings.SecretSettingsFragment
import com.tellalio.android.argus.utils.AppContextProvider

class SecretSettingsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityWithFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWithFragmentBinding.inflate(layoutInflater)
        // The binding's root must be the content view before the setup calls, because they look up
        // toolbar and progress bar views with findViewById.
        setContentView(binding.root)

        addSecretSettingsFragment()
        setupToolbar()
        setupToolbarTextView()
        setupProgressBar()
    }

    private fun setupProgressBar() {
        // GONE takes the bar out of layout, so it leaves no empty space.
        findViewById<ProgressBar>(R.id.activity_with_fragment_progressbar).visibility = View.GONE
    }

    private fun setupToolbarTextView() {
        findViewById<TextView>(R.id.activity_with_fragment_toolbar_textview).apply {
            text = getString(R.string.secret_settings_title)
            setOnClickListener { finish() }
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById(R.id.main_menu_toolbar))
        findViewById<Toolbar>(R.id.main_menu_toolbar).apply {
            setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
            setNavigationOnClickListener { finish() }
        }
    }

    private fun addSecretSettingsFragment() {
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.activity_with_fragment_container, SecretSettingsFragment.newInstance())
            // The commit goes through even after state was saved. On recreation, onCreate runs
            // again and replaces the restored fragment with a new instance.
            commitAllowingStateLoss()
        }
    }

    companion object {
        @JvmStatic
        fun start() {
            val context: Context = AppContextProvider.getContext()
            context.startActivity(Intent(context, SecretSettingsActivity::class.java).apply {
                // Starting an activity from the application context, not an Activity, requires
                // FLAG_ACTIVITY_NEW_TASK.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
        }
    }
}
