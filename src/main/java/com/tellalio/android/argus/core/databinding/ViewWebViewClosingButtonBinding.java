/*
 * Wraps the closing-button layout, whose only bound view is its CenteredCustomFontView root.
 * inflate builds that root from the layout resource, while bind wraps an existing view with no ID
 * lookup at all.
 */
package com.tellalio.android.argus.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellalio.android.argus.core.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;

public final class ViewWebViewClosingButtonBinding implements ViewBinding {
  @NonNull
  private final CenteredCustomFontView rootView;

  @NonNull
  public final CenteredCustomFontView cross;

  private ViewWebViewClosingButtonBinding(@NonNull CenteredCustomFontView rootView,
      @NonNull CenteredCustomFontView cross) {
    this.rootView = rootView;
    this.cross = cross;
  }

  @Override
  @NonNull
  public CenteredCustomFontView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWebViewClosingButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWebViewClosingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_web_view_closing_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWebViewClosingButtonBinding bind(@NonNull View rootView) {
    // The parameter is annotated non-null but still checked, so a null root fails here with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // cross is the root view itself, so cross and getRoot() hold the same object. A root of any
    // other type throws ClassCastException here.
    CenteredCustomFontView cross = (CenteredCustomFontView) rootView;

    return new ViewWebViewClosingButtonBinding((CenteredCustomFontView) rootView, cross);
  }
}
