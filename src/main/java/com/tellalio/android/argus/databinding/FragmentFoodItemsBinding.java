/*
 * Binds the seven views of the fragment_food_items layout, four of them EditText fields, to final
 * references. The inflate overloads inflate that layout and hand the root to bind. bind resolves
 * each id in turn and calls the private constructor only when all seven were found; otherwise it
 * throws with the name of the first absent id. The references never change after construction, and
 * the root is reached through getRoot.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

/**
 * Every instance comes from bind, so all seven public fields are non-null and fixed for the life
 * of the object.
 */
public final class FragmentFoodItemsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText cellBrandName;

  @NonNull
  public final EditText cellItemName;

  @NonNull
  public final EditText cellServingCount;

  @NonNull
  public final EditText cellServingSize;

  @NonNull
  public final RelativeLayout numberservingLayout;

  @NonNull
  public final LinearLayout separater5;

  @NonNull
  public final RelativeLayout servingLayout;

  /**
   * The four EditText parameters share a type, so their order here must match the call in bind or
   * the wrong field would silently receive a view.
   */
  private FragmentFoodItemsBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText cellBrandName, @NonNull EditText cellItemName,
      @NonNull EditText cellServingCount, @NonNull EditText cellServingSize,
      @NonNull RelativeLayout numberservingLayout, @NonNull LinearLayout separater5,
      @NonNull RelativeLayout servingLayout) {
    this.rootView = rootView;
    this.cellBrandName = cellBrandName;
    this.cellItemName = cellItemName;
    this.cellServingCount = cellServingCount;
    this.cellServingSize = cellServingSize;
    this.numberservingLayout = numberservingLayout;
    this.separater5 = separater5;
    this.servingLayout = servingLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFoodItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFoodItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; the attach is done by addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_food_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from cell_brand_name to servingLayout. A lookup that finds a view of a different
   * class throws ClassCastException on assignment instead of breaking out.
   */
  @NonNull
  public static FragmentFoodItemsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cell_brand_name;
      EditText cellBrandName = ViewBindings.findChildViewById(rootView, id);
      if (cellBrandName == null) {
        break missingId;
      }

      id = R.id.cell_item_name;
      EditText cellItemName = ViewBindings.findChildViewById(rootView, id);
      if (cellItemName == null) {
        break missingId;
      }

      id = R.id.cell_serving_count;
      EditText cellServingCount = ViewBindings.findChildViewById(rootView, id);
      if (cellServingCount == null) {
        break missingId;
      }

      id = R.id.cell_serving_size;
      EditText cellServingSize = ViewBindings.findChildViewById(rootView, id);
      if (cellServingSize == null) {
        break missingId;
      }

      // Example: if the four cell_ ids resolve and numberservingLayout is missing, id holds
      // R.id.numberservingLayout, the separater5 and servingLayout lookups are skipped, and the
      // message names numberservingLayout.
      id = R.id.numberservingLayout;
      RelativeLayout numberservingLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberservingLayout == null) {
        break missingId;
      }

      id = R.id.separater5;
      LinearLayout separater5 = ViewBindings.findChildViewById(rootView, id);
      if (separater5 == null) {
        break missingId;
      }

      id = R.id.servingLayout;
      RelativeLayout servingLayout = ViewBindings.findChildViewById(rootView, id);
      if (servingLayout == null) {
        break missingId;
      }

      return new FragmentFoodItemsBinding((RelativeLayout) rootView, cellBrandName, cellItemName,
          cellServingCount, cellServingSize, numberservingLayout, separater5, servingLayout);
    }
    // id here is always the one assigned just before the failing null check, because each step
    // sets it before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
