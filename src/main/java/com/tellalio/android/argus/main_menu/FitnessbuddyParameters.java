package com.tellalio.android.argus.main_menu;

import android.content.Context;

import com.tellalio.android.argus.utils.PreferencesHelper;

/**
 * App-level flags of Fitnessbuddy: whether this is the first launch and whether the user came in
 * through the new-user onboarding.
 */
public class FitnessbuddyParameters {

    /**
     * Defaults to true, so a fresh install reads as first launch until setIsFirstLaunch(false).
     */
    public static final PreferencesHelper.BooleanPreferenceKey FIRST_LAUNCH_FB = new PreferencesHelper.BooleanPreferenceKey("first_launch_fb") {
        @Override
        public Boolean getDefaultValue() {
            return true;
        }
    };

    private static final PreferencesHelper.BooleanPreferenceKey NEW_FB_USER = new PreferencesHelper.BooleanPreferenceKey("new_fb_user") {
        @Override
        public Boolean getDefaultValue() {
            return false;
        }
    };

    private final PreferencesHelper helper;

    public FitnessbuddyParameters(Context context) {
        this.helper = PreferencesHelper.of(context, "Fitnessbuddy_Preferences");
    }

    public boolean isFirstLaunch() {
        return helper.getPreference(FIRST_LAUNCH_FB);
    }

    public void setIsFirstLaunch(boolean isFirstLaunch) {
        helper.setPreference(FIRST_LAUNCH_FB, isFirstLaunch);
    }

    /**
     * True once the user has been sent through the onboarding of a new user.
     */
    public boolean isNewFBUser() {
        return helper.getPreference(NEW_FB_USER);
    }

    public void setNewFBUser(boolean newUser) {
        helper.setPreference(NEW_FB_USER, newUser);
    }

    public boolean isNewUser() {
        return isNewFBUser();
    }
}
