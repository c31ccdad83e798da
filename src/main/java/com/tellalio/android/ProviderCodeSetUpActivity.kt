/*
 * Takes a promo code from a text field and passes it to the inherited validatePromoCode, with GPS
 * coordinates attached when location can be used. The redeem button drives the flow. Depending on
 * flags read from AZB in onCreate and on the fine-location permission, it either validates at once
 * with zero coordinates, waits for a location fix and then validates, or first switches the screen
 * to a location-notice mode whose "Okay" button requests the permission. The button handlers and
 * the location listener share loc, progressBar and postLocation. The listener is unregistered in
 * onDestroy.
 */
package com.tellalio.android

import android.Manifest
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.app.ActivityCompat
import androidx.core.view.isVisible
import com.tellalio.android.argus.R
import com.tellalio.android.argus.databinding.ActivityReferralCodeBinding
import com.tellalio.android.argus.permissions.IfNotGrantedThen
import com.tellalio.android.argus.permissions.PermissionsHandler
import com.tellalio.android.argus.utils.AZB
import com.tellalio.android.argus.utils.KeyboardUtils
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.UiUtils

/**
 * Activity to input custom promo codes
 *
 */
open class ProviderCodeSetUpActivity : RedeemPromoCodeActivity() {

    private lateinit var binding: ActivityReferralCodeBinding
    /**
     * Holds the most recent fix delivered to the listener; it is lateinit, so checkForLocation
     * tests isInitialized before reading it.
     */
    private lateinit var loc: Location
    /**
     * Set after the listener's first validation, so later GPS updates, requested once per second,
     * do not validate the code again.
     */
    private var postLocation = false
    /**
     * Read from the PROMO_CODE extra in onCreate and passed unchanged to every validatePromoCode
     * call.
     */
    var postPromoCode: Boolean = false
    /**
     * Created and shown by initializeProgressBar, then handed to validatePromoCode on every path.
     */
    lateinit var progressBar: ProgressDialog
    /**
     * When true, the first redeem tap switches the screen to location-notice mode instead of
     * validating the code.
     */
    private var providerCodeLocationRequest: Boolean = false

    private var providerCodePurchase: Boolean = false

    /**
     * Runs on the looper passed to requestLocationUpdates; only onLocationChanged does any work.
     */
    protected var mLocationManagerLocationListener: LocationListener =


        object : LocationListener {
            override fun onLocationChanged(location: Location) {
                this@ProviderCodeSetUpActivity.loc = location
                if (!postLocation) {
                    // The listener can be registered through checkForLocation's GPS-off branch,
                    // which creates no dialog, so the dialog may not exist yet when a fix arrives.
                    if(!this@ProviderCodeSetUpActivity::progressBar.isInitialized) {
                        initializeProgressBar()
                    }

                    // Passes true in the same argument where the permission-less path in showData
                    // passes false with 0.0 coordinates.
                    validatePromoCode(
                        binding.editText.text.toString(),
                        loc.latitude, loc.longitude,
                        postPromoCode,
                        providerCodePurchase,
                        true,
                        false,
                        this@ProviderCodeSetUpActivity,
                        progressBar
                    )
                    postLocation = true
                }

            }

            @Deprecated("Deprecated in Java")
            override fun onStatusChanged(s: String, i: Int, bundle: Bundle) {}

            override fun onProviderEnabled(s: String) {}

            override fun onProviderDisabled(s: String) {}

        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fullscreen setup is applied before super.onCreate and before the content view is set.
        UiUtils.setupFullscreen(this)
        super.onCreate(savedInstanceState)
        binding = ActivityReferralCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val intent = intent

        // The input and button handlers are wired only when an intent is present; the flags below
        // are read either way.
        if (intent != null) {
            postPromoCode = intent.getBooleanExtra(PROMO_CODE, false)
            showData()
        }
        // Both flags are read before any click can happen, and only the click handlers use them.
        providerCodePurchase = AZB.getProviderCodePurchase()
        providerCodeLocationRequest = AZB.getProviderCodeLocationRequest()


    }


    override fun onResume() {
        super.onResume()
        binding.editText.requestFocus()
    }

    override fun onDestroy() {
        (getSystemService(LOCATION_SERVICE) as LocationManager).removeUpdates(mLocationManagerLocationListener)
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        KeyboardUtils.hideKeyboard(this);
        super.onBackPressed()
    }

    /**
     * Validates with a cached fix if one exists; otherwise it registers the listener, which
     * validates once a fix arrives; if GPS is off, it opens the location settings screen first.
     */
    private fun checkForLocation() {

        if (isGPSEnabled()) {
            initializeProgressBar()
            // A new dialog is created on every call, even when a cached fix is reused.
            if (::loc.isInitialized) {

                validatePromoCode(
                    binding.editText.text.toString(),
                    loc.latitude, loc.longitude,
                    postPromoCode,
                    providerCodePurchase,
                    true,
                    false, this@ProviderCodeSetUpActivity, progressBar
                )

            } else {
                val lm = getSystemService(LOCATION_SERVICE) as LocationManager

                // Returns silently when neither fine nor coarse location is granted, so no updates
                // are requested and nothing is validated.
                if (ActivityCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                ) {

                    return
                }
                // Requests GPS fixes every 1000 ms with a 0 m minimum distance, delivered on the
                // calling thread's looper.
                lm.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER, 1000, 0f,
                    mLocationManagerLocationListener, Looper.myLooper()
                )

            }
        } else {
            // The listener is registered right after the settings screen opens, so a fix that
            // arrives once the user turns GPS on is handled by the listener.
            startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            val lm = getSystemService(LOCATION_SERVICE) as LocationManager

            lm.requestLocationUpdates(
                LocationManager.GPS_PROVIDER, 1000, 0f,
                mLocationManagerLocationListener, Looper.myLooper()
            )

        }
    }


    private fun showData() {
        binding.editText.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.closeIcon.setOnClickListener {
            KeyboardUtils.hideKeyboard(this)
            finish()
        }

        // Moves the caret to the end of any text already in the field.
        val length: Int = binding.editText.text.length
        binding.editText.setSelection(length)

        KeyboardUtils.showSoftKeyboard(binding.editText)

        binding.editText.setOnEditorActionListener { v, actionId, event ->
            if (event != null && (event.keyCode == KeyEvent.KEYCODE_ENTER) || actionId == EditorInfo.IME_ACTION_DONE) {
                KeyboardUtils.hideSoftKeyboard(binding.editText)
            }
            // Returning false lets the default editor action run after the keyboard is hidden.
            false
        }

        binding.redeemButton.setOnClickListener {

            KeyboardUtils.hideSoftKeyboard(binding.editText)

            // The "Okay" label is set only by hidePromoCodeUI and acts as the mode marker. With
            // providerCodeLocationRequest true, the first tap hides the field and the second tap
            // requests the permission.
            if (binding.redeemButton.text == "Okay") {
                showPermissionSystemDialog()
            } else if (binding.editText.isVisible) {
                if (providerCodeLocationRequest) {
                    hidePromoCodeUI()
                } else {
                    // With permission, validation waits for a location. Without it, the code is
                    // validated at once with 0.0, 0.0 coordinates.
                    if (hasPermissions()) {

                            checkForLocation()

                    } else {
                        initializeProgressBar()

                        validatePromoCode(
                            binding.editText.text.toString(),
                            0.0, 0.0,
                            postPromoCode,
                            providerCodePurchase,
                            false,
                            false,
                            this@ProviderCodeSetUpActivity, progressBar
                        )

                    }
                }


            }

        }
    }

    /**
     * Each call replaces progressBar with a new cancelable dialog and shows it.
     */
    private fun initializeProgressBar() {
        progressBar = ProgressDialog(this)
        progressBar.setCancelable(true)
        progressBar.setMessage("Validating promocode...")
        progressBar.show()
    }

    private fun hasPermissions(): Boolean {
        // Checks only fine location.
        val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)

        val permissionsHandler = PermissionsHandler.withContextOf(this)
        return permissionsHandler.hasPermissionsAlready(permissions)
    }

    /**
     * The field becomes GONE, but the text it already holds is still what checkForLocation later
     * validates.
     */
    private fun hidePromoCodeUI() {
        binding.referralCodeText.text =
            this.getString(R.string.verification_required)
        binding.codeText.text =
            this.getString(R.string.redeem_based_on_location)
        binding.redeemButton.text = "Okay"
        binding.editText.visibility = View.GONE
    }

    private fun checkGpsStatus(): Boolean {
        val locationManager = getSystemService(
            LOCATION_SERVICE
        ) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * Checks only the GPS provider; network location is not considered.
     */
    private fun isGPSEnabled(): Boolean {
        val locationManager = getSystemService(
            LOCATION_SERVICE
        ) as LocationManager

        return locationManager.isProviderEnabled(
            LocationManager.GPS_PROVIDER
        )
    }

    private fun showPermissionSystemDialog() {
        try {
            // Uses request code 1007. When the permission is granted, checkForLocation runs.
            PermissionsHandler.withContextOf(this ).tryToObtain(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                1007,
                {

                    // checkForLocation opens the settings screen itself when GPS is off.
                    checkForLocation()

                },
                {
                    Log.e("LOG_TAG", "Location permission was denied")
                    // Logs the denial and does nothing else, so the screen stays in "Okay" mode
                    // and the user can tap again.
                    IfNotGrantedThen.DO_NOTHING
                })
        } catch (e: Throwable) {
            // Any throwable from the request is logged and swallowed, leaving the screen
            // unchanged.
            Log.e("LOG_TAG", "Error while requesting permissions!", e)
        }


    }


    companion object {
        const val PROMO_CODE = "PROMO_CODE"
        /**
         * Launches the screen with postPromoCode stored under PROMO_CODE, where onCreate reads it.
         */
        fun start(context: Context, postPromoCode: Boolean) {
            val starter = Intent(context, ProviderCodeSetUpActivity::class.java)
                .putExtra(PROMO_CODE, postPromoCode)
            context.startActivity(starter)
        }
    }

}
