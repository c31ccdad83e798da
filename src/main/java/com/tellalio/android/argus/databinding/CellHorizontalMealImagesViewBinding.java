/*
 * Binds a meal-images cell with three meal images, a progress bar, two text views and two inner
 * LinearLayouts to typed fields under a RelativeLayout root. The inflate methods create the tree
 * from the cell_horizontal_meal_images_view layout and pass it to bind, which is also usable on an
 * existing tree. bind resolves all eight children before building the instance, so a returned
 * binding has every field set. Each call creates a separate instance with no shared state between
 * them.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class CellHorizontalMealImagesViewBinding implements ViewBinding {
  /**
   * Set from the view given to bind after a cast to RelativeLayout; getRoot returns it for callers
   * that need the whole cell.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound with the ProgressBar type, so the id must name a ProgressBar or a subclass; a view of
   * another class with this id throws ClassCastException in bind.
   */
  @NonNull
  public final ProgressBar activityWithFragmentProgressbar;

  /**
   * breakfast, dinner and lunch are all plain ImageViews, so their ids must each appear under the
   * root or bind fails on the first one absent.
   */
  @NonNull
  public final ImageView breakfast;

  @NonNull
  public final ImageView dinner;

  @NonNull
  public final ImageView lunch;

  /**
   * mainView and mealDetailView are inner LinearLayouts under the root; they are separate from the
   * root itself, which is a RelativeLayout.
   */
  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final LinearLayout mealDetailView;

  @NonNull
  public final XMLTypefaceTextView mealRecipe;

  @NonNull
  public final XMLTypefaceTextView mealType;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a non-null view,
   * which keeps all public fields non-null.
   */
  private CellHorizontalMealImagesViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar activityWithFragmentProgressbar, @NonNull ImageView breakfast,
      @NonNull ImageView dinner, @NonNull ImageView lunch, @NonNull LinearLayout mainView,
      @NonNull LinearLayout mealDetailView, @NonNull XMLTypefaceTextView mealRecipe,
      @NonNull XMLTypefaceTextView mealType) {
    this.rootView = rootView;
    this.activityWithFragmentProgressbar = activityWithFragmentProgressbar;
    this.breakfast = breakfast;
    this.dinner = dinner;
    this.lunch = lunch;
    this.mainView = mainView;
    this.mealDetailView = mealDetailView;
    this.mealRecipe = mealRecipe;
    this.mealType = mealType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellHorizontalMealImagesViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so layout parameters on the layout's root are not applied and
    // the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHorizontalMealImagesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false gives the root layout parameters suited
    // to that parent, yet returns the root itself so bind can cast it; a true attachToParent with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.cell_horizontal_meal_images_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup is a generic call whose result is cast to the local variable's type, so both a
   * missing id and a wrong view class stop the binding, with different exceptions.
   */
  @NonNull
  public static CellHorizontalMealImagesViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The search starts with the progress bar and ends with mealType; when several views are
      // absent, the error names the one earliest in this order.
      id = R.id.activity_with_fragment_progressbar;
      ProgressBar activityWithFragmentProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (activityWithFragmentProgressbar == null) {
        break missingId;
      }

      id = R.id.breakfast;
      ImageView breakfast = ViewBindings.findChildViewById(rootView, id);
      if (breakfast == null) {
        break missingId;
      }

      id = R.id.dinner;
      ImageView dinner = ViewBindings.findChildViewById(rootView, id);
      if (dinner == null) {
        break missingId;
      }

      id = R.id.lunch;
      ImageView lunch = ViewBindings.findChildViewById(rootView, id);
      if (lunch == null) {
        break missingId;
      }

      id = R.id.mainView;
      LinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.mealDetailView;
      LinearLayout mealDetailView = ViewBindings.findChildViewById(rootView, id);
      if (mealDetailView == null) {
        break missingId;
      }

      id = R.id.mealRecipe;
      XMLTypefaceTextView mealRecipe = ViewBindings.findChildViewById(rootView, id);
      if (mealRecipe == null) {
        break missingId;
      }

      id = R.id.mealType;
      XMLTypefaceTextView mealType = ViewBindings.findChildViewById(rootView, id);
      if (mealType == null) {
        break missingId;
      }

      // The RelativeLayout cast is the last check; a layout whose top element has another type
      // fails here after all eight children were found.
      return new CellHorizontalMealImagesViewBinding((RelativeLayout) rootView,
          activityWithFragmentProgressbar, breakfast, dinner, lunch, mainView, mealDetailView,
          mealRecipe, mealType);
    }
    // Resolves the stored id to its full resource name for the message; for a missing dinner
    // image, the lookups for lunch, mainView and the later ids are skipped and the message names
    // dinner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
