/*
 * Looks up the FrameLayout container inside a workout_categories layout whose root is a
 * LinearLayout, and exposes both through fields; both inflate overloads end in bind, which does
 * the lookup.
 */
package com.tellalio.android.argus.exercises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.exercises.R;

public final class WorkoutCategoriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout activityWithFragmentContainer;

  private WorkoutCategoriesBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout activityWithFragmentContainer) {
    this.rootView = rootView;
    this.activityWithFragmentContainer = activityWithFragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkoutCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkoutCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and then added by hand, so bind sees the same root
    // either way; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.workout_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkoutCategoriesBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump past the return to one shared error path that
    // names the missing id.
    missingId: {
      id = R.id.activity_with_fragment_container;
      FrameLayout activityWithFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityWithFragmentContainer == null) {
        break missingId;
      }

      // The cast assumes the root is the layout's LinearLayout; any other root type throws
      // ClassCastException.
      return new WorkoutCategoriesBinding((LinearLayout) rootView, activityWithFragmentContainer);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
