/*
 * Binds the activity_launch layout, whose only required child is the included loader, to a typed
 * holder. inflate inflates the layout unattached, adds it to the given parent on request and
 * passes the root to bind. bind looks up the loader by ID, wraps it in its own
 * ViewCenteredLoaderBinding and casts the root to ConstraintLayout. If the loader is absent, bind
 * throws a NullPointerException that names the missing ID's resource name.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.core.databinding.ViewCenteredLoaderBinding;

public final class ActivityLaunchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewCenteredLoaderBinding loader;

  private ActivityLaunchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewCenteredLoaderBinding loader) {
    this.rootView = rootView;
    this.loader = loader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; if attachToParent is true, a non-null parent is
    // required for the addView call.
    View root = inflater.inflate(R.layout.activity_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaunchBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out here, so the single error path below can report the ID held in
    // id.
    missingId: {
      id = R.id.loader;
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      ViewCenteredLoaderBinding binding_loader = ViewCenteredLoaderBinding.bind(loader);

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new ActivityLaunchBinding((ConstraintLayout) rootView, binding_loader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
