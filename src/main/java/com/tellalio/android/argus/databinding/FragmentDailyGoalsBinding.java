/*
 * Wraps the daily goals layout, which binds no child views, so the holder exposes only its
 * LinearLayout root through getRoot. inflate creates the tree from R.layout.fragment_daily_goals,
 * and bind just checks and casts the root.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellalio.android.argus.R;

public final class FragmentDailyGoalsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentDailyGoalsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDailyGoalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDailyGoalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_daily_goals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDailyGoalsBinding bind(@NonNull View rootView) {
    // Annotations are not checked at run time, so a null root is rejected explicitly. A root other
    // than a LinearLayout fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentDailyGoalsBinding((LinearLayout) rootView);
  }
}
