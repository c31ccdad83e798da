/*
 * Binds the cell_mealplan_details_view layout to typed fields: bind looks up thirty-one child
 * views by resource ID under a LinearLayout root and passes them to the private constructor. The
 * two inflate overloads inflate the layout and then delegate to bind. Every field is final and set
 * once, so one binding instance always refers to the same inflated view tree. Lookups run in a
 * fixed order, and the first absent ID aborts the whole bind with an exception naming that ID, so
 * a caller gets either every view or none.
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
import com.tellalio.android.argus.mealplans.MealViewPager;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * each public field refers to a view found beneath rootView.
 */
public final class CellMealplanDetailsViewBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout; getRoot returns it, and every other field was
   * found among its descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XMLTypefaceTextView manymore;

  @NonNull
  public final XMLTypefaceTextView mealBreakfastLabel;

  /**
   * mealDay1 to mealDay4 each have a paired LinearLayout field such as mealDay1Layout, while
   * mealDay5 to mealDay7 have none, so bind never looks up a layout ID for days 5 to 7.
   */
  @NonNull
  public final XMLTypefaceTextView mealDay1;

  @NonNull
  public final LinearLayout mealDay1Layout;

  @NonNull
  public final XMLTypefaceTextView mealDay2;

  @NonNull
  public final LinearLayout mealDay2Layout;

  @NonNull
  public final XMLTypefaceTextView mealDay3;

  @NonNull
  public final LinearLayout mealDay3Layout;

  @NonNull
  public final XMLTypefaceTextView mealDay4;

  @NonNull
  public final LinearLayout mealDay4Layout;

  @NonNull
  public final XMLTypefaceTextView mealDay5;

  @NonNull
  public final XMLTypefaceTextView mealDay6;

  @NonNull
  public final XMLTypefaceTextView mealDay7;

  @NonNull
  public final XMLTypefaceTextView mealDinnerLabel;

  @NonNull
  public final XMLTypefaceTextView mealFavLabel;

  @NonNull
  public final XMLTypefaceTextView mealLunchLabel;

  @NonNull
  public final LinearLayout mealdayPagerView3;

  @NonNull
  public final LinearLayout mealdayPagerView4;

  @NonNull
  public final LinearLayout mealdayPagerView5;

  @NonNull
  public final LinearLayout mealdayPagerView6;

  @NonNull
  public final LinearLayout mealdayPagerView7;

  /**
   * The pagers are typed as the imported MealViewPager, so bind succeeds only if each view with
   * these IDs is of that class.
   */
  @NonNull
  public final MealViewPager pagerDay1;

  @NonNull
  public final MealViewPager pagerDay2;

  @NonNull
  public final MealViewPager pagerDay3;

  @NonNull
  public final MealViewPager pagerDay4;

  @NonNull
  public final MealViewPager pagerDay5;

  @NonNull
  public final MealViewPager pagerDay6;

  @NonNull
  public final MealViewPager pagerDay7;

  @NonNull
  public final LinearLayout pagerView;

  @NonNull
  public final XMLTypefaceTextView samplePlanText;

  @NonNull
  public final XMLTypefaceTextView whatToDo;

  /**
   * Only stores its arguments and does no lookups or checks of its own; bind is what ensures none
   * of them is null.
   */
  private CellMealplanDetailsViewBinding(@NonNull LinearLayout rootView,
      @NonNull XMLTypefaceTextView manymore, @NonNull XMLTypefaceTextView mealBreakfastLabel,
      @NonNull XMLTypefaceTextView mealDay1, @NonNull LinearLayout mealDay1Layout,
      @NonNull XMLTypefaceTextView mealDay2, @NonNull LinearLayout mealDay2Layout,
      @NonNull XMLTypefaceTextView mealDay3, @NonNull LinearLayout mealDay3Layout,
      @NonNull XMLTypefaceTextView mealDay4, @NonNull LinearLayout mealDay4Layout,
      @NonNull XMLTypefaceTextView mealDay5, @NonNull XMLTypefaceTextView mealDay6,
      @NonNull XMLTypefaceTextView mealDay7, @NonNull XMLTypefaceTextView mealDinnerLabel,
      @NonNull XMLTypefaceTextView mealFavLabel, @NonNull XMLTypefaceTextView mealLunchLabel,
      @NonNull LinearLayout mealdayPagerView3, @NonNull LinearLayout mealdayPagerView4,
      @NonNull LinearLayout mealdayPagerView5, @NonNull LinearLayout mealdayPagerView6,
      @NonNull LinearLayout mealdayPagerView7, @NonNull MealViewPager pagerDay1,
      @NonNull MealViewPager pagerDay2, @NonNull MealViewPager pagerDay3,
      @NonNull MealViewPager pagerDay4, @NonNull MealViewPager pagerDay5,
      @NonNull MealViewPager pagerDay6, @NonNull MealViewPager pagerDay7,
      @NonNull LinearLayout pagerView, @NonNull XMLTypefaceTextView samplePlanText,
      @NonNull XMLTypefaceTextView whatToDo) {
    this.rootView = rootView;
    this.manymore = manymore;
    this.mealBreakfastLabel = mealBreakfastLabel;
    this.mealDay1 = mealDay1;
    this.mealDay1Layout = mealDay1Layout;
    this.mealDay2 = mealDay2;
    this.mealDay2Layout = mealDay2Layout;
    this.mealDay3 = mealDay3;
    this.mealDay3Layout = mealDay3Layout;
    this.mealDay4 = mealDay4;
    this.mealDay4Layout = mealDay4Layout;
    this.mealDay5 = mealDay5;
    this.mealDay6 = mealDay6;
    this.mealDay7 = mealDay7;
    this.mealDinnerLabel = mealDinnerLabel;
    this.mealFavLabel = mealFavLabel;
    this.mealLunchLabel = mealLunchLabel;
    this.mealdayPagerView3 = mealdayPagerView3;
    this.mealdayPagerView4 = mealdayPagerView4;
    this.mealdayPagerView5 = mealdayPagerView5;
    this.mealdayPagerView6 = mealdayPagerView6;
    this.mealdayPagerView7 = mealdayPagerView7;
    this.pagerDay1 = pagerDay1;
    this.pagerDay2 = pagerDay2;
    this.pagerDay3 = pagerDay3;
    this.pagerDay4 = pagerDay4;
    this.pagerDay5 = pagerDay5;
    this.pagerDay6 = pagerDay6;
    this.pagerDay7 = pagerDay7;
    this.pagerView = pagerView;
    this.samplePlanText = samplePlanText;
    this.whatToDo = whatToDo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellMealplanDetailsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater does not build layout params from the root element's layout
    // attributes, so the caller must supply params when it adds the root somewhere later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMealplanDetailsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // parent, which is the view bind needs; parent still supplies layout params, and attaching is
    // done by the addView below. Passing attachToParent as true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.cell_mealplan_details_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMealplanDetailsViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID that failed,
    // which the error message then reports.
    int id;
    // Because checks run in a fixed order, only the first missing view in this order is named.
    // Example: if mealDay3 is absent, the six lookups from manymore through mealDay2Layout
    // succeed, id becomes R.id.mealDay3, the null check breaks, and the message ends with the
    // resource name for mealDay3. If rootView is not a ViewGroup, the very first lookup fails and
    // manymore is named.
    missingId: {
      id = R.id.manymore;
      // The result type comes from the local variable, so a view with this ID that belongs to
      // another class raises ClassCastException at this assignment rather than yielding null.
      XMLTypefaceTextView manymore = ViewBindings.findChildViewById(rootView, id);
      if (manymore == null) {
        break missingId;
      }

      id = R.id.mealBreakfastLabel;
      XMLTypefaceTextView mealBreakfastLabel = ViewBindings.findChildViewById(rootView, id);
      if (mealBreakfastLabel == null) {
        break missingId;
      }

      id = R.id.mealDay1;
      XMLTypefaceTextView mealDay1 = ViewBindings.findChildViewById(rootView, id);
      if (mealDay1 == null) {
        break missingId;
      }

      id = R.id.mealDay1Layout;
      LinearLayout mealDay1Layout = ViewBindings.findChildViewById(rootView, id);
      if (mealDay1Layout == null) {
        break missingId;
      }

      id = R.id.mealDay2;
      XMLTypefaceTextView mealDay2 = ViewBindings.findChildViewById(rootView, id);
      if (mealDay2 == null) {
        break missingId;
      }

      id = R.id.mealDay2Layout;
      LinearLayout mealDay2Layout = ViewBindings.findChildViewById(rootView, id);
      if (mealDay2Layout == null) {
        break missingId;
      }

      id = R.id.mealDay3;
      XMLTypefaceTextView mealDay3 = ViewBindings.findChildViewById(rootView, id);
      if (mealDay3 == null) {
        break missingId;
      }

      id = R.id.mealDay3Layout;
      LinearLayout mealDay3Layout = ViewBindings.findChildViewById(rootView, id);
      if (mealDay3Layout == null) {
        break missingId;
      }

      id = R.id.mealDay4;
      XMLTypefaceTextView mealDay4 = ViewBindings.findChildViewById(rootView, id);
      if (mealDay4 == null) {
        break missingId;
      }

      id = R.id.mealDay4Layout;
      LinearLayout mealDay4Layout = ViewBindings.findChildViewById(rootView, id);
      if (mealDay4Layout == null) {
        break missingId;
      }

      id = R.id.mealDay5;
      XMLTypefaceTextView mealDay5 = ViewBindings.findChildViewById(rootView, id);
      if (mealDay5 == null) {
        break missingId;
      }

      id = R.id.mealDay6;
      XMLTypefaceTextView mealDay6 = ViewBindings.findChildViewById(rootView, id);
      if (mealDay6 == null) {
        break missingId;
      }

      id = R.id.mealDay7;
      XMLTypefaceTextView mealDay7 = ViewBindings.findChildViewById(rootView, id);
      if (mealDay7 == null) {
        break missingId;
      }

      id = R.id.mealDinnerLabel;
      XMLTypefaceTextView mealDinnerLabel = ViewBindings.findChildViewById(rootView, id);
      if (mealDinnerLabel == null) {
        break missingId;
      }

      id = R.id.mealFavLabel;
      XMLTypefaceTextView mealFavLabel = ViewBindings.findChildViewById(rootView, id);
      if (mealFavLabel == null) {
        break missingId;
      }

      id = R.id.mealLunchLabel;
      XMLTypefaceTextView mealLunchLabel = ViewBindings.findChildViewById(rootView, id);
      if (mealLunchLabel == null) {
        break missingId;
      }

      // The five mealdayPagerView lookups start at day 3; no ID of this kind is requested for days
      // 1 or 2.
      id = R.id.mealdayPagerView3;
      LinearLayout mealdayPagerView3 = ViewBindings.findChildViewById(rootView, id);
      if (mealdayPagerView3 == null) {
        break missingId;
      }

      id = R.id.mealdayPagerView4;
      LinearLayout mealdayPagerView4 = ViewBindings.findChildViewById(rootView, id);
      if (mealdayPagerView4 == null) {
        break missingId;
      }

      id = R.id.mealdayPagerView5;
      LinearLayout mealdayPagerView5 = ViewBindings.findChildViewById(rootView, id);
      if (mealdayPagerView5 == null) {
        break missingId;
      }

      id = R.id.mealdayPagerView6;
      LinearLayout mealdayPagerView6 = ViewBindings.findChildViewById(rootView, id);
      if (mealdayPagerView6 == null) {
        break missingId;
      }

      id = R.id.mealdayPagerView7;
      LinearLayout mealdayPagerView7 = ViewBindings.findChildViewById(rootView, id);
      if (mealdayPagerView7 == null) {
        break missingId;
      }

      // All seven day pagers are required, so a layout that lacks any one of them fails here just
      // as a missing label would.
      id = R.id.pagerDay1;
      MealViewPager pagerDay1 = ViewBindings.findChildViewById(rootView, id);
      if (pagerDay1 == null) {
        break missingId;
      }

      id = R.id.pagerDay2;
      MealViewPager pagerDay2 = ViewBindings.findChildViewById(rootView, id);
      if (pagerDay2 == null) {
        break missingId;
      }

      id = R.id.pagerDay3;
      MealViewPager pagerDay3 = ViewBindings.findChildViewById(rootView, id);
      if (pagerDay3 == null) {
        break missingId;
      }

      id = R.id.pagerDay4;
      MealViewPager pagerDay4 = ViewBindings.findChildViewById(rootView, id);
      if (pagerDay4 == null) {
        break missingId;
      }

      id = R.id.pagerDay5;
      MealViewPager pagerDay5 = ViewBindings.findChildViewById(rootView, id);
      if (pagerDay5 == null) {
        break missingId;
      }

      id = R.id.pagerDay6;
      MealViewPager pagerDay6 = ViewBindings.findChildViewById(rootView, id);
      if (pagerDay6 == null) {
        break missingId;
      }

      id = R.id.pagerDay7;
      MealViewPager pagerDay7 = ViewBindings.findChildViewById(rootView, id);
      if (pagerDay7 == null) {
        break missingId;
      }

      id = R.id.pagerView;
      LinearLayout pagerView = ViewBindings.findChildViewById(rootView, id);
      if (pagerView == null) {
        break missingId;
      }

      id = R.id.samplePlanText;
      XMLTypefaceTextView samplePlanText = ViewBindings.findChildViewById(rootView, id);
      if (samplePlanText == null) {
        break missingId;
      }

      // This is the last required ID, and control reaches the return below only after all
      // thirty-one lookups have returned non-null views.
      id = R.id.whatToDo;
      XMLTypefaceTextView whatToDo = ViewBindings.findChildViewById(rootView, id);
      if (whatToDo == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout throws ClassCastException when bind is given a root
      // of another type, even after every child lookup has succeeded.
      return new CellMealplanDetailsViewBinding((LinearLayout) rootView, manymore,
          mealBreakfastLabel, mealDay1, mealDay1Layout, mealDay2, mealDay2Layout, mealDay3,
          mealDay3Layout, mealDay4, mealDay4Layout, mealDay5, mealDay6, mealDay7, mealDinnerLabel,
          mealFavLabel, mealLunchLabel, mealdayPagerView3, mealdayPagerView4, mealdayPagerView5,
          mealdayPagerView6, mealdayPagerView7, pagerDay1, pagerDay2, pagerDay3, pagerDay4,
          pagerDay5, pagerDay6, pagerDay7, pagerView, samplePlanText, whatToDo);
    }
    // This line is reached only through a break; getResourceName returns the package:type/entry
    // form of the ID and throws Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported by an exception rather than a null return, so no caller ever
    // receives a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
