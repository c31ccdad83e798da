/*
 * Binds the premade workouts layout, which exposes no child views: only its RelativeLayout root is
 * kept. The inflate overloads pass the inflated root to bind, which wraps it after a null check.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellalio.android.argus.R;

public final class FragmentPremadeWorkoutsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FragmentPremadeWorkoutsBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPremadeWorkoutsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPremadeWorkoutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_premade_workouts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPremadeWorkoutsBinding bind(@NonNull View rootView) {
    // With no children to look up, bind has just two checks. This null test throws a
    // NullPointerException with the message rootView, and the cast below needs a RelativeLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentPremadeWorkoutsBinding((RelativeLayout) rootView);
  }
}
