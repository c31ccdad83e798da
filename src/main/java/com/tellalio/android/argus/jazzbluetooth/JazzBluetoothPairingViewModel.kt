/*
 * Drives a meter-pairing screen through LiveData events. The screen calls
 * onBluetoothDialogAccepted and onLocationDialogAccepted, which either emit true at once or launch
 * the system request, and onActivityResult turns an accepted Bluetooth request into the same true
 * event. setupDeviceManager must run before startScanIfPermissionsGiven, because the scan reads
 * the adapter it stores. A scan is filtered by service UUID, and the first matching result stops
 * it and posts that device's address to paired. The scanning flag keeps a second scan from
 * starting and makes stopScan do nothing when no scan runs; closing, the paired step and onCleared
 * all stop the scan.
 */
package com.tellalio.android.argus.jazzbluetooth

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.ParcelUuid
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.tellalio.android.argus.utils.Log

/**
 * Pairing with a Bluetooth glucose meter: asks for Bluetooth and location, then scans for a device
 * offering the Bluetooth glucose service and reports its address as the meter id.
 */
class JazzBluetoothPairingViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Emits true once Bluetooth is on, either at once or after the enable request returns
     * RESULT_OK; no code here emits false.
     */
    val bluetoothPermssionHandler = MutableLiveData<Boolean>()
    val locationPermissionHandler = MutableLiveData<Boolean>()
    val goBackNavigation = MutableLiveData<Any>()
    /**
     * Receives the address of the first device found, set with postValue, which delivers the value
     * on the main thread whatever thread the callback runs on.
     */
    val paired = MutableLiveData<String>()
    val startScanningAnimation = MutableLiveData<Any>()

    private var adapter: BluetoothAdapter? = null
    private var scanning = false

    /**
     * Only one scan runs at a time, so this single callback object serves every scan and is also
     * the key that stopScan passes to stop it.
     */
    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            // Stops the scan before posting, so later advertisements from the same scan do not
            // post more addresses; stopScan also clears scanning, so a new scan can start later.
            stopScan()
            paired.postValue(result.device.address)
        }

        override fun onScanFailed(errorCode: Int) {
            Log.e(LOG_TAG, "Scan failed: $errorCode")
            // Clears the flag without calling stopScan, so the next startScanIfPermissionsGiven
            // call can start a new scan.
            scanning = false
        }
    }

    fun setupDeviceManager(context: Context) {
        // Stays null when the service is missing or is not a BluetoothManager, and then
        // startScanIfPermissionsGiven returns without scanning.
        adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter
    }

    fun hasLocationPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    /**
     * Reads the adapter afresh from the context rather than the stored one, so this check works
     * before setupDeviceManager runs.
     */
    fun isBluetoothTurnedOn(context: Context): Boolean =
        (context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter?.isEnabled == true

    fun onBluetoothDialogAccepted(activity: Activity) {
        if (isBluetoothTurnedOn(activity)) {
            bluetoothPermssionHandler.value = true
        } else {
            // onActivityResult recognises the answer by REQUEST_ENABLE_BLUETOOTH.
            activity.startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BLUETOOTH)
        }
    }

    fun onLocationDialogAccepted(activity: Activity) {
        if (hasLocationPermission(activity)) {
            locationPermissionHandler.value = true
        } else {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_LOCATION)
        }
    }

    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        // A refusal or any other request code emits nothing, so the observer keeps waiting.
        if (requestCode == REQUEST_ENABLE_BLUETOOTH && resultCode == Activity.RESULT_OK) {
            bluetoothPermssionHandler.value = true
        }
    }

    /** Starts one scan once both Bluetooth and location are granted. */
    @SuppressLint("MissingPermission")
    fun startScanIfPermissionsGiven(context: Context) {
        // With no adapter or no LE scanner, for example while Bluetooth is off, there is no scan
        // and no animation event.
        val scanner = adapter?.bluetoothLeScanner ?: return
        if (scanning || !isBluetoothTurnedOn(context) || !hasLocationPermission(context)) return
        // Set before startScan, so a result that arrives early finds the flag set and stopScan
        // really stops the scanner.
        scanning = true
        val filter = ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString(GLUCOSE_SERVICE_UUID)).build()
        scanner.startScan(listOf(filter), ScanSettings.Builder().build(), scanCallback)
        // Fires only after every guard above has passed and a scan has actually started.
        startScanningAnimation.value = Any()
    }

    fun showBluetoothActivity(context: Context) = JazzBluetoothMoreInfoActivity.start(context)

    /** The meter is paired; the screen that follows is the app's main screen behind this one. */
    fun showPairedMeterActivity(activity: Activity) {
        stopScan()
    }

    fun closeActivity(activity: Activity) {
        stopScan()
        goBackNavigation.value = Any()
    }

    @SuppressLint("MissingPermission")
    private fun stopScan() {
        // Makes repeated stops harmless, for example closeActivity after a scan result has already
        // stopped the scan.
        if (!scanning) return
        scanning = false
        // If the adapter or scanner is gone, the flag is still cleared.
        adapter?.bluetoothLeScanner?.stopScan(scanCallback)
    }

    override fun onCleared() {
        stopScan()
        super.onCleared()
    }

    companion object {
        private const val LOG_TAG = "JazzBluetoothPairing"
        private const val REQUEST_ENABLE_BLUETOOTH = 3001
        private const val REQUEST_LOCATION = 3002

        /** The Bluetooth SIG glucose service. */
        private const val GLUCOSE_SERVICE_UUID = "00001808-0000-1000-8000-00805f9b34fb"
    }
}
