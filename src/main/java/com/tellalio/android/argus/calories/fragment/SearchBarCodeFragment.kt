/*
 * Starts a camera barcode scan as soon as the fragment's view is created. PermissionsHandler first
 * requests the camera permission. When it is granted, ZXing's IntentIntegrator launches
 * ScanBarCodeActivity with the orientation unlocked, the beep off and only 1D formats. The scan is
 * started from the parent activity, so the result arrives in that activity's onActivityResult
 * rather than here. The view itself is whatever BaseFragment creates.
 */
package com.tellalio.android.argus.calories.fragment

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.tellalio.android.argus.calories.activity.ScanBarCodeActivity
import com.tellalio.android.argus.calories.common.BaseFragment
import com.tellalio.android.argus.permissions.PermissionsHandler
import com.tellalio.android.argus.utils.AZBConstants
import com.google.zxing.integration.android.IntentIntegrator

/**
 * Fragment that handles UI related to bar code search functionality.
 *
 */
class SearchBarCodeFragment : BaseFragment() {
    /**
     * Overridden methods
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Because this runs in onCreateView, every time the view is recreated it triggers a new
        // permission check and scan.
        scanBarcode()
        // Hides the soft keyboard on the parent's window.
        parent.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Private methods
     */
    private fun scanBarcode() {
        val requestPermissions = arrayOf(Manifest.permission.CAMERA)
        // The denial callback is empty, so a refused camera
        // permission opens no scanner and shows nothing.
        PermissionsHandler.withContextOf(requireActivity())
            .tryToObtain(
                requestPermissions,
                AZBConstants.REQUEST_CODE_CAMERA_PERMISSION,
                {
                    // Runs only in the grant callback.
                    openBarcodeScanner()
                }) {}
    }

    private fun openBarcodeScanner() {
        IntentIntegrator(parent)
            .setCaptureActivity(ScanBarCodeActivity::class.java)
            .setOrientationLocked(false)
            .setDesiredBarcodeFormats(
                IntentIntegrator.ONE_D_CODE_TYPES
            )
            .setBeepEnabled(false)
            .initiateScan()
    }

    companion object {
        private const val LOG_TAG = "SearchBarCodeFragment"
    }
}
