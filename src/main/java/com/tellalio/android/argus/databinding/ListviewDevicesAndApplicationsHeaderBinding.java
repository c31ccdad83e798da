/*
 * Binds the listview_devices_and_applications_header layout, whose root is itself the only bound
 * view, an XMLTypefaceTextView, so no child lookups are made.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ListviewDevicesAndApplicationsHeaderBinding implements ViewBinding {
  @NonNull
  private final XMLTypefaceTextView rootView;

  /**
   * Holds just the root; getRoot returns it already typed as XMLTypefaceTextView.
   */
  private ListviewDevicesAndApplicationsHeaderBinding(@NonNull XMLTypefaceTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public XMLTypefaceTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewDevicesAndApplicationsHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewDevicesAndApplicationsHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.listview_devices_and_applications_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewDevicesAndApplicationsHeaderBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only null guard; a root of any other
    // view type fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ListviewDevicesAndApplicationsHeaderBinding((XMLTypefaceTextView) rootView);
  }
}
