package com.tellalio.android.argus.workoutplan.globals;

import android.content.Context;
import android.content.SharedPreferences;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.request.AbstractAPIRequest;
import com.tellalio.android.argus.utils.AppContextProvider;
import com.tellalio.android.argus.utils.Log;
import com.tellalio.android.argus.workoutplan.TPUserSettings;

/**
 * Workout program state kept in the app preferences (R.string.PREFS_NAME): whether the programs
 * were bought ("subscribed", set after a purchase), free play mode, a receipt waiting for upload,
 * the user's program settings and the version of the local workout database.
 */
public class WorkoutPlansPreferences {

    private static final String TAG = WorkoutPlansPreferences.class.getSimpleName();
    private static final String SUBSCRIBED = "subscribed";
    private static final String FREE_PLAY_MODE = "freePlayMode";
    private static final String PENDING_RECEIPT = "pendingReceipt";
    private static final String TP_USER_SETTINGS = "tpUserSettings";
    private static final String CURRENT_DB_VERSION = "currentDBVersion";

    private static WorkoutPlansPreferences instance;
    private final SharedPreferences preferences;

    private WorkoutPlansPreferences(Context context) {
        preferences = context.getSharedPreferences(context.getString(R.string.PREFS_NAME), Context.MODE_PRIVATE);
    }

    public static synchronized WorkoutPlansPreferences getInstance() {
        if (instance == null) {
            instance = new WorkoutPlansPreferences(AppContextProvider.getContext());
        }
        return instance;
    }

    public boolean isSubscribed() {
        return preferences.getBoolean(SUBSCRIBED, false);
    }

    /** Free play (the bundled workouts) until a program is chosen. */
    public boolean isFreePlayMode() {
        return preferences.getBoolean(FREE_PLAY_MODE, true);
    }

    public void setFreePlayMode(boolean freePlayMode) {
        preferences.edit().putBoolean(FREE_PLAY_MODE, freePlayMode).apply();
    }

    public boolean isPendingReceipt() {
        return preferences.getBoolean(PENDING_RECEIPT, false);
    }

    public void setPendingReceipt(boolean pendingReceipt) {
        preferences.edit().putBoolean(PENDING_RECEIPT, pendingReceipt).apply();
    }

    /** The stored settings, or empty ones. */
    public TPUserSettings getTPUserSettings() {
        String json = preferences.getString(TP_USER_SETTINGS, null);
        if (json != null) {
            try {
                return AbstractAPIRequest.getSharedObjectMapper().readValue(json, TPUserSettings.class);
            } catch (Exception e) {
                Log.e(TAG, "Could not read the program settings", e);
            }
        }
        return new TPUserSettings();
    }

    public void setTPUserSettings(TPUserSettings settings) {
        try {
            preferences.edit().putString(TP_USER_SETTINGS,
                    AbstractAPIRequest.getSharedObjectMapper().writeValueAsString(settings)).apply();
        } catch (Exception e) {
            Log.e(TAG, "Could not store the program settings", e);
        }
    }

    /** Version of the local workout database's schema; 0 when it was never recorded. */
    public double getCurrentDBVersion() {
        return preferences.getFloat(CURRENT_DB_VERSION, 0f);
    }
}
