/*
 * Adds the content of the activity_main_ihr_overlay layout straight into a parent that the caller
 * supplies. The binding exposes no child views, and its root is that parent.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellalio.android.argus.R;

public final class ActivityMainIhrOverlayBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ActivityMainIhrOverlayBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainIhrOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter is marked NonNull, but the annotation does not reject null at run time. This
    // explicit check gives a named exception instead.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's content to parent, so the binding is built on
    // parent rather than on a separate root.
    inflater.inflate(R.layout.activity_main_ihr_overlay, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivityMainIhrOverlayBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityMainIhrOverlayBinding(rootView);
  }
}
