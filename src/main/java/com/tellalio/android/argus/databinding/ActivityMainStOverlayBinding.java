/*
 * Adds the content of the activity_main_st_overlay layout straight into a parent that the caller
 * supplies. The binding holds no child views, and getRoot returns that parent.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellalio.android.argus.R;

public final class ActivityMainStOverlayBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ActivityMainStOverlayBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainStOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // NonNull is only an annotation, so this check turns a null parent into a named
    // NullPointerException.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This call attaches the content to parent and does not hand back a separate root, so bind
    // wraps parent itself.
    inflater.inflate(R.layout.activity_main_st_overlay, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivityMainStOverlayBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityMainStOverlayBinding(rootView);
  }
}
