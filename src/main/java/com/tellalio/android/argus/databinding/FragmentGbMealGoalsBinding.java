/*
 * Binds the fragment_gb_meal_goals layout, a LinearLayout root holding carbsTextValue, the
 * editTextCarbs input and a hint TextView, to final typed fields. inflate builds the tree and
 * delegates to bind. bind finds the three views in order and throws with the first absent id.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class FragmentGbMealGoalsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XMLTypefaceTextView carbsTextValue;

  @NonNull
  public final EditText editTextCarbs;

  @NonNull
  public final TextView textHint;

  private FragmentGbMealGoalsBinding(@NonNull LinearLayout rootView,
      @NonNull XMLTypefaceTextView carbsTextValue, @NonNull EditText editTextCarbs,
      @NonNull TextView textHint) {
    this.rootView = rootView;
    this.carbsTextValue = carbsTextValue;
    this.editTextCarbs = editTextCarbs;
    this.textHint = textHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGbMealGoalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGbMealGoalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so parent only provides layout params. The optional attach
    // comes next.
    View root = inflater.inflate(R.layout.fragment_gb_meal_goals, parent, false);
    // A true flag paired with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGbMealGoalsBinding bind(@NonNull View rootView) {
    int id;
    // If carbsTextValue is found but editTextCarbs is not, the break leaves id at
    // R.id.editTextCarbs, and text_hint is never searched.
    missingId: {
      id = R.id.carbsTextValue;
      XMLTypefaceTextView carbsTextValue = ViewBindings.findChildViewById(rootView, id);
      if (carbsTextValue == null) {
        break missingId;
      }

      id = R.id.editTextCarbs;
      EditText editTextCarbs = ViewBindings.findChildViewById(rootView, id);
      if (editTextCarbs == null) {
        break missingId;
      }

      id = R.id.text_hint;
      TextView textHint = ViewBindings.findChildViewById(rootView, id);
      if (textHint == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. Any other root throws ClassCastException.
      return new FragmentGbMealGoalsBinding((LinearLayout) rootView, carbsTextValue, editTextCarbs,
          textHint);
    }
    // Reached only by a break. The message carries the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
