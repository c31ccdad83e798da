/*
 * Holds the views of one inflated cell_calories_pager layout, each in a public final field. Its
 * RelativeLayout root contains a ViewPager, two CenteredCustomFontView buttons, a date text view,
 * and several layouts and plain views. inflate builds the tree from R.layout.cell_calories_pager
 * and always ends in bind. bind looks up the nine children in a fixed order and either fills every
 * field through the private constructor or throws.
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
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class CellCaloriesPagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutdots;

  @NonNull
  public final CenteredCustomFontView leftButton;

  @NonNull
  public final LinearLayout pagging;

  @NonNull
  public final CenteredCustomFontView rightButton;

  @NonNull
  public final RelativeLayout toplayout;

  @NonNull
  public final XMLTypefaceTextView txtDate;

  /**
   * view1 and view2 are bound only as View, so callers get no subtype-specific methods without a
   * cast.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final ViewPager viewpager;

  private CellCaloriesPagerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutdots, @NonNull CenteredCustomFontView leftButton,
      @NonNull LinearLayout pagging, @NonNull CenteredCustomFontView rightButton,
      @NonNull RelativeLayout toplayout, @NonNull XMLTypefaceTextView txtDate,
      @NonNull View view1, @NonNull View view2, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.layoutdots = layoutdots;
    this.leftButton = leftButton;
    this.pagging = pagging;
    this.rightButton = rightButton;
    this.toplayout = toplayout;
    this.txtDate = txtDate;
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
  public static CellCaloriesPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root gets no parent-derived layout
    // params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellCaloriesPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is asked for. The root is added by
    // addView below instead, and that call requires parent to be non-null.
    View root = inflater.inflate(R.layout.cell_calories_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellCaloriesPagerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The lookup order decides which id is reported when several are missing. With both layoutdots
    // and viewpager absent, the block exits at the first check and only layoutdots is named.
    missingId: {
      id = R.id.layoutdots;
      LinearLayout layoutdots = ViewBindings.findChildViewById(rootView, id);
      if (layoutdots == null) {
        break missingId;
      }

      id = R.id.left_button;
      CenteredCustomFontView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.pagging;
      LinearLayout pagging = ViewBindings.findChildViewById(rootView, id);
      if (pagging == null) {
        break missingId;
      }

      id = R.id.right_button;
      CenteredCustomFontView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.toplayout;
      RelativeLayout toplayout = ViewBindings.findChildViewById(rootView, id);
      if (toplayout == null) {
        break missingId;
      }

      id = R.id.txt_date;
      XMLTypefaceTextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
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

      // Reached only after all nine lookups succeed; the cast requires the layout root to be a
      // RelativeLayout.
      return new CellCaloriesPagerBinding((RelativeLayout) rootView, layoutdots, leftButton, pagging,
          rightButton, toplayout, txtDate, view1, view2, viewpager);
    }
    // getResourceName returns the full package:type/entry form, so a missing txt_date shows as the
    // app package followed by :id/txt_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
