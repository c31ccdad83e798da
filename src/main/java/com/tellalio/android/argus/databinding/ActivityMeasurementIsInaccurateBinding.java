/*
 * Binds the activity_measurement_is_inaccurate layout to a holder of seven child views under a
 * LinearLayout root: a LinearLayout, a RelativeLayout field named gotItBtn, three TableRows and
 * two text views. The inflate overloads build the tree and forward it to bind, which resolves
 * every child in a fixed order. Either all seven are found and the holder is built, or a
 * NullPointerException names the first missing id, so no caller gets a holder with null fields.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ActivityMeasurementIsInaccurateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout centerView;

  @NonNull
  public final RelativeLayout gotItBtn;

  /**
   * The three TableRow fields are separate lookups, and each must exist for bind to succeed.
   */
  @NonNull
  public final TableRow innerBulletText1;

  @NonNull
  public final TableRow innerBulletText2;

  @NonNull
  public final TableRow innerBulletText3;

  @NonNull
  public final XMLTypefaceTextView sleeptimetxt;

  @NonNull
  public final XMLTypefaceTextView welcometxt;

  private ActivityMeasurementIsInaccurateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout centerView, @NonNull RelativeLayout gotItBtn,
      @NonNull TableRow innerBulletText1, @NonNull TableRow innerBulletText2,
      @NonNull TableRow innerBulletText3, @NonNull XMLTypefaceTextView sleeptimetxt,
      @NonNull XMLTypefaceTextView welcometxt) {
    this.rootView = rootView;
    this.centerView = centerView;
    this.gotItBtn = gotItBtn;
    this.innerBulletText1 = innerBulletText1;
    this.innerBulletText2 = innerBulletText2;
    this.innerBulletText3 = innerBulletText3;
    this.sleeptimetxt = sleeptimetxt;
    this.welcometxt = welcometxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeasurementIsInaccurateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root is detached and lacks
    // container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeasurementIsInaccurateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent takes effect only through the addView below, so passing true with a null
    // parent throws there.
    View root = inflater.inflate(R.layout.activity_measurement_is_inaccurate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeasurementIsInaccurateBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so a break leaves the failing id behind for the throw. If
    // innerBulletText2 is missing, innerBulletText1 has passed and innerBulletText3 onward is
    // never looked up.
    missingId: {
      id = R.id.center_view;
      LinearLayout centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = R.id.gotItBtn;
      RelativeLayout gotItBtn = ViewBindings.findChildViewById(rootView, id);
      if (gotItBtn == null) {
        break missingId;
      }

      id = R.id.innerBulletText1;
      TableRow innerBulletText1 = ViewBindings.findChildViewById(rootView, id);
      if (innerBulletText1 == null) {
        break missingId;
      }

      id = R.id.innerBulletText2;
      TableRow innerBulletText2 = ViewBindings.findChildViewById(rootView, id);
      if (innerBulletText2 == null) {
        break missingId;
      }

      id = R.id.innerBulletText3;
      TableRow innerBulletText3 = ViewBindings.findChildViewById(rootView, id);
      if (innerBulletText3 == null) {
        break missingId;
      }

      id = R.id.sleeptimetxt;
      XMLTypefaceTextView sleeptimetxt = ViewBindings.findChildViewById(rootView, id);
      if (sleeptimetxt == null) {
        break missingId;
      }

      id = R.id.welcometxt;
      XMLTypefaceTextView welcometxt = ViewBindings.findChildViewById(rootView, id);
      if (welcometxt == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; otherwise the cast throws
      // ClassCastException.
      return new ActivityMeasurementIsInaccurateBinding((LinearLayout) rootView, centerView, gotItBtn,
          innerBulletText1, innerBulletText2, innerBulletText3, sleeptimetxt, welcometxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
