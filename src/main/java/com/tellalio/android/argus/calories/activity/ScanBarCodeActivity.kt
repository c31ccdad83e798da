/*
 * Hosts a barcode scanner view whose work is delegated to CaloriesViewModel. The activity forwards
 * its lifecycle, saved state and permission results to the view model and finishes or resumes
 * capture when the view model's events fire.
 */
package com.tellalio.android.argus.calories.activity

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.tellalio.android.argus.R
import com.tellalio.android.argus.databinding.ActivityCustomBarcodeLayoutBinding
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap
import com.tellalio.android.argus.utils.AZBConstants
import com.tellalio.android.argus.utils.framework.DisposableActivity

/**
 * Barcode scanner screen started through IntentIntegrator: scans with the camera, once it is
 * permitted, and returns the scan result to the caller.
 */
class ScanBarCodeActivity : DisposableActivity() {

    private lateinit var binding: ActivityCustomBarcodeLayoutBinding
    /**
     * Obtained from ViewModelProvider, so the same instance survives configuration changes.
     */
    private lateinit var viewModel: CaloriesViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCustomBarcodeLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this).get(CaloriesViewModel::class.java)
        binding.viewModel = viewModel
        lifecycle.addObserver(viewModel)

        binding.activityWithFragmentToolbarTextview.setText(R.string.barcode)
        binding.toolbarBackArrow.text = MaterialDesignIconMap.getInstance()["arrow_left"]
        binding.toolbarBackArrow.setOnClickListener { viewModel.onBackArrowClick() }
        // Finishes on any value the view model emits for back navigation.
        viewModel.goBackNavigation.observe(this, Observer { finish() })
        // Resumes the capture only when the view model asks for it.
        viewModel.mCaptureOnResume.observe(this, Observer { viewModel.mCapture?.onResume() })
        viewModel.initCaptureManager(this, binding.zxingBarcodeScanner, intent, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Asked on every resume, not only on creation, so the permission state is checked again
        // each time the screen returns.
        viewModel.provideCameraPermission(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.onSaveInstanceState(outState)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The capture gets every permission result, but only the camera request code leads to a
        // new permission check.
        viewModel.mCapture?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == AZBConstants.REQUEST_CODE_CAMERA_PERMISSION) {
            viewModel.provideCameraPermission(this)
        }
    }
}
