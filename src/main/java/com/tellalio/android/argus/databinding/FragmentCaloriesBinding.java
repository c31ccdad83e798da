/*
 * Wraps the calories layout, whose LinearLayout root holds four text views, a grid and a relative
 * layout, in one object with a typed public field per child. Both inflate overloads build the tree
 * from R.layout.fragment_calories and pass it to bind. bind can also be called on an already
 * inflated view. It looks up every required id under the root before it builds anything, so a
 * returned binding has all six children set, and any absent id throws instead.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class FragmentCaloriesBinding implements ViewBinding {
  /**
   * Kept private and returned only by getRoot. bind casts the given view to LinearLayout, so any
   * other root class fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XMLTypefaceTextView activeCaloriesTextview;

  @NonNull
  public final GridLayout activitiesIconsGridLayout;

  @NonNull
  public final XMLTypefaceTextView basalCaloriesTextview;

  @NonNull
  public final RelativeLayout moreIndicatorView;

  @NonNull
  public final XMLTypefaceTextView totalCaloriesCenteredTextview;

  @NonNull
  public final XMLTypefaceTextView totalCaloriesTextview;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so each field is set once
   * here and never changes.
   */
  private FragmentCaloriesBinding(@NonNull LinearLayout rootView,
      @NonNull XMLTypefaceTextView activeCaloriesTextview,
      @NonNull GridLayout activitiesIconsGridLayout,
      @NonNull XMLTypefaceTextView basalCaloriesTextview,
      @NonNull RelativeLayout moreIndicatorView,
      @NonNull XMLTypefaceTextView totalCaloriesCenteredTextview,
      @NonNull XMLTypefaceTextView totalCaloriesTextview) {
    this.rootView = rootView;
    this.activeCaloriesTextview = activeCaloriesTextview;
    this.activitiesIconsGridLayout = activitiesIconsGridLayout;
    this.basalCaloriesTextview = basalCaloriesTextview;
    this.moreIndicatorView = moreIndicatorView;
    this.totalCaloriesCenteredTextview = totalCaloriesCenteredTextview;
    this.totalCaloriesTextview = totalCaloriesTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCaloriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container, and the caller must
    // add it to the hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCaloriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params from
    // parent, while attaching waits for the addView below. A true attachToParent needs a non-null
    // parent, since parent.addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_calories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCaloriesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in constructor order and stop at the first absent id. If basalCaloriesTextview
    // is missing, the first two succeed, id is left at R.id.basalCaloriesTextview, and the message
    // ends in "id/basalCaloriesTextview".
    missingId: {
      id = R.id.activeCaloriesTextview;
      // A view under this id whose class is not the local's type fails here with
      // ClassCastException, not through the missing-view path.
      XMLTypefaceTextView activeCaloriesTextview = ViewBindings.findChildViewById(rootView, id);
      if (activeCaloriesTextview == null) {
        break missingId;
      }

      id = R.id.activitiesIconsGridLayout;
      GridLayout activitiesIconsGridLayout = ViewBindings.findChildViewById(rootView, id);
      if (activitiesIconsGridLayout == null) {
        break missingId;
      }

      id = R.id.basalCaloriesTextview;
      XMLTypefaceTextView basalCaloriesTextview = ViewBindings.findChildViewById(rootView, id);
      if (basalCaloriesTextview == null) {
        break missingId;
      }

      id = R.id.moreIndicatorView;
      RelativeLayout moreIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (moreIndicatorView == null) {
        break missingId;
      }

      id = R.id.totalCaloriesCenteredTextview;
      XMLTypefaceTextView totalCaloriesCenteredTextview = ViewBindings.findChildViewById(rootView, id);
      if (totalCaloriesCenteredTextview == null) {
        break missingId;
      }

      id = R.id.totalCaloriesTextview;
      XMLTypefaceTextView totalCaloriesTextview = ViewBindings.findChildViewById(rootView, id);
      if (totalCaloriesTextview == null) {
        break missingId;
      }

      return new FragmentCaloriesBinding((LinearLayout) rootView, activeCaloriesTextview,
          activitiesIconsGridLayout, basalCaloriesTextview, moreIndicatorView,
          totalCaloriesCenteredTextview, totalCaloriesTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
