/*
 * Binds the activity_workout_plan_v2_fragment_container layout, a ConstraintLayout root with one
 * FrameLayout that holds a fragment. The inflate overloads create the layout and pass its root to
 * bind. bind checks for that single child and throws with its resource name if it is missing.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class ActivityWorkoutPlanV2FragmentContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout activityWithFragmentContainer;

  private ActivityWorkoutPlanV2FragmentContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout activityWithFragmentContainer) {
    this.rootView = rootView;
    this.activityWithFragmentContainer = activityWithFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkoutPlanV2FragmentContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkoutPlanV2FragmentContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root for bind. The parent, if
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_workout_plan_v2_fragment_container, parent,
        false);
    // The root is added to parent only here, so a true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkoutPlanV2FragmentContainerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.activity_with_fragment_container;
      // Searches only below rootView, so a rootView that is not a ViewGroup makes this lookup
      // fail.
      FrameLayout activityWithFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityWithFragmentContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, otherwise it throws
      // ClassCastException.
      return new ActivityWorkoutPlanV2FragmentContainerBinding((ConstraintLayout) rootView,
          activityWithFragmentContainer);
    }
    // Only the single container lookup can break out, so id always names
    // activity_with_fragment_container here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
