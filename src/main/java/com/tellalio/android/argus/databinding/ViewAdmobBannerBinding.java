/*
 * Wraps the view_admob_banner layout, whose root view serves as the ad container. inflate() builds
 * the layout detached and adds it to the parent only if asked. bind() then casts the root to
 * RelativeLayout and needs no child lookups.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellalio.android.argus.R;

/**
 * Contains bindings for the ad banner
 */
public final class ViewAdmobBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adContainer;

  /**
   * Both arguments are the same object, so rootView and adContainer always refer to one view.
   */
  private ViewAdmobBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdmobBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes no parent and no attaching, so the result is a detached view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdmobBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attachToRoot is false, so the parent only supplies layout
    // parameters. Attaching is done separately below.
    View root = inflater.inflate(R.layout.view_admob_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdmobBannerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the container. A root that is not a RelativeLayout throws
    // ClassCastException here.
    RelativeLayout adContainer = (RelativeLayout) rootView;

    return new ViewAdmobBannerBinding((RelativeLayout) rootView, adContainer);
  }
}
