/*
 * Binds the gb_calories_input_fragment_header layout: a ConstraintLayout root with four cells,
 * each a copy of the header input cell layout, and three divider views. bind checks cell0 to cell3
 * first and hands each found cell view to GbCaloriesHeaderInputCellBinding.bind, so each cell gets
 * its own nested binding. It then checks the separators and throws on the first id it cannot find.
 * The inflate methods only build the view tree and then defer to bind.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class GbCaloriesInputFragmentHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each cell field is a nested binding rather than a view; the cell's root, icon and text are
   * reached through that binding.
   */
  @NonNull
  public final GbCaloriesHeaderInputCellBinding cell0;

  @NonNull
  public final GbCaloriesHeaderInputCellBinding cell1;

  @NonNull
  public final GbCaloriesHeaderInputCellBinding cell2;

  @NonNull
  public final GbCaloriesHeaderInputCellBinding cell3;

  /**
   * Same object as rootView, exposed under the layout's own name for its root.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final View separater2;

  @NonNull
  public final View separater3;

  @NonNull
  public final View separator1;

  private GbCaloriesInputFragmentHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull GbCaloriesHeaderInputCellBinding cell0, @NonNull GbCaloriesHeaderInputCellBinding cell1,
      @NonNull GbCaloriesHeaderInputCellBinding cell2, @NonNull GbCaloriesHeaderInputCellBinding cell3,
      @NonNull ConstraintLayout mainLayout, @NonNull View separater2, @NonNull View separater3,
      @NonNull View separator1) {
    this.rootView = rootView;
    this.cell0 = cell0;
    this.cell1 = cell1;
    this.cell2 = cell2;
    this.cell3 = cell3;
    this.mainLayout = mainLayout;
    this.separater2 = separater2;
    this.separater3 = separater3;
    this.separator1 = separator1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GbCaloriesInputFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GbCaloriesInputFragmentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gb_calories_input_fragment_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GbCaloriesInputFragmentHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cell0;
      View cell0 = ViewBindings.findChildViewById(rootView, id);
      if (cell0 == null) {
        break missingId;
      }
      // A cell view that exists but lacks its own icon or text makes this nested bind throw with
      // that inner id. The message can therefore name a view inside the cell rather than one
      // listed in this method.
      GbCaloriesHeaderInputCellBinding binding_cell0 = GbCaloriesHeaderInputCellBinding.bind(cell0);

      id = R.id.cell1;
      View cell1 = ViewBindings.findChildViewById(rootView, id);
      if (cell1 == null) {
        break missingId;
      }
      GbCaloriesHeaderInputCellBinding binding_cell1 = GbCaloriesHeaderInputCellBinding.bind(cell1);

      id = R.id.cell2;
      View cell2 = ViewBindings.findChildViewById(rootView, id);
      if (cell2 == null) {
        break missingId;
      }
      GbCaloriesHeaderInputCellBinding binding_cell2 = GbCaloriesHeaderInputCellBinding.bind(cell2);

      id = R.id.cell3;
      View cell3 = ViewBindings.findChildViewById(rootView, id);
      if (cell3 == null) {
        break missingId;
      }
      GbCaloriesHeaderInputCellBinding binding_cell3 = GbCaloriesHeaderInputCellBinding.bind(cell3);

      // No lookup is done for mainLayout; the root itself is cast, so a root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-id error.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      // The separators are checked in the order separater2, separater3, separator1; if several are
      // absent, only the first of these is reported.
      id = R.id.separater2;
      View separater2 = ViewBindings.findChildViewById(rootView, id);
      if (separater2 == null) {
        break missingId;
      }

      id = R.id.separater3;
      View separater3 = ViewBindings.findChildViewById(rootView, id);
      if (separater3 == null) {
        break missingId;
      }

      id = R.id.separator1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      return new GbCaloriesInputFragmentHeaderBinding((ConstraintLayout) rootView, binding_cell0,
          binding_cell1, binding_cell2, binding_cell3, mainLayout, separater2, separater3,
          separator1);
    }
    // Reached only through a break, so id still holds the last id assigned, which is the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
