/*
 * Binds R.layout.view_food_diary_header: a RelativeLayout root with a ViewPager, two LinearLayouts
 * and two plain Views, all five required. inflate builds the tree, and bind resolves the children
 * in the order layoutdots, pagging, view1, view2, viewpager, stopping at the first absent one. The
 * constructor is reached only from bind, so every public field is non-null.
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
import androidx.viewpager.widget.ViewPager;

import com.tellalio.android.argus.R;

public final class ViewFoodDiaryHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutdots;

  @NonNull
  public final LinearLayout pagging;

  /**
   * Typed as plain View, so any widget carrying this id satisfies the lookup.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final ViewPager viewpager;

  private ViewFoodDiaryHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutdots, @NonNull LinearLayout pagging, @NonNull View view1,
      @NonNull View view2, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.layoutdots = layoutdots;
    this.pagging = pagging;
    this.view1 = view1;
    this.view2 = view2;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFoodDiaryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFoodDiaryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the RelativeLayout itself. parent only supplies layout
    // parameters until the optional addView.
    View root = inflater.inflate(R.layout.view_food_diary_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFoodDiaryHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and id is updated before each, so the error names the earliest
    // missing child. For example, with view1 and viewpager both absent the message names view1,
    // and viewpager is never searched.
    missingId: {
      id = R.id.layoutdots;
      LinearLayout layoutdots = ViewBindings.findChildViewById(rootView, id);
      if (layoutdots == null) {
        break missingId;
      }

      id = R.id.pagging;
      LinearLayout pagging = ViewBindings.findChildViewById(rootView, id);
      if (pagging == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a RelativeLayout.
      return new ViewFoodDiaryHeaderBinding((RelativeLayout) rootView, layoutdots, pagging, view1,
          view2, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
