/*
 * Binds the month_picker_dialog layout, exposing its MonthPickerView child as datePicker under a
 * LinearLayout root. Inflation always goes through bind. If that child is absent, bind fails with
 * a NullPointerException naming date_picker.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.settings.MonthPickerView;

public final class MonthPickerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MonthPickerView datePicker;

  private MonthPickerDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MonthPickerView datePicker) {
    this.rootView = rootView;
    this.datePicker = datePicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonthPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate: the result is detached, and its root layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, parent only informs the layout params here.
    View root = inflater.inflate(R.layout.month_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthPickerDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.date_picker;
      // The generic return is assigned to MonthPickerView, so a view of another type at this id
      // throws ClassCastException on this line instead of reaching the missing-view error.
      MonthPickerView datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      return new MonthPickerDialogBinding((LinearLayout) rootView, datePicker);
    }
    // id still holds R.id.date_picker, the only lookup, so this message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
