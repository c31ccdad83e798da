/*
 * Base class for rater dialogs, with two display paths. showDialog(screen) builds a non-cancelable
 * AlertDialog from the subclass's title, labels and listeners. showDialog(screen, title, labels,
 * data) ignores the title and labels passed to it and shows the custom rating layout instead. That
 * layout takes its texts from the nested map and hands the send button and remind text to the
 * subclass's handleClick. The rating chosen on the star bar is kept in ratingCount.
 */
package com.tellalio.android.argus.rate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.tellalio.android.argus.core.R;
import com.tellalio.android.argus.rate.TechnicalSupportPresenter.Screen;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import java.util.HashMap;
import java.util.Map;

public abstract class DialogPresenter {
  /**
   * Package-private; stays 0 until the user moves the star bar, and the send button stays disabled
   * while it is 0.
   */
  int ratingCount = 0;

  /**
   * Null listeners leave the AlertDialog's default behaviour, so the button just dismisses the
   * dialog.
   */
  public DialogInterface.OnClickListener getNegativeListener(final Screen screen) {
    return null;
  }

  public DialogInterface.OnClickListener getPositiveListener(Screen screen) {
    return null;
  }

  public void showDialog(final Screen screen) {
    Activity ma = screen.getActivity();
    // With no activity there is nothing to attach a dialog to, so nothing is shown.
    if (ma == null) {
      return;
    }
    String title = getDialogTitle(ma);

    String strPositiveLabel = getDialogPositiveLabel(ma);
    String strNegativeLabel = getDialogNegativeLabel(ma);

    // Not cancelable, so back and outside touches do nothing; only the two buttons close it.
    new AlertDialog.Builder(ma)
        .setCancelable(false)
        .setMessage(title)
        .setPositiveButton(strPositiveLabel, getPositiveListener(screen))
        .setNegativeButton(strNegativeLabel, getNegativeListener(screen))
        .create()
        .show();
  }

  public void showDialog(final Screen screen, String title, String strPositiveLabel,
                         String strNegativeLabel, Map<String, Object> data) {

    Activity activity = screen.getActivity();
    if (activity == null) {
      return;
    }

    // The title and label arguments are not forwarded; the visible texts come only from data.
    showDialog(activity, screen, data);
  }

  /**
   * Returns the given title unchanged; subclasses may derive a different one from data.
   */
  public String getDialogTitle(Context context, String title, Map<String, Object> data) {
    return title;
  }

  public abstract String getDialogTitle(Context context);

  public String getDialogPositiveLabel(Context context) {
    return context.getString(R.string.action_yes);
  }

  public String getDialogNegativeLabel(Context context) {
    return context.getString(R.string.action_no);
  }

  public String getDialogPositiveLabel(String label) {
    return label;
  }

  public String getDialogNegativeLabel(String label) {
    return label;
  }

  private void showDialog(final Context context, final Screen screen, final Map<String, Object> data) {

    String text = "";
    String text2 = "";
    String text3 = "";
    String text4 = "";
    // The texts stay empty strings unless both nested keys exist. The nested values must be
    // HashMap instances, and rater1 must hold all four keys with non-null values, or the cast or
    // toString throws.
    if (data != null && data.containsKey("two_step_rater_v1")) {
      HashMap<String, Object> two_step_rater_v1 = (HashMap<String, Object>) data.get("two_step_rater_v1");
      if (two_step_rater_v1.containsKey("rater1")) {
        HashMap<String, Object> rater1 = (HashMap<String, Object>) two_step_rater_v1.get("rater1");
        text = rater1.get("text").toString();
        text2 = rater1.get("text2").toString();
        text3 = rater1.get("leftButtonText").toString();
        text4 = rater1.get("rightButtonText").toString();
      }
    }
    // The dialog is created, and shown unless the activity is finishing, before its fields are
    // filled and its handlers are wired.
    initFields(showDialog(context), context, data, text, text2, text3, text4, screen);

  }

  private Dialog showDialog(final Context context) {
    final Dialog dlg = new Dialog(context);

    dlg.setContentView(com.tellalio.android.argus.R.layout.rating_layout);

    dlg.setCancelable(false);
    // Keeps the soft keyboard hidden when the rating dialog opens.
    dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    // The cast requires an Activity context. When the activity is finishing, the dialog is
    // returned unshown but still gets its fields and handlers.
    if (!((Activity) context).isFinishing()) {
      dlg.show();
    }

    return dlg;
  }

  private void initFields(final Dialog customDialog, final Context context,
                          final Map<String, Object> data, String text, String text2, String text3,
                          String text4, final Screen screen) {

    //region Init text fields
    final Button sendBtn = (Button) customDialog.findViewById(com.tellalio.android.argus.R.id.sendbtn);
    final TextView remindMeLater = (TextView) customDialog.findViewById(com.tellalio.android.argus.R.id.remindMeLater);
    final TextView experienceText = (TextView) customDialog.findViewById(com.tellalio.android.argus.R.id.experienceText);
    TextView ratingText = (TextView) customDialog.findViewById(com.tellalio.android.argus.R.id.ratingText);
    final TextView ratingValueText = (TextView) customDialog.findViewById(com.tellalio.android.argus.R.id.txtRatingValue);
    final SimpleRatingBar ratingBar = (SimpleRatingBar) customDialog.findViewById(com.tellalio.android.argus.R.id.ratingBar);
    // Step size 1 limits the bar to whole stars; the listener also rounds, so 2.6 would become 3.
    ratingBar.setStepSize(1f);

    ratingValueText.setVisibility(View.INVISIBLE);
    ratingBar.setOnRatingBarChangeListener((simpleRatingBar, rating, fromUser) -> {
      // Trace: rating 4.0 rounds to 4, giving great_app, an enabled button and visible text.
      // Rating 0 takes the default branch, but the text stays invisible and send stays disabled.
      ratingCount = Math.round(rating);
      String str = "";
      switch (ratingCount) {
        case 1:
          str = context.getString(com.tellalio.android.argus.R.string.not_what_expected);
          break;
        case 2:
          str = context.getString(com.tellalio.android.argus.R.string.could_be_better);
          break;
        case 3:
          str = context.getString(com.tellalio.android.argus.R.string.works_well);
          break;
        case 4:
          str = context.getString(com.tellalio.android.argus.R.string.great_app);
          break;
        case 5:
          str = context.getString(com.tellalio.android.argus.R.string.fantastic);
          break;
        default:
          str = context.getString(com.tellalio.android.argus.R.string.fantastic);
          break;
      }
      // The button is reset to its disabled look on each change and re-enabled only for a positive
      // count, so clearing the stars disables it again.
      sendBtn.setClickable(false);
      sendBtn.setEnabled(false);

      ratingValueText.setVisibility(View.INVISIBLE);
      sendBtn.setBackgroundResource(com.tellalio.android.argus.R.drawable.rounded_faded_blue);

      if (ratingCount > 0) {
        sendBtn.setClickable(true);
        sendBtn.setEnabled(true);
        ratingValueText.setVisibility(View.VISIBLE);
        sendBtn.setBackgroundResource(com.tellalio.android.argus.R.drawable.rounded_workout_blue);
      }
      ratingValueText.setText(str);
    });

    // With non-null data the layout's default texts are replaced, even by empty strings when the
    // nested keys are missing; with null data the layout defaults remain.
    if (data != null) {
      remindMeLater.setText(text4);
      sendBtn.setText(text3);
      experienceText.setText(text);
      ratingText.setText(text2);
    }
    //endregion

    handleClick(customDialog, context, data, screen, sendBtn, remindMeLater);

  }

  /**
   * Called once, after the texts are set, with the rating dialog, the send button and the
   * remind-later view, so a subclass can attach its own click handling.
   */
  public abstract void handleClick(Dialog dialog, Context context, Map<String, Object> data, Screen screen,
                                   Button button, TextView textView);
}
