/*
 * Binds the fragment_workout_plan_composite layout: a RelativeLayout root holding a FrameLayout
 * container and a ProgressBar. inflate creates the tree and passes it to bind, which requires both
 * views and throws, naming whichever ID it first fails to find.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class FragmentWorkoutPlanCompositeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout childFragmentContainer;

  @NonNull
  public final ProgressBar loader;

  private FragmentWorkoutPlanCompositeBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout childFragmentContainer, @NonNull ProgressBar loader) {
    this.rootView = rootView;
    this.childFragmentContainer = childFragmentContainer;
    this.loader = loader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkoutPlanCompositeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkoutPlanCompositeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always handled below rather than by the inflater, so bind receives the
    // RelativeLayout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_workout_plan_composite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkoutPlanCompositeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up first, so when both views are absent the message names child_fragment_container.
      id = R.id.child_fragment_container;
      FrameLayout childFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (childFragmentContainer == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // Requires the root element to be a RelativeLayout; otherwise this cast throws
      // ClassCastException after both lookups succeed.
      return new FragmentWorkoutPlanCompositeBinding((RelativeLayout) rootView,
          childFragmentContainer, loader);
    }
    // id holds the ID of the failed lookup, and its resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
