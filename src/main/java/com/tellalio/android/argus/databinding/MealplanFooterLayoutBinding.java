/*
 * Binds a meal plan footer, inflated from R.layout.mealplan_footer_layout, to its LinearLayout
 * root plus a LinearLayout named emptyView and a RelativeLayout named learnMore. The inflate
 * overloads hand the new root to bind, which finds both children or throws naming the one that is
 * missing.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class MealplanFooterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RelativeLayout learnMore;

  private MealplanFooterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyView, @NonNull RelativeLayout learnMore) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.learnMore = learnMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MealplanFooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MealplanFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params without attaching, then attaches only on
    // request; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.mealplan_footer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MealplanFooterLayoutBinding bind(@NonNull View rootView) {
    int id;
    // emptyView is checked before learnMore, so when both are absent the error names emptyView.
    missingId: {
      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.learnMore;
      RelativeLayout learnMore = ViewBindings.findChildViewById(rootView, id);
      if (learnMore == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a root of the wrong type raises
      // ClassCastException rather than the missing-view error.
      return new MealplanFooterLayoutBinding((LinearLayout) rootView, emptyView, learnMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
