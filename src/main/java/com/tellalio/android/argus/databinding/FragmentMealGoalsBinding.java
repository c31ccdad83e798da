/*
 * Binds the four views of the fragment_meal_goals layout under a LinearLayout root: a custom-font
 * text, an EditText, a SeekBar and a TextView. Either inflate overload hands the new view to bind.
 * bind looks each view up in order and stops at the first one missing, throwing a
 * NullPointerException that names it; otherwise it returns an instance holding final references.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class FragmentMealGoalsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts it to LinearLayout, so a layout with a different root type
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XMLTypefaceTextView carbsTextValue;

  @NonNull
  public final EditText editTextCarbs;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView textHint;

  private FragmentMealGoalsBinding(@NonNull LinearLayout rootView,
      @NonNull XMLTypefaceTextView carbsTextValue, @NonNull EditText editTextCarbs,
      @NonNull SeekBar seekBar, @NonNull TextView textHint) {
    this.rootView = rootView;
    this.carbsTextValue = carbsTextValue;
    this.editTextCarbs = editTextCarbs;
    this.seekBar = seekBar;
    this.textHint = textHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMealGoalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMealGoalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the layout root and not parent, while parent still
    // supplies layout params; a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_meal_goals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMealGoalsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID kept in id for the error message.
    int id;
    // Breaking out skips the return; id still holds the ID that was not found, e.g. R.id.seekBar
    // when only the seek bar is absent.
    missingId: {
      id = R.id.carbsTextValue;
      // The layout must declare an XMLTypefaceTextView under this ID, or the assignment throws
      // ClassCastException.
      XMLTypefaceTextView carbsTextValue = ViewBindings.findChildViewById(rootView, id);
      if (carbsTextValue == null) {
        break missingId;
      }

      id = R.id.editTextCarbs;
      EditText editTextCarbs = ViewBindings.findChildViewById(rootView, id);
      if (editTextCarbs == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.text_hint;
      TextView textHint = ViewBindings.findChildViewById(rootView, id);
      if (textHint == null) {
        break missingId;
      }

      return new FragmentMealGoalsBinding((LinearLayout) rootView, carbsTextValue, editTextCarbs,
          seekBar, textHint);
    }
    // getResourceName turns the int ID into its readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
