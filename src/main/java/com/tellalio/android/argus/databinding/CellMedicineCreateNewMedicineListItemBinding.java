/*
 * Binds the cell_medicine_create_new_medicine_list_item layout: a ConstraintLayout root holding
 * the text view create_new and two FrameLayouts, darkenLayout and disableEditLayout. The inflate
 * overloads inflate the layout and delegate to bind, which finds the three children in that order.
 * It either returns a complete binding or throws naming the first ID it could not find.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class CellMedicineCreateNewMedicineListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XMLTypefaceTextView createNew;

  /**
   * darkenLayout and disableEditLayout are only found and exposed here; nothing in this binding
   * changes their visibility or their contents.
   */
  @NonNull
  public final FrameLayout darkenLayout;

  @NonNull
  public final FrameLayout disableEditLayout;

  private CellMedicineCreateNewMedicineListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull XMLTypefaceTextView createNew, @NonNull FrameLayout darkenLayout,
      @NonNull FrameLayout disableEditLayout) {
    this.rootView = rootView;
    this.createNew = createNew;
    this.darkenLayout = darkenLayout;
    this.disableEditLayout = disableEditLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellMedicineCreateNewMedicineListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMedicineCreateNewMedicineListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the value returned is the layout's own root, which bind needs;
    // parent only supplies layout params at this point.
    View root = inflater.inflate(R.layout.cell_medicine_create_new_medicine_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMedicineCreateNewMedicineListItemBinding bind(@NonNull View rootView) {
    int id;
    // Example: if darkenLayout is missing, create_new is found, id becomes R.id.darkenLayout, the
    // check breaks, and disableEditLayout is never looked up, so the message names darkenLayout.
    missingId: {
      id = R.id.create_new;
      XMLTypefaceTextView createNew = ViewBindings.findChildViewById(rootView, id);
      if (createNew == null) {
        break missingId;
      }

      id = R.id.darkenLayout;
      FrameLayout darkenLayout = ViewBindings.findChildViewById(rootView, id);
      if (darkenLayout == null) {
        break missingId;
      }

      id = R.id.disableEditLayout;
      FrameLayout disableEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (disableEditLayout == null) {
        break missingId;
      }

      return new CellMedicineCreateNewMedicineListItemBinding((ConstraintLayout) rootView,
          createNew, darkenLayout, disableEditLayout);
    }
    // getResourceName gives the package:type/entry form of whichever ID failed, and it throws
    // Resources.NotFoundException for an unknown ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
