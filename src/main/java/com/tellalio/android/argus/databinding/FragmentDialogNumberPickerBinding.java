/*
 * Binds the number picker dialog layout under a LinearLayout root: done and reset buttons, a
 * container, two NumberPickers (major and minor), a fraction-sign label and a units label. inflate
 * creates the view tree detached and forwards it to bind, which checks seven ids in fixed order
 * and builds the binding only if every one resolves. The views are exposed as public final fields;
 * reading and writing picker values is left to whoever holds the binding.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class FragmentDialogNumberPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionDone;

  @NonNull
  public final Button actionReset;

  @NonNull
  public final LinearLayout containerNumberPickers;

  @NonNull
  public final NumberPicker numberPickerMajor;

  @NonNull
  public final NumberPicker numberPickerMinor;

  @NonNull
  public final TextView textViewFractionSign;

  @NonNull
  public final TextView textViewUnits;

  private FragmentDialogNumberPickerBinding(@NonNull LinearLayout rootView,
      @NonNull Button actionDone, @NonNull Button actionReset,
      @NonNull LinearLayout containerNumberPickers, @NonNull NumberPicker numberPickerMajor,
      @NonNull NumberPicker numberPickerMinor, @NonNull TextView textViewFractionSign,
      @NonNull TextView textViewUnits) {
    this.rootView = rootView;
    this.actionDone = actionDone;
    this.actionReset = actionReset;
    this.containerNumberPickers = containerNumberPickers;
    this.numberPickerMajor = numberPickerMajor;
    this.numberPickerMinor = numberPickerMinor;
    this.textViewFractionSign = textViewFractionSign;
    this.textViewUnits = textViewUnits;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogNumberPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and false, so the root gets no parent
    // layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogNumberPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; when attachToParent is true the view is added with addView
    // right after, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_dialog_number_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogNumberPickerBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.action_done;
      Button actionDone = ViewBindings.findChildViewById(rootView, id);
      if (actionDone == null) {
        break missingId;
      }

      id = R.id.action_reset;
      Button actionReset = ViewBindings.findChildViewById(rootView, id);
      if (actionReset == null) {
        break missingId;
      }

      id = R.id.container_number_pickers;
      // The container is required in its own right; findChildViewById searches the whole subtree
      // below the root's children, so the two pickers resolve whether or not they sit inside it.
      LinearLayout containerNumberPickers = ViewBindings.findChildViewById(rootView, id);
      if (containerNumberPickers == null) {
        break missingId;
      }

      id = R.id.number_picker_major;
      NumberPicker numberPickerMajor = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerMajor == null) {
        break missingId;
      }

      id = R.id.number_picker_minor;
      NumberPicker numberPickerMinor = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerMinor == null) {
        break missingId;
      }

      id = R.id.text_view_fraction_sign;
      TextView textViewFractionSign = ViewBindings.findChildViewById(rootView, id);
      if (textViewFractionSign == null) {
        break missingId;
      }

      id = R.id.text_view_units;
      TextView textViewUnits = ViewBindings.findChildViewById(rootView, id);
      if (textViewUnits == null) {
        break missingId;
      }

      // Argument order must match the private constructor: actionDone before actionReset, then
      // container, major, minor, fraction sign, units; swapping the two Buttons or the two
      // TextViews would still compile, since their types match.
      return new FragmentDialogNumberPickerBinding((LinearLayout) rootView, actionDone, actionReset,
          containerNumberPickers, numberPickerMajor, numberPickerMinor, textViewFractionSign,
          textViewUnits);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
