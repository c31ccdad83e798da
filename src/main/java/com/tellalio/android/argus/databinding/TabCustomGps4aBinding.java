package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellalio.android.argus.R;

/**
 * A view binding class for the following layouts:
 * tab_custom_gps_4a.xml
 * */
public final class TabCustomGps4aBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same view as rootView (see bind).
   */
  @NonNull
  public final LinearLayout abstractDynamicGpsInflaterFragmentContainer;

  private TabCustomGps4aBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout abstractDynamicGpsInflaterFragmentContainer) {
    this.rootView = rootView;
    this.abstractDynamicGpsInflaterFragmentContainer = abstractDynamicGpsInflaterFragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflated instance of the views included in this file and exposed as properties in the generated
   * class.
   */
  @NonNull
  public static TabCustomGps4aBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflated instance of the views included in this file and exposed as properties in the generated
   * class.
   */
  @NonNull
  public static TabCustomGps4aBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so it still gets layout params from parent. It is
    // attached below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.tab_custom_gps_4a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind instance of the views included in this file and exposed as properties in the generated
   * class.
   */
  @NonNull
  public static TabCustomGps4aBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check a null root would be stored silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

      // Both arguments are the root itself, so getRoot() and
      // abstractDynamicGpsInflaterFragmentContainer return the same object.
      return new TabCustomGps4aBinding((LinearLayout) rootView,
          (LinearLayout) rootView
      );
  }
}
