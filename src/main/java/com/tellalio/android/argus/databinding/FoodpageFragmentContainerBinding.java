/*
 * Binds the foodpage_fragment_container layout, a ConstraintLayout root holding one FrameLayout
 * that serves as a fragment container. Both inflate overloads end in bind. bind looks the
 * FrameLayout up by id and throws a NullPointerException that names the missing id when it is
 * absent.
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

/**
 * Instances come only from bind, so both fields are non-null for the life of the binding.
 */
public final class FoodpageFragmentContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout activityWithFragmentContainer;

  private FoodpageFragmentContainerBinding(@NonNull ConstraintLayout rootView,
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
  public static FoodpageFragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FoodpageFragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false gives the root the parent's layout params
    // without adding it; adding happens below.
    View root = inflater.inflate(R.layout.foodpage_fragment_container, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FoodpageFragmentContainerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump to the error path with id still holding the id
    // that was not found.
    missingId: {
      id = R.id.activity_with_fragment_container;
      FrameLayout activityWithFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityWithFragmentContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other view type fails
      // with ClassCastException.
      return new FoodpageFragmentContainerBinding((ConstraintLayout) rootView,
          activityWithFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
