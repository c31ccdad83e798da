/*
 * Maps the activity_get_premium layout, a ConstraintLayout root with one container found by id;
 * inflate builds the tree and bind either returns both views wrapped together or throws naming the
 * missing id.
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

public final class ActivityGetPremiumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The container found by id activity_with_fragment_container, fixed when the binding is
   * constructed.
   */
  @NonNull
  public final FrameLayout activityWithFragmentContainer;

  private ActivityGetPremiumBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityGetPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind gets the layout root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_get_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetPremiumBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // With only one lookup, activity_with_fragment_container is the only id that can appear in the
    // error.
    missingId: {
      id = R.id.activity_with_fragment_container;
      FrameLayout activityWithFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityWithFragmentContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ActivityGetPremiumBinding((ConstraintLayout) rootView,
          activityWithFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
