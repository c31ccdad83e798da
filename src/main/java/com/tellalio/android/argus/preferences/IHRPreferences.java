package com.tellalio.android.argus.preferences;

import java.util.Set;

/**
 * Preferences of the heart rate part of the app: account activation after a purchase, in-house ad
 * rotation, and survey and plan bookkeeping.
 */
public interface IHRPreferences {
    /** Set after a purchase made before signing in, so the account is activated on return. */
    boolean getActivateAccount();

    void setActivateAccount(boolean activateAccount);

    Set<String> getAppIndexes(String appName, Set<String> defaultValue);

    void setAppIndexes(String appName, Set<String> indexes);

    boolean getRandomizeAds();

    void setRandomizeAds(boolean randomize);

    int getNextAdIndex(int defaultValue);

    void setNextAdIndex(int index);

    boolean isMeasurementTaken();

    boolean hasDiabetesSurveyDialogBeenDisplayed();

    void setDiabetesSurveyDialogDisplayed(boolean displayed);

    /** JSON of the glucose plan items completed today, or defaultValue when none is stored. */
    String getGBPlanCompletedItemsToday(String defaultValue);
}
