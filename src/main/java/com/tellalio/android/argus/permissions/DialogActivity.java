/*
 * Shows a title and a message from string resources in a modal AlertDialog hosted by its own
 * activity, so code without an activity can raise it through the static show methods using the
 * application context. The dialog is kept in mDialog, dismissed in onStop and shown again in
 * onRestart. OK closes the activity, and an optional Settings button opens this app's system
 * details screen.
 */
package com.tellalio.android.argus.permissions;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tellalio.android.argus.core.R;
import com.tellalio.android.argus.utils.AppContextProvider;

/**
 * Abstraction used for showing info messages above applications after some action that is performed on
 * background (notifications for finishing measurements etc.).
 */
public final class DialogActivity extends AppCompatActivity {

    /**
     * Extra keys that link show to onCreate; both sides must use the same strings.
     */
    private static final String TITLE_ID_KEY = "title";
    private static final String MESSAGE_ID_KEY = "message";
    private static final String SHOW_SETTINGS_KEY = "show settings";
    private AlertDialog mDialog;

    public static void show(int title, int message) {
        show(title, message, false);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
     * context rather than from an activity.
     */
    public static void show(int title, int message, boolean showSettings) {
        Bundle bundle = new Bundle();
        bundle.putInt(TITLE_ID_KEY, title);
        bundle.putInt(MESSAGE_ID_KEY, message);
        bundle.putBoolean(SHOW_SETTINGS_KEY, showSettings);

        Context context = AppContextProvider.getContext();
        Intent showDialogIntent = new Intent(context, DialogActivity.class);
        showDialogIntent.putExtras(bundle);
        showDialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(showDialogIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Missing extras become 0, which getString cannot resolve, so callers must pass valid
        // string resource ids.
        int titleId = intent.getIntExtra(TITLE_ID_KEY, 0);
        int messageId = intent.getIntExtra(MESSAGE_ID_KEY, 0);
        boolean showSettings = intent.getBooleanExtra(SHOW_SETTINGS_KEY, false);

        showDialog(getString(titleId), getString(messageId), showSettings);
    }

    private void showDialog(String title, String message, boolean showSettings) {
        // Not cancelable, so back presses and outside touches do not close it; only the buttons
        // end the dialog and the activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false);
        if (showSettings) {
            builder.setNeutralButton(getString(R.string.settings), (dialog, which) -> {
                dialog.dismiss();
                goToApplicationSettings();
            });
        }
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                });
        mDialog = builder.show();
    }

    private void goToApplicationSettings() {
        // The activity finishes before settings opens, so returning from settings does not bring
        // the dialog back.
        finish();
        // The package: URI selects this app's own details page, for example package: followed by
        // this app's package name.
        Uri packageUri = Uri.parse("package:" + getPackageName());
        Intent appSettingsIntent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                packageUri);
        appSettingsIntent.addCategory(Intent.CATEGORY_DEFAULT);
        appSettingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(appSettingsIntent);
    }

    @Override
    protected void onStop() {
        // Dismissed here so the dialog never outlives the activity's visible window. onCreate does
        // not run again on restart, so onRestart shows the dialog again after returning.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }
}
