/*
 * Decides whether the one-time step counter warning is due on the current device, and shows it.
 * The warning is due only when Build.MODEL is in MOTO_X_MODELS and a flag in the private
 * OneTimeMessages preferences file has not been cleared. Pressing the dialog's OK button clears
 * that flag, and reset() wipes the file so the message becomes due again.
 */
package com.tellalio.android.argus.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;

import com.tellalio.android.argus.R;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class OneTimeMessagesPreferencesHelper {
    private static final Set<String> MOTO_X_MODELS = createMotoXModels();
    private static final String SHARED_PREFERENCES_ONE_TIME_MESSAGES = "OneTimeMessages";
    private static final String MOTO_X_ERROR_KEY = "Moto_X_Error_Key";

    private Context mContext;

    public OneTimeMessagesPreferencesHelper(Context context) {
        // Stores the application context, which every preferences lookup in this class uses in
        // place of the caller's context.
        mContext = context.getApplicationContext();
    }

    public boolean shouldShowMotoXErrorMessage() {
        String model = Build.MODEL;
        boolean isMotoX = MOTO_X_MODELS.contains(model);
        if (isMotoX) {
            SharedPreferences prefs = mContext.getSharedPreferences(SHARED_PREFERENCES_ONE_TIME_MESSAGES, Context.MODE_PRIVATE);
            // Defaults to true, so on a listed model the message stays due until OK has been
            // pressed once.
            return prefs.getBoolean(MOTO_X_ERROR_KEY, true);
        }
        return isMotoX;
    }

    public void showMotoXErrorMessageDialog(Activity activity) {
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setTitle(activity.getString(R.string.dialog_step_counter_known_issue_title));
        alert.setMessage(activity.getString(R.string.dialog_step_counter_known_issue_moto_x_message));
        // Not cancelable, so the OK button is the only way out, and it is also the only path that
        // records the message as seen.
        alert.setCancelable(false);
        alert.setPositiveButton(com.tellalio.android.argus.core.R.string.action_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                SharedPreferences prefs = mContext.getSharedPreferences(SHARED_PREFERENCES_ONE_TIME_MESSAGES, Context.MODE_PRIVATE);
                prefs.edit()
                        .putBoolean(MOTO_X_ERROR_KEY, false)
                        .apply();
                dialog.dismiss();
            }
        });

        alert.show();
    }

    public void reset() {
        mContext.getSharedPreferences(SHARED_PREFERENCES_ONE_TIME_MESSAGES, Context.MODE_PRIVATE)
                .edit()
                .clear()
                .apply();
    }

    private static final Set<String> createMotoXModels() {
        Set<String> set = new HashSet<>();
        set.add("XT1049");
        set.add("XT1050");
        set.add("XT1052");
        set.add("XT1053");
        set.add("XT1055");
        set.add("XT1056");
        set.add("XT1058");
        set.add("XT1060");

        // An exact-match set of Build.MODEL values, wrapped unmodifiable because it is shared
        // static state.
        return Collections.unmodifiableSet(set);
    }
}
