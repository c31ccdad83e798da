/*
 * Asks the user to rate the app on the store, using an AlertDialog with a yes and a no button. Yes
 * records the rating in preferences, logs Facebook and CleverTap events, opens the store listing
 * and dismisses; no only dismisses. The String label overloads defer to the base class, which
 * returns the label unchanged.
 */
package com.tellalio.android.argus.rate;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.TextView;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.events.CleverTapEventsLogger;
import com.tellalio.android.argus.rate.TechnicalSupportPresenter.Screen;
import com.facebook.appevents.AppEventsLogger;

import java.util.Map;
import java.util.Objects;

public class FiveStarScreenPresenter extends DialogPresenter {
  @Override
  public String getDialogTitle(Context context) {
    return context.getString(R.string.rater_five_star_screen_title_format);
  }

  @Override
  public String getDialogNegativeLabel(Context context) {
    return context.getString(R.string.five_stars_dialog_no);
  }

  @Override
  public String getDialogPositiveLabel(String label) {
    return super.getDialogPositiveLabel(label);
  }

  @Override
  public String getDialogNegativeLabel(String label) {
    return super.getDialogNegativeLabel(label);
  }

  @Override
  public String getDialogPositiveLabel(Context context) {
    return context.getString(R.string.five_stars_dialog_yes);
  }

  @Override
  public DialogInterface.OnClickListener getNegativeListener(Screen screen) {
    return new NegativeButtonOnClickListener();
  }

  @Override
  public DialogInterface.OnClickListener getPositiveListener(Screen screen) {
    // Throws if the screen has no activity. The base showDialog(screen) returns early in that case
    // before asking for listeners, so only direct callers can reach the throw.
    Activity activity = Objects.requireNonNull(screen.getActivity());

    // Both events are logged by the listener on tap, not as the dialog is created.
    return new PositiveButtonOnClickListener(activity, new RateUsSharedPreferences(activity));
  }

  private static void logRaterRateOnStoreEvent() {
    CleverTapEventsLogger eventsLogger = new CleverTapEventsLogger();
    eventsLogger.logEvent("Rater - Rate on Store");
  }

  @Override
  public void handleClick(Dialog dialog,
      Context context, Map<String, Object> data, Screen screen, Button button, TextView textView) {
    //subclass implementations may override to handle widget click events
  }

  @Override
  public String getDialogTitle(Context context, String title, Map<String, Object> data) {
    return title;
  }

  /**
   * Holds the activity context, since it is needed both to start the store intent and to create
   * the Facebook logger.
   */
  private static class PositiveButtonOnClickListener implements DialogInterface.OnClickListener {
    private final Context context;
    private final RateUsSharedPreferences rateUsSharedPreferences;

    public PositiveButtonOnClickListener(Context context, RateUsSharedPreferences rateUsSharedPreferences) {
      this.context = context;
      this.rateUsSharedPreferences = rateUsSharedPreferences;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
      // Recorded before the store opens, so wasRateButtonPressed makes both criteria classes stop
      // offering the dialog even if the store cannot be opened.
      rateUsSharedPreferences.userClickedOnRateButton();
      AppEventsLogger eventsLogger = AppEventsLogger.newLogger(context);
      eventsLogger.logEvent("Rater_Playstore");
      logRaterRateOnStoreEvent();
      openGooglePlay(context);
      dialog.dismiss();
    }

    private void openGooglePlay(Context context) {
      Uri uri = Uri.parse("market://details?id=com.skyhealth.fitnessbuddyandroidfree");
      Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
      // The market URI needs a store app to handle it. If none does, the web listing is opened
      // instead, and if that also has no handler, the exception propagates.
      try {
        context.startActivity(goToMarket);
      } catch (ActivityNotFoundException e) {
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=com.skyhealth.fitnessbuddyandroidfree")));

      }
    }
  }

  private static class NegativeButtonOnClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
    }
  }
}
