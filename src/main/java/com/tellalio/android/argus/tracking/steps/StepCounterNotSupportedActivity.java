/*
 * Shows a non-cancelable dialog over a transparent layout saying the step counter is unsupported,
 * and records in shared preferences that the user pressed its button. Callers launch it with start
 * and can check wasDisplayed first; the flag is written only in onClick, just before the activity
 * finishes.
 */
package com.tellalio.android.argus.tracking.steps;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tellalio.android.argus.R;

public class StepCounterNotSupportedActivity extends AppCompatActivity implements DialogInterface.OnClickListener {

    private static final String TAG = StepCounterNotSupportedActivity.class.getSimpleName();
    /**
     * The flag lives in the preferences file named by TAG. TAG comes from getSimpleName, so
     * renaming the class makes wasDisplayed read a different, empty file.
     */
    private static final String KEY_WAS_DISPLAYED = "KEY_WAS_DISPLAYED";
    private AlertDialog mAlertDialog;

    public static boolean wasDisplayed(Context context) {
        if (context == null) {
            return false;
        }
        return context.getSharedPreferences(TAG, MODE_PRIVATE).getBoolean(KEY_WAS_DISPLAYED, false);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, StepCounterNotSupportedActivity.class);
        // NEW_TASK lets start be called from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_transparent);

        mAlertDialog = buildDialog(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // onStart runs again each time the activity returns to the foreground, so this check keeps
        // a visible dialog from being shown twice.
        if (!mAlertDialog.isShowing()) {
            mAlertDialog.show();
        }
    }

    private AlertDialog buildDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(R.string.dialog_step_counter_not_supported);
        // Because the dialog is not cancelable, back presses cannot close it, and onClick is the
        // only way to set the flag.
        builder.setCancelable(false);
        builder.setPositiveButton(com.tellalio.android.argus.core.R.string.action_ok, this);
        return builder.create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        getSharedPreferences(TAG, MODE_PRIVATE).edit().putBoolean(KEY_WAS_DISPLAYED, true).apply();
        finish();
    }

}
