/*
 * Binds the fragment_add_or_edit_goal_medicine layout, whose only bound view is the ScrollView at
 * its root. bind does no child lookup: it checks the view for null and exposes the same ScrollView
 * both as the root and as the scrollView field.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellalio.android.argus.R;

public final class FragmentAddOrEditGoalMedicineBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The same object as rootView, which getRoot also returns.
   */
  @NonNull
  public final ScrollView scrollView;

  private FragmentAddOrEditGoalMedicineBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddOrEditGoalMedicineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddOrEditGoalMedicineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_or_edit_goal_medicine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddOrEditGoalMedicineBinding bind(@NonNull View rootView) {
    // Without this check, a null view would pass the casts below and yield a binding whose fields
    // are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given view is not a ScrollView.
    ScrollView scrollView = (ScrollView) rootView;

    return new FragmentAddOrEditGoalMedicineBinding((ScrollView) rootView, scrollView);
  }
}
