package com.tellalio.android.argus.check_ins.gps;

import android.content.Context;
import android.content.SharedPreferences;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.ActivityDefinition;
import com.tellalio.android.argus.api.model.UnitsType;
import com.tellalio.android.argus.utils.AppContextProvider;

/**
 * Remembers, per activity, which recorder screen layout the user chose and which value each of
 * its tiles shows (shared preferences "CustomGpsLayoutDatabase").
 */
public final class CustomGpsLayoutDatabase {

    private static final String PREFERENCES_NAME = "CustomGpsLayoutDatabase";
    /** Tile values used until the user picks others, by tile position. */
    private static final String[] DEFAULT_ITEMS = {"duration", "distance2", "avg-pace", "speed", "calories", "steps"};
    private static final String[] DEFAULT_WORKOUT_ITEMS = {"duration", "calories", "heartrate2", "avg-HR", "clock", "steps"};

    private static CustomGpsLayoutDatabase sInstance;

    private final SharedPreferences preferences;

    private CustomGpsLayoutDatabase(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized CustomGpsLayoutDatabase getInstance() {
        if (sInstance == null) {
            sInstance = new CustomGpsLayoutDatabase(AppContextProvider.getContext());
        }
        return sInstance;
    }

    public void saveCustomTextViewItem(ActivityDefinition activityDefinition, int position, String elementId) {
        preferences.edit().putString(key(activityDefinition) + ":" + position, elementId).apply();
    }

    /** The value id shown by the tile; a default when the user chose none. */
    public String getCustomTextViewItem(ActivityDefinition activityDefinition, int position, UnitsType unitsType) {
        String[] defaults = WorkoutDetector.isWorkout(activityDefinition) ? DEFAULT_WORKOUT_ITEMS : DEFAULT_ITEMS;
        String fallback = defaults[Math.abs(position) % defaults.length];
        return preferences.getString(key(activityDefinition) + ":" + position, fallback);
    }

    public void saveLayoutId(ActivityDefinition activityDefinition, int layoutId) {
        preferences.edit().putInt(key(activityDefinition) + ":layout", layoutId).apply();
    }

    /** The chosen screen layout (one of the tab_custom_gps layouts), three tiles by default. */
    public int getLayoutId(ActivityDefinition activityDefinition) {
        return preferences.getInt(key(activityDefinition) + ":layout", R.layout.tab_custom_gps_3);
    }

    private static String key(ActivityDefinition activityDefinition) {
        return activityDefinition == null ? "default"
                : activityDefinition.getType() + "/" + activityDefinition.getSubtype();
    }
}
