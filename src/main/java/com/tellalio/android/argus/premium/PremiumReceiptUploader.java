/*
 * Sends a premium purchase receipt to the server and reacts to the outcome. updateReceiptToServer
 * gets a duration from getDuration(productId), builds an UpdateReceipt and first stores its string
 * form as the pending receipt in PremiumPurchaseActivity. If the user is logged in, it sends that
 * string asynchronously. Success clears the pending copy and opens PostPremiumActivity; failure
 * shows an error dialog. Otherwise it shows a dialog that sets activate-account flags and opens
 * authentication. The context is cast to Activity on every path, so callers pass an Activity.
 */
package com.tellalio.android.argus.premium;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.API;
import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.model.UpdateReceipt;
import com.tellalio.android.argus.api.model.WorkoutPlanUpdateSubscribedReceiptModel;
import com.tellalio.android.argus.api.request.APIRequest;
import com.tellalio.android.argus.api.request.WorkoutPlanUpdateSubscribedReceiptRequest;
import com.tellalio.android.argus.authentication.AuthenticationActivity;
import com.tellalio.android.argus.authentication.SessionController;
import com.tellalio.android.argus.post_premium_purchase.PostPremiumActivity;
import com.tellalio.android.argus.preferences.IHRPreferencesImpl;
import com.tellalio.android.argus.utils.AZB;
import com.tellalio.android.argus.utils.ContextUtils;
import com.tellalio.android.argus.utils.DialogUtils;
import com.tellalio.android.argus.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;

public class PremiumReceiptUploader {

    private static  final String LOG_TAG = "PremiumReceiptUploader";

    /**
     * The monthly and yearly periods multiply DURATION: 86400 * 31 = 2,678,400 and 86400 * 365 =
     * 31,536,000.
     */
    private static final int MONTHLY_PERIOD = 31;
    private static final Long DURATION = (long) 86400;
    private static int YEARLY_PERIOD = 365;
    private static String PRODUCTIDS = "productIds";

    private static final String RECEIPT_TYPE = "com.fitnessbuddy.premium";

    /**
     * The callback runs once, success or failure, only on the logged-in path; the not-logged-in
     * path and the early return never call it.
     */
    public static void updateReceiptToServer(Context context, String productId, String receipt, PremiumCallbackInterface callbackInterface) {
        long duration = getDuration(productId);
        // The duration is 0 when productId matches neither known prefix, and it is sent that way.
        final UpdateReceipt updateReceipt = new UpdateReceipt(duration, RECEIPT_TYPE, productId, receipt);
        // Save a copy of the receipt in case of errors.
        PremiumPurchaseActivity.setPendingReceipt(context, updateReceipt.toString());

        if (SessionController.isUserLoggedIn()) {
            // The request body is the same string saved as the pending receipt, so a stored copy
            // matches what was sent.
            API.getInstance().asyncCallRequest(new WorkoutPlanUpdateSubscribedReceiptRequest(updateReceipt.toString()), new API.OnAPIAsyncResponse<WorkoutPlanUpdateSubscribedReceiptModel>() {
                @Override
                public void onAPIRequestSuccess(APIRequest<WorkoutPlanUpdateSubscribedReceiptModel> request,
                                                WorkoutPlanUpdateSubscribedReceiptModel model) {
                    try {
                        // Clear the pending receipt because we've got confirmation that
                        // the
                        // server successfully received it.
                        if (ContextUtils.isNotFinishing((Activity) context)) {
                            // If the activity is finishing, the pending receipt stays stored even
                            // though the server accepted it.
                            PremiumPurchaseActivity.setPendingReceipt(context, null);
                        }

                        // This runs inside the try, so an exception here is only logged and the
                        // callback below still runs.
                        PostPremiumActivity.start(context);
                    }catch (Exception e){
                        Log.e(LOG_TAG, "Exception in handling onAPIRequestSuccess - updateReceiptToServer ", e);
                    }

                    // Placed after the try so success is reported even when the UI steps above
                    // throw.
                    callbackInterface.success();
                }

                @Override
                public void onAPIRequestFailure(final APIRequest<WorkoutPlanUpdateSubscribedReceiptModel> request,
                                                final APIException e) {
                    try {
                        if (ContextUtils.isNotFinishing((Activity) context)) {
                            Log.e(LOG_TAG, "onAPIRequestFailure while using WorkoutPlanUpdateSubscribedReceiptRequest : ", e);
                            new DialogUtils(context).showAlertDialog(context.getString(R.string.errorTitle),
                                    context.getString(R.string.errorMessage), context);
                        }
                    }catch(Exception er){
                        Log.e(LOG_TAG, "Exception inside updateReceiptToServer : onAPIRequestFailure ", er);
                    }

                    // Reported after the try for the same reason, even if the dialog fails.
                    callbackInterface.failure();
                }
            });
        } else {
            // No dialog and no callback when the activity is already gone or finishing.
            if (ContextUtils.isGoneOrFinishing((Activity) context)) {
                return;
            }

            new AlertDialog.Builder(context).setCancelable(false)
                    .setTitle(R.string.purchase_activate_title)
                    .setMessage(R.string.purchase_activate_text)
                    .setPositiveButton(R.string.purchase_activate_button_title, (dialog, which) -> {
                        // Instead of logging in the user after the purchase,
                        // set a flag to activate the account on return to the app.
                        new IHRPreferencesImpl().setActivateAccount(true);
                        // The activate flag is written twice, through IHRPreferencesImpl and
                        // directly as "mActivateAccount" in "FB_Preferences".
                        final SharedPreferences preferences = context.getSharedPreferences("FB_Preferences", Context.MODE_PRIVATE);
                        preferences.edit().putBoolean("mActivateAccount", true).apply();

                        // Open up the authentication screen.
                        AuthenticationActivity.start(context,
                                AuthenticationActivity.Params.SHOW_OVERLAY);
                    }).create().show();
        }
    }

    /**
     * true gives 31,536,000 and false gives 2,678,400.
     */
    public static long getDuration(final Boolean isSelectedProductYearly){

        if(isSelectedProductYearly){
            return DURATION * YEARLY_PERIOD;
        }
        return DURATION * MONTHLY_PERIOD;
    }

    public static long getDuration(String productId){

        ArrayList<String> productIdsList = new ArrayList<>();
        final HashMap<String, String> productIds = AZB.GetProductIds();
        if(productIds != null) {
            // The "productIds" entry is split on commas; index 0 is treated as the monthly prefix
            // and index 1 as the yearly one, and any further entries are ignored.
            final String[] products = productIds.get(PRODUCTIDS).split(",");
            if(products.length > 1){
                productIdsList.add(products[0]);
                productIdsList.add(products[1]);
            } else {
                productIdsList.add(products[0]);
            }
        } else {
            // Default monthly and yearly product identifiers.
            productIdsList.add("com.fitnessbuddy.premium.fbandroidfree.1m.10usd");
            productIdsList.add("com.fitnessbuddy.premium.fbandroidfree.1y.30usd");
        }

        // Matching is a case-insensitive prefix test. The monthly check comes first, so it wins
        // when both prefixes match. For example, with the defaults, an id ending in ".1y.30usd"
        // fails the monthly test and returns 31,536,000.
        if(productId.toLowerCase().startsWith(productIdsList.get(0).toLowerCase())) {
            return DURATION * MONTHLY_PERIOD;
        } else if(productId.toLowerCase().startsWith(productIdsList.get(1).toLowerCase())) {
            return DURATION * YEARLY_PERIOD;
        }
        // Unmatched ids fall through to 0.
        return 0l;
    }
}
