/*
 * Holds typed references to the plan overview cell layout, rooted at a RelativeLayout. inflate
 * inflates the layout and passes the root to bind. bind looks up six required children in a fixed
 * order and builds a holder of final fields. The first missing child stops the lookups, and its id
 * is turned into a resource name for a NullPointerException.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class CellPlanOverviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout horizontalLayout;

  @NonNull
  public final ImageView imgBoy;

  @NonNull
  public final ImageView imgGirl1;

  @NonNull
  public final ImageView imgGirl2;

  @NonNull
  public final ImageView mainImg;

  @NonNull
  public final FrameLayout toplayout;

  private CellPlanOverviewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout horizontalLayout, @NonNull ImageView imgBoy,
      @NonNull ImageView imgGirl1, @NonNull ImageView imgGirl2, @NonNull ImageView mainImg,
      @NonNull FrameLayout toplayout) {
    this.rootView = rootView;
    this.horizontalLayout = horizontalLayout;
    this.imgBoy = imgBoy;
    this.imgGirl1 = imgGirl1;
    this.imgGirl2 = imgGirl2;
    this.mainImg = mainImg;
    this.toplayout = toplayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellPlanOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellPlanOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches. The explicit addView that follows does that,
    // and it needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_plan_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellPlanOverviewBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump to the error path, with id naming the view
    // that failed.
    missingId: {
      id = R.id.horizontalLayout;
      LinearLayout horizontalLayout = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLayout == null) {
        break missingId;
      }

      id = R.id.imgBoy;
      ImageView imgBoy = ViewBindings.findChildViewById(rootView, id);
      if (imgBoy == null) {
        break missingId;
      }

      id = R.id.imgGirl1;
      ImageView imgGirl1 = ViewBindings.findChildViewById(rootView, id);
      if (imgGirl1 == null) {
        break missingId;
      }

      id = R.id.imgGirl2;
      ImageView imgGirl2 = ViewBindings.findChildViewById(rootView, id);
      if (imgGirl2 == null) {
        break missingId;
      }

      id = R.id.mainImg;
      ImageView mainImg = ViewBindings.findChildViewById(rootView, id);
      if (mainImg == null) {
        break missingId;
      }

      id = R.id.toplayout;
      FrameLayout toplayout = ViewBindings.findChildViewById(rootView, id);
      if (toplayout == null) {
        break missingId;
      }

      // Casts the root without checking. A root that is not a RelativeLayout throws
      // ClassCastException.
      return new CellPlanOverviewBinding((RelativeLayout) rootView, horizontalLayout, imgBoy,
          imgGirl1, imgGirl2, mainImg, toplayout);
    }
    // Only the first missing view is reported. For example, if imgGirl1 and mainImg are both
    // absent, the message names imgGirl1, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
