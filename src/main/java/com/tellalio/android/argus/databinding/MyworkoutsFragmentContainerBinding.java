/*
 * Binds the myworkouts_fragment_container layout: a ConstraintLayout root with one FrameLayout
 * child, activityWithFragmentContainer. Callers inflate through either overload, and both end in
 * bind. The binding is created only if that child is found; otherwise a NullPointerException names
 * its resource.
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

public final class MyworkoutsFragmentContainerBinding implements ViewBinding {
  /**
   * Private; callers reach the root through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout activityWithFragmentContainer;

  private MyworkoutsFragmentContainerBinding(@NonNull ConstraintLayout rootView,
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
  public static MyworkoutsFragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyworkoutsFragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachToParent decides below whether the view joins parent.
    View root = inflater.inflate(R.layout.myworkouts_fragment_container, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException here if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyworkoutsFragmentContainerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.activity_with_fragment_container;
      // Searches below rootView for the id; a null result sends control to the error path with id
      // already set.
      FrameLayout activityWithFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityWithFragmentContainer == null) {
        break missingId;
      }

      return new MyworkoutsFragmentContainerBinding((ConstraintLayout) rootView,
          activityWithFragmentContainer);
    }
    // getResourceName yields the package:type/entry form, so the message carries the readable id
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
