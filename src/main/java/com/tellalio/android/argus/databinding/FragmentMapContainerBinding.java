/*
 * Wraps the map-container layout, whose FrameLayout root is itself the containerMapFragment field.
 * No child lookup is needed, so bind can never fail because of a missing view.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellalio.android.argus.R;

public final class FragmentMapContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerMapFragment;

  private FragmentMapContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout containerMapFragment) {
    this.rootView = rootView;
    this.containerMapFragment = containerMapFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_map_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapContainerBinding bind(@NonNull View rootView) {
    // Explicit check because nothing below dereferences rootView. Casting null succeeds, so
    // without this check a null root would produce a binding with two null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is reused as the container. A root that is not a FrameLayout throws
    // ClassCastException here.
    FrameLayout containerMapFragment = (FrameLayout) rootView;
    return new FragmentMapContainerBinding((FrameLayout) rootView, containerMapFragment);
  }
}
