/*
 * Binds the cell_medicine_add_selected_list_item layout, a ConstraintLayout root with one required
 * Button, add_selected, exposed as addSelected. The inflate overloads inflate the layout and pass
 * its root to bind, which looks the button up and throws if it is absent.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class CellMedicineAddSelectedListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addSelected;

  private CellMedicineAddSelectedListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addSelected) {
    this.rootView = rootView;
    this.addSelected = addSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellMedicineAddSelectedListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellMedicineAddSelectedListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's root rather than parent;
    // attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.cell_medicine_add_selected_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellMedicineAddSelectedListItemBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a missing add_selected is the only path to the throw; a root that is
    // not a ConstraintLayout fails at the cast instead.
    missingId: {
      id = R.id.add_selected;
      Button addSelected = ViewBindings.findChildViewById(rootView, id);
      if (addSelected == null) {
        break missingId;
      }

      return new CellMedicineAddSelectedListItemBinding((ConstraintLayout) rootView, addSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
