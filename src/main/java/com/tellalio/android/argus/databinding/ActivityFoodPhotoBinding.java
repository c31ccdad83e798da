/*
 * Gives typed access to the food photo screen's views: twenty children plus a RelativeLayout root.
 * inflate builds the tree from R.layout.activity_food_photo and passes it to bind. bind looks the
 * children up one by one in the order of the constructor's parameters, stops at the first absent
 * id, and throws with that id's name. Only when all twenty are found does it call the private
 * constructor, so every public field of a returned binding is non-null and belongs to the same
 * tree as getRoot. The binding only stores references and installs no adapters or listeners.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.calories.ui.MaterialSpinner;
import com.tellalio.android.argus.view.CenteredCustomFontView;

public final class ActivityFoodPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button doneButton;

  /**
   * foodRecyclerView and selectedFoodRecyclerView are distinct lookups; each must be an androidx
   * RecyclerView, the type the implicit cast in bind checks against.
   */
  @NonNull
  public final RecyclerView foodRecyclerView;

  @NonNull
  public final TextView ftueText;

  @NonNull
  public final FrameLayout ftueView;

  @NonNull
  public final LinearLayout groupBubblesContainer;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final LinearLayout locationContainer;

  @NonNull
  public final CenteredCustomFontView locationIcon;

  @NonNull
  public final HorizontalScrollView locationView;

  @NonNull
  public final CenteredCustomFontView magnifyGlass;

  @NonNull
  public final TextView manualSearch;

  /**
   * MaterialSpinner is the project's class from the calories ui package, so the layout must
   * declare that class under this id, not a framework Spinner.
   */
  @NonNull
  public final MaterialSpinner mealTypeSpinner;

  @NonNull
  public final TextView moreButton;

  @NonNull
  public final TextView packageGoods;

  @NonNull
  public final RecyclerView selectedFoodRecyclerView;

  /**
   * Declared as plain View, so any view class under this id passes the lookup.
   */
  @NonNull
  public final View selectedFoodSeparator;

  @NonNull
  public final TextView selectedItems;

  @NonNull
  public final CenteredCustomFontView toolbarBackArrow;

  @NonNull
  public final TextView totalMealCaloriesCount;

  /**
   * The binding finds the ViewSwitcher but does not choose which of its children is shown.
   */
  @NonNull
  public final ViewSwitcher viewSwitcher;

  /**
   * Takes twenty-one arguments in the order bind passes them; several share the type TextView or
   * CenteredCustomFontView, so a swapped argument would still compile and bind the wrong view.
   */
  private ActivityFoodPhotoBinding(@NonNull RelativeLayout rootView, @NonNull Button doneButton,
      @NonNull RecyclerView foodRecyclerView, @NonNull TextView ftueText,
      @NonNull FrameLayout ftueView, @NonNull LinearLayout groupBubblesContainer,
      @NonNull FrameLayout imageContainer, @NonNull LinearLayout locationContainer,
      @NonNull CenteredCustomFontView locationIcon, @NonNull HorizontalScrollView locationView,
      @NonNull CenteredCustomFontView magnifyGlass, @NonNull TextView manualSearch,
      @NonNull MaterialSpinner mealTypeSpinner, @NonNull TextView moreButton,
      @NonNull TextView packageGoods, @NonNull RecyclerView selectedFoodRecyclerView,
      @NonNull View selectedFoodSeparator, @NonNull TextView selectedItems,
      @NonNull CenteredCustomFontView toolbarBackArrow, @NonNull TextView totalMealCaloriesCount,
      @NonNull ViewSwitcher viewSwitcher) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.foodRecyclerView = foodRecyclerView;
    this.ftueText = ftueText;
    this.ftueView = ftueView;
    this.groupBubblesContainer = groupBubblesContainer;
    this.imageContainer = imageContainer;
    this.locationContainer = locationContainer;
    this.locationIcon = locationIcon;
    this.locationView = locationView;
    this.magnifyGlass = magnifyGlass;
    this.manualSearch = manualSearch;
    this.mealTypeSpinner = mealTypeSpinner;
    this.moreButton = moreButton;
    this.packageGoods = packageGoods;
    this.selectedFoodRecyclerView = selectedFoodRecyclerView;
    this.selectedFoodSeparator = selectedFoodSeparator;
    this.selectedItems = selectedItems;
    this.toolbarBackArrow = toolbarBackArrow;
    this.totalMealCaloriesCount = totalMealCaloriesCount;
    this.viewSwitcher = viewSwitcher;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object that was passed to bind, now held under its concrete RelativeLayout
    // type.
    return rootView;
  }

  @NonNull
  public static ActivityFoodPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for an unattached binding with no parent, whose root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFoodPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; the root joins parent through addView,
    // and attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.activity_food_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFoodPhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each check below breaks out of this block on null; the code after the block runs only
    // through such a break, because the block ends in a return.
    missingId: {
      id = R.id.done_button;
      // First lookup: if done_button is absent, the exception names it and none of the nineteen
      // later lookups runs.
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.food_recycler_view;
      RecyclerView foodRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (foodRecyclerView == null) {
        break missingId;
      }

      id = R.id.ftue_text;
      TextView ftueText = ViewBindings.findChildViewById(rootView, id);
      if (ftueText == null) {
        break missingId;
      }

      id = R.id.ftue_view;
      FrameLayout ftueView = ViewBindings.findChildViewById(rootView, id);
      if (ftueView == null) {
        break missingId;
      }

      id = R.id.group_bubbles_container;
      LinearLayout groupBubblesContainer = ViewBindings.findChildViewById(rootView, id);
      if (groupBubblesContainer == null) {
        break missingId;
      }

      id = R.id.image_container;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.location_container;
      LinearLayout locationContainer = ViewBindings.findChildViewById(rootView, id);
      if (locationContainer == null) {
        break missingId;
      }

      id = R.id.location_icon;
      CenteredCustomFontView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.location_view;
      HorizontalScrollView locationView = ViewBindings.findChildViewById(rootView, id);
      if (locationView == null) {
        break missingId;
      }

      id = R.id.magnify_glass;
      CenteredCustomFontView magnifyGlass = ViewBindings.findChildViewById(rootView, id);
      if (magnifyGlass == null) {
        break missingId;
      }

      id = R.id.manual_search;
      TextView manualSearch = ViewBindings.findChildViewById(rootView, id);
      if (manualSearch == null) {
        break missingId;
      }

      id = R.id.meal_type_spinner;
      // If the id belongs to another class, the implicit cast to MaterialSpinner at this
      // assignment throws ClassCastException before the null check runs.
      MaterialSpinner mealTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (mealTypeSpinner == null) {
        break missingId;
      }

      id = R.id.more_button;
      TextView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.package_goods;
      TextView packageGoods = ViewBindings.findChildViewById(rootView, id);
      if (packageGoods == null) {
        break missingId;
      }

      id = R.id.selected_food_recycler_view;
      RecyclerView selectedFoodRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (selectedFoodRecyclerView == null) {
        break missingId;
      }

      id = R.id.selected_food_separator;
      // Because the target type is View, this lookup can fail only by returning null, never by a
      // cast.
      View selectedFoodSeparator = ViewBindings.findChildViewById(rootView, id);
      if (selectedFoodSeparator == null) {
        break missingId;
      }

      id = R.id.selected_items;
      TextView selectedItems = ViewBindings.findChildViewById(rootView, id);
      if (selectedItems == null) {
        break missingId;
      }

      id = R.id.toolbar_back_arrow;
      CenteredCustomFontView toolbarBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackArrow == null) {
        break missingId;
      }

      id = R.id.total_meal_calories_count;
      TextView totalMealCaloriesCount = ViewBindings.findChildViewById(rootView, id);
      if (totalMealCaloriesCount == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all twenty ids resolved.
      id = R.id.view_switcher;
      ViewSwitcher viewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitcher == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a RelativeLayout passes every lookup and
      // fails only here.
      return new ActivityFoodPhotoBinding((RelativeLayout) rootView, doneButton, foodRecyclerView,
          ftueText, ftueView, groupBubblesContainer, imageContainer, locationContainer, locationIcon,
          locationView, magnifyGlass, manualSearch, mealTypeSpinner, moreButton, packageGoods,
          selectedFoodRecyclerView, selectedFoodSeparator, selectedItems, toolbarBackArrow,
          totalMealCaloriesCount, viewSwitcher);
    }
    // Example: a layout missing only total_meal_calories_count leaves id at
    // R.id.total_meal_calories_count, and the message becomes the prefix followed by that entry's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
