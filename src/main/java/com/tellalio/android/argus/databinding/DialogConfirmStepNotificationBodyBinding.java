/*
 * Binds the step-notification confirmation dialog body, a LinearLayout holding a checkbox and a
 * text view, both found by id in bind. The code matches the step-counting body binding, child ids
 * included, but inflates dialog_confirm_step_notification_body, so each class must be used with
 * its own layout. bind throws a NullPointerException naming the first child it cannot find.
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

public final class DialogConfirmStepNotificationBodyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox settingsDontShowMessage;

  @NonNull
  public final XMLTypefaceTextView settingsDontShowMessageText;

  private DialogConfirmStepNotificationBodyBinding(@NonNull LinearLayout rootView,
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
  public static DialogConfirmStepNotificationBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmStepNotificationBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it returns the layout's root, not parent, while still taking
    // layout params from parent. The manual addView then needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_confirm_step_notification_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmStepNotificationBodyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id is shared with the step-counting body. The search covers only this root's subtree,
      // so the two layouts never see each other's views.
      id = R.id.settings_dont_show_message;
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
      return new DialogConfirmStepNotificationBodyBinding((LinearLayout) rootView,
          settingsDontShowMessage, settingsDontShowMessageText);
    }
    // id holds the lookup that failed. For example, a missing label reports
    // settings_dont_show_message_text, and a missing checkbox reports settings_dont_show_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
