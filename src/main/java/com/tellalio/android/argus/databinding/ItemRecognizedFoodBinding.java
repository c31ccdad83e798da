/*
 * Binds the item_recognized_food layout. Its RelativeLayout root holds text views for calories,
 * name and serving, plus a CenteredCustomFontView selection icon. Both inflate overloads feed the
 * new tree to bind, which resolves the four children in a fixed order and only then builds the
 * holder. The public fields are therefore all set once and never change.
 */
package com.tellalio.android.argus.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;

public final class ItemRecognizedFoodBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView foodCaloriesCount;

  @NonNull
  public final TextView foodName;

  @NonNull
  public final TextView foodServing;

  @NonNull
  public final CenteredCustomFontView selectedFoodIcon;

  private ItemRecognizedFoodBinding(@NonNull final RelativeLayout rootView,
      @NonNull final TextView foodCaloriesCount, @NonNull final TextView foodName,
      @NonNull final TextView foodServing,
      @NonNull final CenteredCustomFontView selectedFoodIcon) {
    this.rootView = rootView;
    this.foodCaloriesCount = foodCaloriesCount;
    this.foodName = foodName;
    this.foodServing = foodServing;
    this.selectedFoodIcon = selectedFoodIcon;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecognizedFoodBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates detached, with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecognizedFoodBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing false to the inflater and adding below means the returned root is the inflated item
    // rather than the parent. attachToParent true needs a non-null parent.
    final View root = inflater.inflate(R.layout.item_recognized_food, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecognizedFoodBinding bind(@NonNull final View rootView) {
    // The lookup order is food_calories_count, food_name, food_serving, selected_food_icon. For
    // example, a layout lacking both food_name and selected_food_icon throws for food_name and
    // never checks the icon.
    @SuppressLint("ResourceType")
    final TextView foodCaloriesCount = ViewBindings.findChildViewById(rootView, R.id.food_calories_count);
    if (foodCaloriesCount == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.food_calories_count);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @SuppressLint("ResourceType")
    final TextView foodName = ViewBindings.findChildViewById(rootView, R.id.food_name);
    if (foodName == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.food_name);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @SuppressLint("ResourceType")
    final TextView foodServing = ViewBindings.findChildViewById(rootView, R.id.food_serving);
    if (foodServing == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.food_serving);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The result is assigned to a CenteredCustomFontView variable, so a view of another class
    // under selected_food_icon throws ClassCastException on assignment.
    @SuppressLint("ResourceType")
    final CenteredCustomFontView selectedFoodIcon = ViewBindings.findChildViewById(rootView, R.id.selected_food_icon);
    if (selectedFoodIcon == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.selected_food_icon);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a RelativeLayout for this cast.
    return new ItemRecognizedFoodBinding((RelativeLayout) rootView, foodCaloriesCount, foodName,
        foodServing, selectedFoodIcon);
  }
}
