/*
 * Inflates or binds the ihr_measurement_ad_cell layout and exposes its root RelativeLayout, the
 * close ImageButton and the banner container as typed fields. Both inflate overloads call bind,
 * which resolves each required child in turn and either builds the binding or throws an exception
 * naming the first ID it could not find.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class IhrMeasurementAdCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton adViewBannerClose;

  @NonNull
  public final RelativeLayout adViewBannerContainer;

  private IhrMeasurementAdCellBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton adViewBannerClose, @NonNull RelativeLayout adViewBannerContainer) {
    this.rootView = rootView;
    this.adViewBannerClose = adViewBannerClose;
    this.adViewBannerContainer = adViewBannerContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IhrMeasurementAdCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IhrMeasurementAdCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is attached on the next line when
    // asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.ihr_measurement_ad_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IhrMeasurementAdCellBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    // Lookups run in a fixed order, close button first, so if both children are missing the
    // message names ad_view_banner_close.
    missingId: {
      id = R.id.ad_view_banner_close;
      ImageButton adViewBannerClose = ViewBindings.findChildViewById(rootView, id);
      if (adViewBannerClose == null) {
        break missingId;
      }

      id = R.id.ad_view_banner_container;
      RelativeLayout adViewBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewBannerContainer == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so a changed root type fails with
      // ClassCastException rather than the missing-view error.
      return new IhrMeasurementAdCellBinding((RelativeLayout) rootView, adViewBannerClose,
          adViewBannerContainer);
    }
    // The id variable holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
