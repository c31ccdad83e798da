/*
 * Holds typed references to the views of the fragment_blood_pressure_goals layout: a LinearLayout
 * root containing a value label, a connect-now label and its layout, and a SeekBar. inflate builds
 * the view tree unattached, adds it to the parent only on request, and hands it to bind. bind
 * checks the four children in order and throws a NullPointerException with the resource name of
 * the first missing id.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

/**
 * Every field is set once through bind and refers to a view found under the root.
 */
public final class FragmentBloodPressureGoalsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XMLTypefaceTextView bloodPressureValue;

  @NonNull
  public final XMLTypefaceTextView connectNow;

  @NonNull
  public final RelativeLayout connectNowLayout;

  @NonNull
  public final SeekBar seekBar;

  private FragmentBloodPressureGoalsBinding(@NonNull LinearLayout rootView,
      @NonNull XMLTypefaceTextView bloodPressureValue, @NonNull XMLTypefaceTextView connectNow,
      @NonNull RelativeLayout connectNowLayout, @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.bloodPressureValue = bloodPressureValue;
    this.connectNow = connectNow;
    this.connectNowLayout = connectNowLayout;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBloodPressureGoalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. It is still passed to inflate so that
   * the root's layout params are generated from it.
   */
  @NonNull
  public static FragmentBloodPressureGoalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_blood_pressure_goals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBloodPressureGoalsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that finds nothing breaks out of this block with id still set to that view's id,
    // which skips the constructor.
    missingId: {
      id = R.id.bloodPressureValue;
      XMLTypefaceTextView bloodPressureValue = ViewBindings.findChildViewById(rootView, id);
      if (bloodPressureValue == null) {
        break missingId;
      }

      id = R.id.connectNow;
      XMLTypefaceTextView connectNow = ViewBindings.findChildViewById(rootView, id);
      if (connectNow == null) {
        break missingId;
      }

      id = R.id.connectNowLayout;
      RelativeLayout connectNowLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectNowLayout == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a different root type throws a
      // ClassCastException here.
      return new FragmentBloodPressureGoalsBinding((LinearLayout) rootView, bloodPressureValue,
          connectNow, connectNowLayout, seekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
