/*
 * Shows a prompt offering to connect an external account, with a connect button and a dismiss
 * button. Connecting builds an authorize URI on the server set in secret settings and opens it in
 * a full-screen web view started for a JSON result under ACTIVITY_CONNECT_REQUEST_CODE, then
 * closes this screen. Dismissing only closes the screen.
 */
package com.tellalio.android.argus.main_menu

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.tellalio.android.FullScreenWebViewActivity
import com.tellalio.android.argus.databinding.ActivityCgmBinding
import com.tellalio.android.argus.events.CleverTapEventsLogger
import com.tellalio.android.argus.preferences.SecretSettingsPreferences
import com.tellalio.android.argus.utils.AppContextProvider

class CGMActivity : AppCompatActivity() {
    private lateinit var binding: ActivityCgmBinding
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCgmBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Track screen view
        if ("FB".equals("GB", ignoreCase = true)) {
            CleverTapEventsLogger().logEvent("Onboarding - Dexcom Prompt Viewed")
        }
        
        binding.connectNow.setOnClickListener {
            // The URI is rebuilt on each tap, so it reflects the server URI stored in settings at
            // that moment.
            val connectAndSettingsUri = buildConnectAndSettingsUri()
            FullScreenWebViewActivity.startForJsonResult(
                this,
                ACTIVITY_CONNECT_REQUEST_CODE,
                connectAndSettingsUri,
                false
            )
            finish()
        }
        binding.notNow.setOnClickListener {
            finish()
        }
    }
    
    /**
     * buildUpon keeps the server URI's scheme, authority and query, and appendEncodedPath adds the
     * segments without re-encoding them. A server path of /api therefore becomes /api/v2/connect/,
     * then the provider segment, then /authorize.
     */
    private fun buildConnectAndSettingsUri(): Uri {
        val pref =
            SecretSettingsPreferences.getInstance(AppContextProvider.getContext())
        val uriBuilder = pref.serverUri.buildUpon()
        val connectAndSettingsUri =
            String.format("v2/connect/%s/authorize", "dexcom")
        uriBuilder.appendEncodedPath(connectAndSettingsUri)
        return uriBuilder.build()
    }
    
    companion object {
        /**
         * Request code attached to the web view launch so its JSON result can be told apart from
         * other results.
         */
        const val ACTIVITY_CONNECT_REQUEST_CODE = 20167
        
        @JvmStatic
        fun start(context: Context) {
            // Takes no extras and sets no flags, so the prompt opens on top of the caller in the
            // caller's task.
            val starter = Intent(context, CGMActivity::class.java)
            context.startActivity(starter)
        }
    }
}
