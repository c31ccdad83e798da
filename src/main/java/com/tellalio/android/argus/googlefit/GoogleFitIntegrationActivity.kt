/*
 * Shows the Google Fit connection screen and forwards user actions to a
 * GoogleFitIntegrationPresenterImpl. The presenter drives the screen back through the
 * GoogleFitIntegrationContract.View methods implemented here. start() passes the name of the
 * calling screen as an extra, and onCreate hands it to the presenter. onResume, onDestroy and the
 * account-chooser result are relayed to the presenter. The presenter is built in onCreate, before
 * any of these callbacks can run.
 */
package com.tellalio.android.argus.googlefit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.tellalio.android.argus.R
import com.tellalio.android.argus.common.BaseCommonActivity
import com.tellalio.android.argus.common.ColorUtils
import com.tellalio.android.argus.databinding.ActivityGoogleFitIntegrationBinding
import com.tellalio.android.argus.databinding.ViewCommonToolbarBinding
import com.tellalio.android.argus.databinding.ViewGoogleFitIntegrationButtonBinding
import com.tellalio.android.argus.events.CleverTapEventsLogger
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap
import com.tellalio.android.argus.utils.TintDrawableHelper

/**
 * The google fit integration activity
 *
 */
class GoogleFitIntegrationActivity : BaseCommonActivity(),
        GoogleFitIntegrationContract.View {

    companion object {

        /**
         * Intent extra key written by start() and read back in onCreate.
         */
        private const val SCREEN_FROM = "screenFrom"

        /**
         * Launches from any Context. screenFromName reaches the presenter's onCreate unchanged.
         */
        fun start(context: Context, screenFromName: String) {
            val intent = Intent(context, GoogleFitIntegrationActivity::class.java)
            intent.putExtra(SCREEN_FROM, screenFromName)
            context.startActivity(intent)
        }
    }

    private lateinit var toolbarBinding: ViewCommonToolbarBinding
    private lateinit var googleFitIntegrationButtonBinding: ViewGoogleFitIntegrationButtonBinding
    private lateinit var binding: ActivityGoogleFitIntegrationBinding
    /**
     * Nullable but assigned in onCreate, so the !! uses in the later callbacks find it set.
     */
    private var presenter: GoogleFitIntegrationContract.Presenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGoogleFitIntegrationBinding.inflate(layoutInflater)
        // Both bindings wrap views inside the same inflated root, so they are bound to it rather
        // than inflated separately.
        toolbarBinding = ViewCommonToolbarBinding.bind(binding.root)
        googleFitIntegrationButtonBinding = ViewGoogleFitIntegrationButtonBinding.bind(binding.root)
        setContentView(binding.root)
        initToolbar()
        presenter = GoogleFitIntegrationPresenterImpl(this, this)
        // getStringExtra gives null when the activity was started without the extra; the
        // presenter's onCreate accepts a nullable String.
        presenter!!.onCreate(intent.getStringExtra(SCREEN_FROM))
        // The analytics event is logged before the connection request, on every click.
        googleFitIntegrationButtonBinding.googleFitConnectButton.setOnClickListener {
            logCTEvents()
            presenter!!.onConnectionRequest()
        }
        // Disconnect goes straight to the presenter, with no event logged.
        binding.googleFitDisconnectButton.setOnClickListener { presenter!!.onDisconnectRequest() }
        val helper = TintDrawableHelper(this)
        helper.setupStatusBarBackgroundFromTheme(this)
    }

    private fun logCTEvents() {
        val logger = CleverTapEventsLogger()
        logger.logEvent("Google Fit Enabled")
    }


    override fun onResume() {
        super.onResume()
        presenter!!.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter!!.onDestroy()
    }

    private fun initToolbar() {
        // The back arrow is a text glyph looked up from the icon map, not an image, so it is
        // coloured with setTextColor below.
        toolbarBinding.toolbarBackArrow.text = MaterialDesignIconMap.getInstance().get("arrow_left")
        toolbarBinding.toolbarBackArrow.setOnClickListener { finish() }
        setToolBarBackgroundTheme(TintDrawableHelper(this))
        ColorUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.default_status_bar_color))
    }

    private fun setToolBarBackgroundTheme(tintDrawableHelper: TintDrawableHelper) {
        toolbarBinding.toolbarMain.setBackgroundColor(ContextCompat.getColor(this, R.color.workout))
        toolbarBinding.toolbarBackArrow.setTextColor(ContextCompat.getColor(this, R.color.white))
        ColorUtils.setToolbarTextAndIconColors(toolbarBinding.toolbarMain, ContextCompat.getColor(this, R.color.white))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The action-bar home item closes the screen, the same as the toolbar back arrow.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Maps each of the three contract statuses to a colour and string resource: green for
     * connected, gray for connecting and disconnected.
     */
    override fun setConnectionStatus(status: Int) {
        var statusColor = 0
        var statusText = 0
        when (status) {
            GoogleFitIntegrationContract.STATUS_CONNECTED -> {
                statusColor = ContextCompat.getColor(this, R.color.green_color)
                statusText = R.string.google_fit_integration_status_connected
            }
            GoogleFitIntegrationContract.STATUS_CONNECTING -> {
                statusColor = ContextCompat.getColor(this, R.color.user_details_gray)
                statusText = R.string.google_fit_integration_status_connecting
            }
            GoogleFitIntegrationContract.STATUS_DISCONNECTED -> {
                statusColor = ContextCompat.getColor(this, R.color.user_details_gray)
                statusText = R.string.google_fit_integration_status_disconnect
            }
        }
        binding.curentStatus.setTextColor(statusColor)
        binding.curentStatus.setText(statusText)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the account-chooser request is handled. On RESULT_OK the connection request is
        // repeated now that an account was picked; any other result shows the permission toast.
        if (requestCode == GoogleFitServiceImpl.GOOGLE_FIT_CHOOSE_ACCOUNT_ACTION) {
            if (resultCode == Activity.RESULT_OK) {
                presenter!!.onConnectionRequest()
            } else {
                showAuthorizationError()
            }
        }
    }

    override fun showAuthorizationError() {
        Toast.makeText(this, "Accepting permission is required to use Google Fit",
                Toast.LENGTH_SHORT).show()
    }

    override fun showGoogleFitError() {
        Toast.makeText(this, "Google Fit authorization error", Toast.LENGTH_SHORT).show()
    }

    override fun showOfflineError() {
        Toast.makeText(this, "Internet connection is required to make Google Fit connection", Toast.LENGTH_SHORT).show()
    }

    override fun setConnectionButtonVisible(visible: Boolean) {
        // GONE removes the button from layout rather than leaving blank space; the same holds for
        // the disconnect button below.
        googleFitIntegrationButtonBinding.googleFitConnectButton.visibility =
            if (visible) android.view.View.VISIBLE
            else android.view.View.GONE
    }

    override fun setDisconnectButtonVisible(visible: Boolean) {
        binding.googleFitDisconnectButton.visibility =
            if (visible) android.view.View.VISIBLE
            else android.view.View.GONE
    }
}
