/*
 * Keeps the barcode-scanner CaptureManager for a calories screen, and passes lifecycle events,
 * permission results and saved state on to it. Navigation requests reach the screen through
 * LiveData fields that are set to a fresh Any() each time. Once initCaptureManager has run, later
 * permission, pause, destroy and save calls act on the scanner. Before that, they do nothing.
 */
package com.tellalio.android.argus.calories.activity

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import com.tellalio.android.argus.permissions.PermissionsHandler
import com.tellalio.android.argus.utils.AZBConstants
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.framework.DisposableViewModel
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.CompoundBarcodeView

class CaloriesViewModel(application: Application) : DisposableViewModel(application), LifecycleObserver {

    /**
     * Stored by initCaptureManager and cleared in onDestroy.
     */
    var activity: Activity? = null

    var mCapture: CaptureManager? = null

    var goBackNavigation = MutableLiveData<Any?>()
    var finishNavigation = MutableLiveData<Any?>()
    /**
     * Gets a new value once camera permission is granted, but only if a CaptureManager exists, so
     * observers can resume scanning.
     */
    var mCaptureOnResume = MutableLiveData<Any>()

    fun init() {
        onBackArrowClick()
    }

    /**
     * Builds the scanner around the given view, restores its settings from the intent and saved
     * state, then starts decoding.
     */
    fun initCaptureManager(activity: Activity, barcodeScannerView: CompoundBarcodeView?, intent: Intent, savedInstanceState: Bundle?) {
        this.activity = activity
        mCapture = CaptureManager(activity, barcodeScannerView)
        mCapture!!.initializeFromIntent(intent, savedInstanceState)
        mCapture!!.decode()
    }

    /**
     * A denied request is only logged, and no LiveData changes.
     */
    fun provideCameraPermission(activity: Activity) {
        PermissionsHandler.withContextOf(activity)
                .tryToObtain(arrayOf(Manifest.permission.CAMERA), AZBConstants.REQUEST_CODE_CAMERA_PERMISSION,
                        {
                            if (ismCaptureNonNull()) {
                                mCaptureOnResume.value = Any()
                            }
                        },
                        { Log.i("Camera permission is denied") })
    }

    private fun ismCaptureNonNull(): Boolean {
        return mCapture != null
    }

    fun onBackArrowClick() {
        goBackNavigation.value = Any()
    }

    /**
     * The annotated handlers run only after this object is added as an observer to a lifecycle.
     * Destroy releases the scanner and drops it, so later pause or save calls do nothing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        if (ismCaptureNonNull()) {
            mCapture!!.onDestroy()
            mCapture = null
        }
        activity = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        if (ismCaptureNonNull()) {
            mCapture!!.onPause()
        }
    }

    /**
     * This method has no lifecycle annotation, so the host must forward its own
     * onSaveInstanceState here.
     */
    fun onSaveInstanceState(outState: Bundle) {
        if (ismCaptureNonNull()) {
            mCapture!!.onSaveInstanceState(outState)
        }
    }
}
