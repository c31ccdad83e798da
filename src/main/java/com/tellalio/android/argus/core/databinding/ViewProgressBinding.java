/*
 * Binds the view_progress layout: inflate adds the layout's views straight into the given parent,
 * then bind finds the full-screen progress frame under it, so the parent itself becomes the
 * binding's root.
 */
package com.tellalio.android.argus.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.core.R;

public final class ViewProgressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout fullScreenProgress;

  private ViewProgressBinding(@NonNull View rootView, @NonNull FrameLayout fullScreenProgress) {
    this.rootView = rootView;
    this.fullScreenProgress = fullScreenProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is checked at runtime too, because the layout is inflated into it and it becomes
    // the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent.
    inflater.inflate(R.layout.view_progress, parent);
    return bind(parent);
  }

  @NonNull
  @SuppressWarnings("ResourceType")
  public static ViewProgressBinding bind(@NonNull View rootView) {
    int id = R.id.full_screen_progress;
    FrameLayout fullScreenProgress = ViewBindings.findChildViewById(rootView, id);
    // A root that lacks the frame fails here, with the missing id's resource name.
    if (fullScreenProgress == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ViewProgressBinding(rootView, fullScreenProgress);
  }
}
