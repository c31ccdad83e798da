/*
 * Shows the complaint question as a yes/no alert. Yes opens a bottom sheet with four choices: the
 * knowledge base screen, the suggestion screen, the technical support bug-report flow, or cancel.
 * Titles and labels come from string resources, and the String overloads return their argument
 * unchanged. handleClick is empty, so when this presenter goes through the rating-layout path the
 * send button and remind text get no click handlers.
 */
package com.tellalio.android.argus.rate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.main_menu.ArgusIconMap;
import com.tellalio.android.argus.rate.TechnicalSupportPresenter.Screen;
import com.tellalio.android.argus.utils.ContextUtils;
import com.tellalio.android.argus.view.CenteredCustomFontView;

import java.util.Map;

public class ComplaintScreenPresenter extends DialogPresenter {
  @Override
  public void handleClick(Dialog dialog,
      Context context, Map<String, Object> data, Screen screen, Button button, TextView textView) {
    // no click handling for this dialog
  }

  @Override
  public String getDialogTitle(Context context) {
    return context.getString(R.string.rater_screen_complaint_title);
  }

  @Override
  public String getDialogNegativeLabel(Context context) {
    return context.getString(R.string.complain_dialog_no);
  }

  @Override
  public String getDialogPositiveLabel(String label) {
    return label;
  }

  @Override
  public String getDialogNegativeLabel(String label) {
    return label;
  }

  @Override
  public String getDialogPositiveLabel(Context context) {
    return context.getString(R.string.complain_dialog_yes);
  }

  @Override
  public DialogInterface.OnClickListener getPositiveListener(final Screen screen) {
    // Only the screen is captured, so the activity is looked up when the button is tapped, not
    // when the dialog is built.
    return new PositiveButtonOnClickListener(screen);
  }

  /**
   * Static nested class, so the listener keeps no reference to the presenter, only to the screen.
   */
  private static class PositiveButtonOnClickListener implements DialogInterface.OnClickListener {
    private final Screen screen;

    public PositiveButtonOnClickListener(Screen screen) {
      this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
      Activity activity = screen.getActivity();
      // A dialog cannot be shown on an activity that is gone or finishing, so the tap is ignored
      // in that case.
      if (ContextUtils.isGoneOrFinishing(activity)) {
        return;
      }

      // The parent is null because setContentView on the dialog attaches the view; the root's own
      // layout params are therefore not applied.
      View layout = activity.getLayoutInflater().inflate(R.layout.custom_dialog_technical_support, null);

      final Dialog dlg = new Dialog(activity, R.style.MaterialDialogSheet);
      dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dlg.setContentView(layout);

      dlg.setCancelable(true);
      // Full width, height of the content, and bottom gravity give a sheet that sits at the bottom
      // of the screen; the window exists once content has been set.
      dlg.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      dlg.getWindow().setGravity(Gravity.BOTTOM);
      dlg.show();

      // Get Field IDs

      CenteredCustomFontView addexerciseIcon = dlg.findViewById(R.id.knowledgeBaseIcon);
      CenteredCustomFontView searchBarcodeIcon = dlg.findViewById(R.id.suggestionIcon);
      CenteredCustomFontView scanBarcodeIcon = dlg.findViewById(R.id.reportBugIcon);
      CenteredCustomFontView closeIcon = dlg.findViewById(R.id.cancelIcon);

      // Each icon view gets its glyph text from ArgusIconMap by key, so the icons depend on those
      // keys being present in the map.
      addexerciseIcon.setText(ArgusIconMap.getInstance().get("knowledge_base"));
      searchBarcodeIcon.setText(ArgusIconMap.getInstance().get("technical_suggestion"));
      scanBarcodeIcon.setText(ArgusIconMap.getInstance().get("report_bug"));
      closeIcon.setText(ArgusIconMap.getInstance().get("cancel"));


      dlg.findViewById(R.id.knowledgeBase).setOnClickListener(v -> {
        // The activity is read again at click time; if it is null, nothing starts and the sheet
        // stays open.
        Activity a = screen.getActivity();
        if (a != null) {
          Intent intent = new Intent(a, KnowledgeBaseActivity.class);
          a.startActivity(intent);
          dlg.dismiss();
        }
      });
      dlg.findViewById(R.id.giveSuggestion).setOnClickListener(v -> {
        Activity a = screen.getActivity();
        if (a != null) {
          Intent intent = new Intent(a, SuggestionActivity.class);
          a.startActivity(intent);
          dlg.dismiss();
        }
      });
      dlg.findViewById(R.id.reportBug).setOnClickListener(v -> {
        // The bug report goes through TechnicalSupportPresenter with a null second argument, and
        // the sheet is dismissed whatever that call does.
        new TechnicalSupportPresenter().open(screen, null);
        dlg.dismiss();
      });
      dlg.findViewById(R.id.dialogButtonCancel).setOnClickListener(v -> dlg.dismiss());
    }
  }

}
