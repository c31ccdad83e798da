/*
 * Binds the dialog_fragment_dev_checkin_info layout: a LinearLayout root with a Button and a
 * TextView that bind finds by id and stores in final fields. Both inflate overloads build the tree
 * and always pass it through bind. bind throws a NullPointerException naming the first required
 * child it cannot find.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class DialogFragmentDevCheckinInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field and its id differ: the id is dialog_fragment_checkin_info_button, without the dev
   * part.
   */
  @NonNull
  public final Button dialogFragmentCheckinInfoButton;

  @NonNull
  public final TextView dialogFragmentDevCheckinInfoTextview;

  private DialogFragmentDevCheckinInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogFragmentCheckinInfoButton,
      @NonNull TextView dialogFragmentDevCheckinInfoTextview) {
    this.rootView = rootView;
    this.dialogFragmentCheckinInfoButton = dialogFragmentCheckinInfoButton;
    this.dialogFragmentDevCheckinInfoTextview = dialogFragmentDevCheckinInfoTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentDevCheckinInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentDevCheckinInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false lets the inflater apply parent's layout params but return the layout's own root for
    // bind. Attaching happens on the next line, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_dev_checkin_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentDevCheckinInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_fragment_checkin_info_button;
      Button dialogFragmentCheckinInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogFragmentCheckinInfoButton == null) {
        break missingId;
      }

      id = R.id.dialog_fragment_dev_checkin_info_textview;
      TextView dialogFragmentDevCheckinInfoTextview = ViewBindings.findChildViewById(rootView, id);
      if (dialogFragmentDevCheckinInfoTextview == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast fails.
      return new DialogFragmentDevCheckinInfoBinding((LinearLayout) rootView,
          dialogFragmentCheckinInfoButton, dialogFragmentDevCheckinInfoTextview);
    }
    // id holds the lookup that failed. If the button is missing, the text view is never checked,
    // and the button's id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
