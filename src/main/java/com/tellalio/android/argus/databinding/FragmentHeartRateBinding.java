/*
 * Binds the fragment_heart_rate layout: a FrameLayout root holding a divider, an icon, a
 * RainbowView and an ImageView. bind looks the four up in a fixed order and stops at the first id
 * it cannot find, throwing an error that names it. Otherwise it casts the root and passes all five
 * views to the private constructor. inflate only creates the root and optionally attaches it
 * before delegating to bind.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.RainbowView;

public final class FragmentHeartRateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as a plain View, so bind accepts a view of any class under this id.
   */
  @NonNull
  public final View fragmentHeartRateDivider;

  @NonNull
  public final CenteredCustomFontView fragmentHeartRateIcon;

  @NonNull
  public final RainbowView rainbowView;

  @NonNull
  public final ImageView showEmptyZone;

  private FragmentHeartRateBinding(@NonNull FrameLayout rootView,
      @NonNull View fragmentHeartRateDivider,
      @NonNull CenteredCustomFontView fragmentHeartRateIcon, @NonNull RainbowView rainbowView,
      @NonNull ImageView showEmptyZone) {
    this.rootView = rootView;
    this.fragmentHeartRateDivider = fragmentHeartRateDivider;
    this.fragmentHeartRateIcon = fragmentHeartRateIcon;
    this.rainbowView = rainbowView;
    this.showEmptyZone = showEmptyZone;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHeartRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static FragmentHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so a non-null parent only supplies layout params; the real attach
    // follows when requested.
    View root = inflater.inflate(R.layout.fragment_heart_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHeartRateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order divider, icon, rainbow view, empty-zone image. If two ids are
    // missing, only the first one in that order is reported.
    missingId: {
      id = R.id.fragment_heart_rate_divider;
      View fragmentHeartRateDivider = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHeartRateDivider == null) {
        break missingId;
      }

      id = R.id.fragment_heart_rate_icon;
      CenteredCustomFontView fragmentHeartRateIcon = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHeartRateIcon == null) {
        break missingId;
      }

      id = R.id.rainbow_view;
      RainbowView rainbowView = ViewBindings.findChildViewById(rootView, id);
      if (rainbowView == null) {
        break missingId;
      }

      id = R.id.showEmptyZone;
      ImageView showEmptyZone = ViewBindings.findChildViewById(rootView, id);
      if (showEmptyZone == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the root
      // is not a FrameLayout.
      return new FragmentHeartRateBinding((FrameLayout) rootView, fragmentHeartRateDivider,
          fragmentHeartRateIcon, rainbowView, showEmptyZone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
