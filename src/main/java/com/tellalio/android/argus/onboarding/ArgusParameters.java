package com.tellalio.android.argus.onboarding;

import android.content.Context;

import com.tellalio.android.argus.utils.PreferencesHelper;

/**
 * Application level argus parameters that was used for
 * selecting actions In app level (FirstLaunch, etc).
 * Consists of several general Argus preferences
 * that detects In Actions on Activity level.
 **/
public class ArgusParameters {

    /**
     * Defaults to true, so a fresh install reads as first launch until setIsFirstLaunch(false) is
     * stored. Renaming this key or the file name below makes every user read as first launch
     * again.
     */
    public static final PreferencesHelper.BooleanPreferenceKey FIRST_LAUNCH_ARGUS = new PreferencesHelper.BooleanPreferenceKey("mSetUserMeasurement") {
        @Override
        public Boolean getDefaultValue() {
            return true;
        }
    };

    private final PreferencesHelper helper;

    public ArgusParameters(Context context){
        // All instances share the "Argus_Preferences" file, so a value set through one is seen by
        // all.
        this.helper = PreferencesHelper.of(context, "Argus_Preferences");
    }

    public boolean isFirstLaunch(){
        return helper.getPreference(FIRST_LAUNCH_ARGUS);
    }

    public void setIsFirstLaunch(boolean isFirstLaunch){
        helper.setPreference(FIRST_LAUNCH_ARGUS, isFirstLaunch);
    }
}
