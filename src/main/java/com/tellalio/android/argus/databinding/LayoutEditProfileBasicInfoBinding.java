/*
 * Binds the basic-info profile layout, which exposes only its LinearLayout root and no child
 * views. Inflation passes the view to bind, which just checks it and wraps it.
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

public final class LayoutEditProfileBasicInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutEditProfileBasicInfoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditProfileBasicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditProfileBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached; addView below attaches it only on request, and then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_edit_profile_basic_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditProfileBasicInfoBinding bind(@NonNull View rootView) {
    // Casting null would succeed without error, so this check is what keeps a null root out of the
    // holder.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutEditProfileBasicInfoBinding((LinearLayout) rootView);
  }
}
