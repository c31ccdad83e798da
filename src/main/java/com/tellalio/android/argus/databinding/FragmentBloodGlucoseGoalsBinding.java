/*
 * Binds R.layout.fragment_blood_glucose_goals: a LinearLayout root with two XMLTypefaceTextViews,
 * a RelativeLayout and a SeekBar. inflate produces the view tree and defers to bind, which looks
 * up the four children in order and builds the binding only when all of them are present.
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

public final class FragmentBloodGlucoseGoalsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XMLTypefaceTextView connectNow;

  @NonNull
  public final RelativeLayout connectNowLayout;

  @NonNull
  public final XMLTypefaceTextView glucoseValue;

  @NonNull
  public final SeekBar seekBar;

  /**
   * Reached only from bind, so none of the four views is null.
   */
  private FragmentBloodGlucoseGoalsBinding(@NonNull LinearLayout rootView,
      @NonNull XMLTypefaceTextView connectNow, @NonNull RelativeLayout connectNowLayout,
      @NonNull XMLTypefaceTextView glucoseValue, @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.connectNow = connectNow;
    this.connectNowLayout = connectNowLayout;
    this.glucoseValue = glucoseValue;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBloodGlucoseGoalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBloodGlucoseGoalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only provides layout parameters; attaching is
    // the explicit addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_blood_glucose_goals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBloodGlucoseGoalsBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips construction and jumps to the error path, with id naming
    // the view just looked up; for example, a layout lacking R.id.seekBar passes the first three
    // checks and fails on the fourth.
    missingId: {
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

      id = R.id.glucoseValue;
      XMLTypefaceTextView glucoseValue = ViewBindings.findChildViewById(rootView, id);
      if (glucoseValue == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // All four lookups succeeded; the cast requires the root to be a LinearLayout.
      return new FragmentBloodGlucoseGoalsBinding((LinearLayout) rootView, connectNow,
          connectNowLayout, glucoseValue, seekBar);
    }
    // The message carries the resource name rather than the number, so the missing view can be
    // identified from a log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
