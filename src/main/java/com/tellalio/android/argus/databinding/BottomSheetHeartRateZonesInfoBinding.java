/*
 * Holds typed references to the root ConstraintLayout of bottom_sheet_heart_rate_zones_info and
 * five views inside it: four ImageViews and a ViewPager2. Both inflate methods inflate that layout
 * and pass the result to bind. bind resolves the five ids in order and constructs the binding only
 * if all of them exist. A missing view ends bind with a NullPointerException carrying the resource
 * name of the first id not found.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tellalio.android.argus.R;

public final class BottomSheetHeartRateZonesInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView nextZoneInfoButton;

  @NonNull
  public final ImageView previousZoneInfoButton;

  @NonNull
  public final ViewPager2 verticalZonesInfoViewPager;

  /**
   * Only bind calls this, once all five lookups have returned non-null views.
   */
  private BottomSheetHeartRateZonesInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull ImageView closeButton,
      @NonNull ImageView nextZoneInfoButton, @NonNull ImageView previousZoneInfoButton,
      @NonNull ViewPager2 verticalZonesInfoViewPager) {
    this.rootView = rootView;
    this.background = background;
    this.closeButton = closeButton;
    this.nextZoneInfoButton = nextZoneInfoButton;
    this.previousZoneInfoButton = previousZoneInfoButton;
    this.verticalZonesInfoViewPager = verticalZonesInfoViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false). The result is not attached anywhere, and the
   * caller adds getRoot() to a hierarchy.
   */
  @NonNull
  public static BottomSheetHeartRateZonesInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetHeartRateZonesInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, whatever attachToParent says, so the returned View is always the
    // layout's root. A true flag is honoured by the addView below, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.bottom_sheet_heart_rate_zones_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetHeartRateZonesInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If background is present but closeButton is absent, the break leaves id =
      // R.id.closeButton. The exception then names closeButton, and the remaining three lookups
      // are skipped.
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.nextZoneInfoButton;
      ImageView nextZoneInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (nextZoneInfoButton == null) {
        break missingId;
      }

      id = R.id.previousZoneInfoButton;
      ImageView previousZoneInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (previousZoneInfoButton == null) {
        break missingId;
      }

      id = R.id.verticalZonesInfoViewPager;
      // The ViewPager2 type is enforced at this assignment. A view of another class under this id
      // throws ClassCastException instead of taking the missing-id path.
      ViewPager2 verticalZonesInfoViewPager = ViewBindings.findChildViewById(rootView, id);
      if (verticalZonesInfoViewPager == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout assumes bind received this layout's root; a different
      // root type throws ClassCastException.
      return new BottomSheetHeartRateZonesInfoBinding((ConstraintLayout) rootView, background,
          closeButton, nextZoneInfoButton, previousZoneInfoButton, verticalZonesInfoViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
