/*
 * Shows the Google Fit permission request for StepsManager.FITNESS_OPTIONS. Callers start it
 * through startForGooglePermission. onCreate asks GoogleSignIn for the permissions, and
 * onActivityResult finishes the activity when the answer to that request arrives.
 */
package com.tellalio.android.movementmonitor.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tellalio.android.movementmonitor.manager.StepsManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

/**
 * Asks the user for the Google Fit permission needed by {@link StepsManager} and closes when the
 * user has answered.
 */
public class GooglePermissionActivity extends Activity {

    /**
     * Lets onActivityResult recognise the answer to this permission request; both uses must match.
     */
    private static final int REQUEST_CODE_FITNESS_PERMISSION = 5431;

    public static void startForGooglePermission(Context context) {
        Intent intent = new Intent(context, GooglePermissionActivity.class);
        // Needed because the given context may not be an activity, and an activity started from
        // outside an activity must open in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks only on the first creation. After a recreation the request is already showing, and
        // asking again would stack a second one.
        if (savedInstanceState == null) {
            GoogleSignIn.requestPermissions(this, REQUEST_CODE_FITNESS_PERMISSION,
                    GoogleSignIn.getAccountForExtension(this, StepsManager.FITNESS_OPTIONS),
                    StepsManager.FITNESS_OPTIONS);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_FITNESS_PERMISSION) {
            // Finishes whether the user granted or refused; the result code is not checked.
            finish();
        }
    }
}
