/*
 * Binds the centered loader layout, which needs no child lookups because its only named view is
 * the root. Both inflate overloads end in bind, which checks for null and casts the root. As a
 * result, rootView and loader always refer to the same FrameLayout.
 */
package com.tellalio.android.argus.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellalio.android.argus.core.R;

/**
 * Binding for view_centered_loader. The root carries the id loader, so the loader field is the
 * root itself.
 */
public final class ViewCenteredLoaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout loader;

  private ViewCenteredLoaderBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout loader) {
    this.rootView = rootView;
    this.loader = loader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCenteredLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCenteredLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_centered_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCenteredLoaderBinding bind(@NonNull View rootView) {
    // The explicit check is needed because no child lookup follows that would otherwise fail on a
    // null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast rather than searched for, because ViewBindings.findChildViewById looks only
    // at descendants and would not find the root's own id.
    FrameLayout loader = (FrameLayout) rootView;

    return new ViewCenteredLoaderBinding((FrameLayout) rootView, loader);
  }
}
