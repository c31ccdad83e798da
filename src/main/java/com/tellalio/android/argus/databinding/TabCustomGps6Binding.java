/*
 * Binds the tab_custom_gps_6 layout, whose root is a single LinearLayout, and exposes that root
 * through two fields. Both inflate overloads end in bind. bind looks up no child ids: it only
 * rejects null and casts the root, so a root of another type fails with ClassCastException.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellalio.android.argus.R;

public final class TabCustomGps6Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout abstractDynamicGpsInflaterFragmentContainer;

  private TabCustomGps6Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout abstractDynamicGpsInflaterFragmentContainer) {
    this.rootView = rootView;
    this.abstractDynamicGpsInflaterFragmentContainer = abstractDynamicGpsInflaterFragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabCustomGps6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabCustomGps6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take parent's layout params without attaching.
    // The view is added only in the next step, so calling with true and a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.tab_custom_gps_6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabCustomGps6Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container field is the root itself, not a child, so changes through either field act on
    // the same view.
    LinearLayout abstractDynamicGpsInflaterFragmentContainer = (LinearLayout) rootView;

    return new TabCustomGps6Binding((LinearLayout) rootView,
        abstractDynamicGpsInflaterFragmentContainer);
  }
}
