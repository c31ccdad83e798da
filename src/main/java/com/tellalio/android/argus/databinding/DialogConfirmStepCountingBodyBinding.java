/*
 * Wraps the step-counting confirmation dialog body: a LinearLayout root holding a checkbox and a
 * text view, each looked up once by id. inflate always ends in bind, which needs both children and
 * throws a NullPointerException naming the first one it cannot find.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class DialogConfirmStepCountingBodyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox settingsDontShowMessage;

  @NonNull
  public final XMLTypefaceTextView settingsDontShowMessageText;

  private DialogConfirmStepCountingBodyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox settingsDontShowMessage,
      @NonNull XMLTypefaceTextView settingsDontShowMessageText) {
    this.rootView = rootView;
    this.settingsDontShowMessage = settingsDontShowMessage;
    this.settingsDontShowMessageText = settingsDontShowMessageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmStepCountingBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmStepCountingBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root rather than parent, while parent
    // still supplies layout params. Attaching happens on the next line, so parent must not be null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_confirm_step_counting_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmStepCountingBodyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.settings_dont_show_message;
      // The checkbox is checked first. If it is missing, the text view is never searched for.
      AppCompatCheckBox settingsDontShowMessage = ViewBindings.findChildViewById(rootView, id);
      if (settingsDontShowMessage == null) {
        break missingId;
      }

      id = R.id.settings_dont_show_message_text;
      XMLTypefaceTextView settingsDontShowMessageText = ViewBindings.findChildViewById(rootView, id);
      if (settingsDontShowMessageText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast fails.
      return new DialogConfirmStepCountingBodyBinding((LinearLayout) rootView,
          settingsDontShowMessage, settingsDontShowMessageText);
    }
    // The message uses the id left in id. For example, when only settings_dont_show_message_text
    // is absent, it carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
