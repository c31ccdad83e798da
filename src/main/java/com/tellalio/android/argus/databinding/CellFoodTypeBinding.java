/*
 * Binds the cell_food_type layout, a RelativeLayout root with a single required text child.
 * inflate creates the tree and bind checks the one child before building the binding.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class CellFoodTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from R.id.foot_type; the field follows that id's spelling.
   */
  @NonNull
  public final XMLTypefaceTextView footType;

  private CellFoodTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull XMLTypefaceTextView footType) {
    this.rootView = rootView;
    this.footType = footType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellFoodTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellFoodTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout params but not attached; with attachToParent true,
    // parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.cell_food_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellFoodTypeBinding bind(@NonNull View rootView) {
    // With one lookup there is no labeled block: the null check throws straight away, naming
    // foot_type through getResourceName.
    int id = R.id.foot_type;
    XMLTypefaceTextView footType = ViewBindings.findChildViewById(rootView, id);
    if (footType == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a RelativeLayout, or this cast throws ClassCastException.
    return new CellFoodTypeBinding((RelativeLayout) rootView, footType);
  }
}
