/*
 * Lets a developer point API calls at another server address, turn gzip transfer, the sync
 * notification and debug instrumentation on or off, and download the app settings again. The
 * notification and instrumentation switches write their preference as soon as they change. The
 * address and the gzip flag are stored and pushed to the API object only when Save is pressed. The
 * view binding lives from onCreateView to onDestroyView, and the helpers reach it only through the
 * nullable field.
 */
package com.tellalio.android.argus.secret_settings

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.tellalio.android.argus.SchedulersHelper
import com.tellalio.android.argus.api.API
import com.tellalio.android.argus.core.BuildConfig
import com.tellalio.android.argus.databinding.FragmentSecretSettingsBinding
import com.tellalio.android.argus.preferences.SecretSettingsPreferences
import com.tellalio.android.argus.utils.AZB
import com.tellalio.android.argus.utils.framework.DisposableFragment

/**
 * Developer settings: the API server address, gzip transfer, the sync notification, debug
 * instrumentation and a fresh download of the app settings.
 */
class SecretSettingsFragment : DisposableFragment() {

    private var binding: FragmentSecretSettingsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSecretSettingsBinding.inflate(inflater, container, false)
        this.binding = binding
        val preferences = SecretSettingsPreferences.getInstance(requireContext())

        showServerUri(preferences.serverUri)
        binding.fragmentSecretSettingsEdittextServerUri.setText(preferences.serverUri.toString())
        // The production button only fills in the field; nothing changes until Save is pressed.
        binding.productionApiUrlButton.setOnClickListener {
            binding.fragmentSecretSettingsEdittextServerUri.setText(BuildConfig.API_SERVER.toString())
        }
        // No test servers are known to this build.
        binding.test1ApiUrlButton.visibility = View.GONE
        binding.test2ApiUrlButton.visibility = View.GONE
        // The gzip switch has no listener of its own; its state is read only in save.
        binding.fragmentSecretSettingsSwitchServerGzipContent.isChecked = preferences.isServerGZIPContentEnabled
        binding.fragmentSecretSettingsSyncNotification.isChecked = preferences.isSyncNotificationEnabled
        binding.fragmentSecretSettingsSyncNotification.setOnCheckedChangeListener { _, checked ->
            preferences.setSyncNotificationEnabled(checked)
        }
        binding.fragmentSecretSettingsSwitchDebugInstrumentation.isChecked = preferences.isDebugInstrumentationEnabled
        binding.fragmentSecretSettingsSwitchDebugInstrumentation.setOnCheckedChangeListener { _, checked ->
            preferences.setDebugInstrumentationEnabled(checked)
        }
        binding.fragmentSecretSettingsSaveButton.setOnClickListener { save(preferences) }
        binding.fragmentSecretSettingsRefreshSettings.setOnClickListener { refreshAppSettings() }
        // Tools of other editions of the app.
        listOf(
            binding.buttonSecretSettingsExportDatabase,
            binding.buttonSecretSettingsExportHealthycloudDatabase,
            binding.buttonSecretSettingsMigrateHealthycloudDatabase,
            binding.fragmentSecretSettingsOpenDummySleepReport
        ).forEach { it.visibility = View.GONE }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed views be collected, and save and showServerUri
        // then do nothing.
        binding = null
    }

    /**
     * A blank address goes back to the built-in server.
     */
    private fun save(preferences: SecretSettingsPreferences) {
        val binding = binding ?: return
        val address = binding.fragmentSecretSettingsEdittextServerUri.text.toString().trim()
        // The text is trimmed first, so an address made only of spaces counts as blank and is
        // stored as null.
        preferences.setServerUri(if (address.isEmpty()) null else Uri.parse(address))
        preferences.setServerGZIPContentEnabled(binding.fragmentSecretSettingsSwitchServerGzipContent.isChecked)
        // The values pushed to the API are read back from the preferences rather than from the
        // form. That way the API, the label and the toast all show the address the preferences
        // actually resolved.
        API.getInstance().setServerUri(preferences.serverUri)
        API.getInstance().setServerGZIPContentEnabled(preferences.isServerGZIPContentEnabled)
        showServerUri(preferences.serverUri)
        Toast.makeText(requireContext(), preferences.serverUri.toString(), Toast.LENGTH_SHORT).show()
    }

    private fun showServerUri(serverUri: Uri) {
        binding?.fragmentSecretSettingsTextviewServerUri?.text = serverUri.toString()
    }

    private fun refreshAppSettings() {
        // The application context is captured so the toasts can still show after the fragment is
        // gone. The subscription is handed to disposeOnDetach. A failure without a message shows
        // the throwable's string form instead.
        val context = requireContext().applicationContext
        disposeOnDetach(
            AZB.downloadAppSettings(context.packageName)
                .compose(SchedulersHelper.ioCompletable())
                .subscribe(
                    { Toast.makeText(context, "Settings downloaded", Toast.LENGTH_SHORT).show() },
                    { Toast.makeText(context, it.message ?: it.toString(), Toast.LENGTH_LONG).show() }
                )
        )
    }

    companion object {
        @JvmStatic
        fun newInstance() = SecretSettingsFragment()
    }
}
