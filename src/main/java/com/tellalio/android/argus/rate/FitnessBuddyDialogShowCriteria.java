/*
 * Decides whether the rate dialog should appear, using TellalioDialogShowCriteria's update check
 * and event-count threshold over the same preferences. There is no waiting period and no legacy or
 * update shortcut. The Argus variant always answers false.
 */
package com.tellalio.android.argus.rate;

import com.tellalio.android.argus.utils.Log;

public class FitnessBuddyDialogShowCriteria implements DialogShowCriteria {
  private static final String LOG_TAG = "FBDialogCriteria";
  private final TellalioDialogShowCriteria tellalioCriteria;
  private final RateUsSharedPreferences prefs;

  public FitnessBuddyDialogShowCriteria(RateUsSharedPreferences prefs) {
    this.tellalioCriteria = new TellalioDialogShowCriteria(prefs);
    this.prefs = prefs;
  }

  @Override
  public boolean shouldShowRateDialog() {
    // checkAppUpdated already resets version data when it detects an update; its result here
    // triggers one more reset, and an update does not by itself cause the dialog to show.
    if (tellalioCriteria.checkAppUpdated())
      prefs.resetVersionData();

    // Having rated blocks the dialog for good; having already seen it blocks it for the current
    // version.
    if (prefs.wasRateButtonPressed()) {
      Log.d(LOG_TAG, "User already rated this application: \"rate us\" screen shouldn't be shown");
      return false;
    }
    if (prefs.wasRateUsDialogVisible()) {
      Log.d(LOG_TAG, "Rate us dialog was visible for this application version: \"rate us\" " +
          "screen shouldn't be shown");
      return false;
    }

    // Unlike the Tellalio criteria, there is no waiting period and no update or legacy shortcut
    // here, only the significant-event count.
    return tellalioCriteria.shouldShowDueToEventsCount();
  }

  @Override
  public boolean shouldShowRateUsDialogForArgus() {
    return false;
  }
}
