/*
 * Handles what happens after a ZXing barcode scan. The host activity forwards its onActivityResult
 * here, and the scanned contents are sent to the backend as a barcode match request through the
 * shared API instance. A match opens EditEntryActivity for the returned food. A 404 opens
 * MatchBarCodeActivity with the raw barcode, and any other failure shows an error dialog. Both new
 * screens use request code 1011, so the host must handle that code itself. Every UI step first
 * checks that the activity is not finishing.
 */
package com.tellalio.android.argus.calories.common

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent

import com.tellalio.android.argus.api.API
import com.tellalio.android.argus.api.APIException
import com.tellalio.android.argus.api.model.FoodSearchData
import com.tellalio.android.argus.api.request.APIRequest
import com.tellalio.android.argus.api.request.CaloriesBarCodeMatchRequest
import com.tellalio.android.argus.calories.activity.EditEntryActivity
import com.tellalio.android.argus.calories.activity.MatchBarCodeActivity
import com.tellalio.android.argus.core.R
import com.tellalio.android.argus.events.CleverTapEventsLogger
import com.tellalio.android.argus.utils.ContextUtils
import com.tellalio.android.argus.utils.Log
import com.google.zxing.integration.android.IntentIntegrator

/**
 * This class encapsulates the bar-code scan logic
 */
class BarcodeScanHelper @JvmOverloads constructor(private val activity: Activity, private val showReceipe: Boolean = false) {

    companion object {
        private const val LOG_TAG = "BarcodeScanHelper"
    }

    /**
     * Must be called from the host's onActivityResult; other request codes are ignored.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        /* Handle ZXing barcode scanner activity result */
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            val scanResult = IntentIntegrator.parseActivityResult(IntentIntegrator.REQUEST_CODE, resultCode, data)

            if (scanResult != null) {
                // ZXing leaves contents null when the scan is cancelled, so no request is made
                // then.
                scanResult.contents?.let { barcode -> parseBarcodeScanResult(barcode) }
            }
        }
    }

    /**
     * Invoke this method to parse the result of the barcode scan (this performs the request to the backend to check if the result can be mapped to a food)
     *
     * @param scannedBarcode - the raw scanned data
     */
    private fun parseBarcodeScanResult(scannedBarcode: String) {
        // A new logger is created per scan and is used by both callbacks below.
        val cleverTapEventsHelper = CleverTapEventsLogger()
        val api = API.getInstance()
        api.asyncCallRequest(CaloriesBarCodeMatchRequest(scannedBarcode), object : API.OnAPIAsyncResponse<FoodSearchData> {
            override fun onAPIRequestSuccess(apiRequest: APIRequest<FoodSearchData>, response: FoodSearchData?) {
                try {
                    // The success event is logged only inside this check, so a finishing activity
                    // records nothing on success.
                    if (ContextUtils.isNotFinishing(activity)) {
                        val intent = Intent(activity, EditEntryActivity::class.java)
                        intent.putExtra("type", "food")

                        // With a null response the editor opens without an "id" extra.
                        if (response != null)
                            intent.putExtra("id", response.id)

                        activity.startActivityForResult(intent, 1011)
                        //log calorie bar code scanned event to CleverTapEvent
                        cleverTapEventsHelper.logCalorieBarCodeEvent(true)
                    }
                } catch (exception: Exception) {
                    // Caught so that a failure to start the activity is logged, not thrown out of
                    // the API callback.
                    Log.e(LOG_TAG, "Exception while handling success response: ", exception)
                }

            }

            override fun onAPIRequestFailure(apiRequest: APIRequest<FoodSearchData>, exception: APIException) {
                try {
                    if (ContextUtils.isNotFinishing(activity)) {
                        // A not-found result is detected only by "404" appearing in the
                        // exception's text.
                        if (exception.toString().contains("404") && showReceipe) {
                            val googleSearchIntent = Intent(activity, MatchBarCodeActivity::class.java)
                            googleSearchIntent.putExtra("barcode", scannedBarcode)
                            activity.startActivityForResult(googleSearchIntent, 1011)
                        } else if (exception.toString().contains("404") && !showReceipe) {
                            val googleSearchIntent = Intent(activity, MatchBarCodeActivity::class.java)
                            googleSearchIntent.putExtra("barcode", scannedBarcode)
                            // With the default showReceipe of false, this branch runs and adds
                            // removeNoMatch = true; with true, only the barcode is sent.
                            googleSearchIntent.putExtra("removeNoMatch", true)
                            activity.startActivityForResult(googleSearchIntent, 1011)
                        } else {
                            // Any failure other than a 404 shows a generic error dialog.
                            Log.e(LOG_TAG, "EXCEPTION COUNTER :", exception)
                            showErrorMessage()
                        }
                    } else {
                        // No dialog is shown on a finishing activity, but the failure event below
                        // is still logged.
                        Log.e(LOG_TAG, "EXCEPTION COUNTER :", exception)
                    }
                    //log calorie bar code scanned event to CleverTapEvent
                    cleverTapEventsHelper.logCalorieBarCodeEvent(false)
                } catch (exception: Exception) {
                    Log.e(LOG_TAG, "Exception while handling barcode failure response: ", exception)
                }

            }


        })
    }

    /**
     * Builds an alert with title and message from the app's resources and a single OK button that
     * cancels it. Callers only reach it after the activity-finishing check.
     */
    private fun showErrorMessage() {
        val alertDialogBuilder = android.app.AlertDialog.Builder(activity)
        alertDialogBuilder.setTitle(activity.getString(com.tellalio.android.argus.R.string.error_title))
                .setMessage(activity.getString(com.tellalio.android.argus.R.string.error_message))
                .setPositiveButton(activity.getString(com.tellalio.android.argus.core.R.string.action_ok)) { dialog, _ -> dialog.cancel() }
        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()
    }

}
