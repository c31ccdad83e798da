/*
 * Binds the tab layout. The inflate overloads build it from R.layout.tab_custom_gps_5, and bind
 * exposes the root twice, as rootView and as abstractDynamicGpsInflaterFragmentContainer, plus one
 * child found by ID.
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

/**
 * A view binding class for the following layouts:
 * tab_custom_gps_5.xml
 * */
public final class TabCustomGps5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout object as rootView, because bind sets both from the one root.
   */
  @NonNull
  public final LinearLayout abstractDynamicGpsInflaterFragmentContainer;

  @NonNull
  public final LinearLayout containerSupplementaryValues;

  private TabCustomGps5Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout abstractDynamicGpsInflaterFragmentContainer,
      @NonNull LinearLayout containerSupplementaryValues) {
    this.rootView = rootView;
    this.abstractDynamicGpsInflaterFragmentContainer = abstractDynamicGpsInflaterFragmentContainer;
    this.containerSupplementaryValues = containerSupplementaryValues;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabCustomGps5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabCustomGps5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root that bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.tab_custom_gps_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabCustomGps5Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root by cast, not by lookup; findChildViewById searches only below the
      // root, so it would not return the root itself. A root of another type throws
      // ClassCastException.
      LinearLayout abstractDynamicGpsInflaterFragmentContainer = (LinearLayout) rootView;

      // The only lookup that can fail, so this is the only ID the error can name.
      id = R.id.container_supplementary_values;
      LinearLayout containerSupplementaryValues = ViewBindings.findChildViewById(rootView, id);
      if (containerSupplementaryValues == null) {
        break missingId;
      }

      return new TabCustomGps5Binding((LinearLayout) rootView,
          abstractDynamicGpsInflaterFragmentContainer, containerSupplementaryValues);
    }
    // Converts the ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
