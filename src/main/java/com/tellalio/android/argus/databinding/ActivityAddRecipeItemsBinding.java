/*
 * Holds typed references to the views of the add-recipe-items layout so callers reach them without
 * repeated lookups. Either inflate overload builds the layout and hands its root to bind, which
 * finds each required child by id and passes them, with the root cast to LinearLayout, to the
 * private constructor. Binding stops at the first id that cannot be found and throws an exception
 * naming it, so an instance exists only when all six child views were found.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.FillingView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ActivityAddRecipeItemsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as the LinearLayout that bind casts the root
   * to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CenteredCustomFontView activityWithFragmentArrow;

  @NonNull
  public final FrameLayout activityWithFragmentContainer;

  @NonNull
  public final XMLTypefaceTextView activityWithFragmentToolbarTextview;

  @NonNull
  public final XMLTypefaceTextView btnCaloriesAdd;

  @NonNull
  public final FillingView mainMenuToolbars;

  @NonNull
  public final ProgressBar progressView;

  /**
   * Only bind calls this, after every view has been found, which is why each public field can be
   * treated as non-null.
   */
  private ActivityAddRecipeItemsBinding(@NonNull LinearLayout rootView,
      @NonNull CenteredCustomFontView activityWithFragmentArrow,
      @NonNull FrameLayout activityWithFragmentContainer,
      @NonNull XMLTypefaceTextView activityWithFragmentToolbarTextview,
      @NonNull XMLTypefaceTextView btnCaloriesAdd, @NonNull FillingView mainMenuToolbars,
      @NonNull ProgressBar progressView) {
    this.rootView = rootView;
    this.activityWithFragmentArrow = activityWithFragmentArrow;
    this.activityWithFragmentContainer = activityWithFragmentContainer;
    this.activityWithFragmentToolbarTextview = activityWithFragmentToolbarTextview;
    this.btnCaloriesAdd = btnCaloriesAdd;
    this.mainMenuToolbars = mainMenuToolbars;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddRecipeItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes are not turned into layout params until the
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddRecipeItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the inflated root rather than the
    // parent, while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_add_recipe_items, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddRecipeItemsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.activity_with_fragment_arrow;
      // The target type is taken from this assignment, so a view found under this id but of
      // another class throws ClassCastException instead of the missing-view message.
      CenteredCustomFontView activityWithFragmentArrow = ViewBindings.findChildViewById(rootView, id);
      if (activityWithFragmentArrow == null) {
        break missingId;
      }

      id = R.id.activity_with_fragment_container;
      FrameLayout activityWithFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityWithFragmentContainer == null) {
        break missingId;
      }

      id = R.id.activity_with_fragment_toolbar_textview;
      XMLTypefaceTextView activityWithFragmentToolbarTextview = ViewBindings.findChildViewById(rootView, id);
      if (activityWithFragmentToolbarTextview == null) {
        break missingId;
      }

      id = R.id.btn_calories_add;
      XMLTypefaceTextView btnCaloriesAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnCaloriesAdd == null) {
        break missingId;
      }

      id = R.id.main_menu_toolbars;
      FillingView mainMenuToolbars = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuToolbars == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityAddRecipeItemsBinding((LinearLayout) rootView, activityWithFragmentArrow,
          activityWithFragmentContainer, activityWithFragmentToolbarTextview, btnCaloriesAdd,
          mainMenuToolbars, progressView);
    }
    // id still holds the last id tried, so only the first missing view is named: if the arrow and
    // container are found but the toolbar text view is not, the message ends with the full
    // resource name of activity_with_fragment_toolbar_textview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
