/*
 * Binds the location row layout. inflate builds R.layout.fragment_location, and bind resolves its
 * divider, icon and text view into final fields kept beside the LinearLayout root. The lookups run
 * in a fixed order, and the first absent view ends binding with an exception naming its id. A
 * returned binding therefore always holds all three views.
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
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class FragmentLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View fragmentLocationDivider;

  @NonNull
  public final CenteredCustomFontView fragmentLocationIcon;

  @NonNull
  public final XMLTypefaceTextView fragmentLocationTextview;

  /**
   * Private, so every instance comes from bind with non-null views.
   */
  private FragmentLocationBinding(@NonNull LinearLayout rootView,
      @NonNull View fragmentLocationDivider,
      @NonNull CenteredCustomFontView fragmentLocationIcon,
      @NonNull XMLTypefaceTextView fragmentLocationTextview) {
    this.rootView = rootView;
    this.fragmentLocationDivider = fragmentLocationDivider;
    this.fragmentLocationIcon = fragmentLocationIcon;
    this.fragmentLocationTextview = fragmentLocationTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching happens below when requested, and then parent
    // must not be null.
    View root = inflater.inflate(R.layout.fragment_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named.
    int id;
    missingId: {
      id = R.id.fragment_location_divider;
      View fragmentLocationDivider = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLocationDivider == null) {
        break missingId;
      }

      id = R.id.fragment_location_icon;
      CenteredCustomFontView fragmentLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLocationIcon == null) {
        break missingId;
      }

      id = R.id.fragment_location_textview;
      XMLTypefaceTextView fragmentLocationTextview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLocationTextview == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. A different root fails here with
      // ClassCastException instead of the missing-view message.
      return new FragmentLocationBinding((LinearLayout) rootView, fragmentLocationDivider,
          fragmentLocationIcon, fragmentLocationTextview);
    }
    // id still holds the id of the lookup that returned null. For example, it is
    // R.id.fragment_location_icon when the divider exists but the icon does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
