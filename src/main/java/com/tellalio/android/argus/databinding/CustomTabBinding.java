/*
 * Binds the tab layout: a LinearLayout root holding one NavigationItem, exposed as actionTabs.
 * Both inflate overloads pass the new root to bind, which requires that single child to be present
 * before constructing.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.widget.NavigationItem;

public final class CustomTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NavigationItem actionTabs;

  private CustomTabBinding(@NonNull LinearLayout rootView, @NonNull NavigationItem actionTabs) {
    this.rootView = rootView;
    this.actionTabs = actionTabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated without container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only provides layout params here; attaching happens through addView when
    // requested.
    View root = inflater.inflate(R.layout.custom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    missingId: {
      // The resource id is action_tabs while the field is actionTabs. A missing view is reported
      // under the resource name, which ends in id/action_tabs.
      id = R.id.action_tabs;
      NavigationItem actionTabs = ViewBindings.findChildViewById(rootView, id);
      if (actionTabs == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new CustomTabBinding((LinearLayout) rootView, actionTabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
