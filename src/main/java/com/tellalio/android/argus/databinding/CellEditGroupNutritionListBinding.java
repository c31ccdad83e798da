/*
 * Turns the cell_edit_group_nutrition_list layout into typed view references. inflate builds the
 * tree and hands it to bind, which looks up seven required children below the root and only then
 * calls the private constructor. Because of that order, a binding either holds every view in a
 * non-null final field or is never created.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class CellEditGroupNutritionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XMLTypefaceTextView cellRecentLunchType;

  @NonNull
  public final XMLTypefaceTextView cellVerifiedText;

  @NonNull
  public final CenteredCustomFontView editRecipe;

  @NonNull
  public final TextView iconImportant;

  @NonNull
  public final RelativeLayout menulist;

  @NonNull
  public final RelativeLayout verifiedLayout;

  /**
   * Bound from R.id.view; a RelativeLayout child, not the LinearLayout that getRoot returns.
   */
  @NonNull
  public final RelativeLayout view;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private CellEditGroupNutritionListBinding(@NonNull LinearLayout rootView,
      @NonNull XMLTypefaceTextView cellRecentLunchType,
      @NonNull XMLTypefaceTextView cellVerifiedText, @NonNull CenteredCustomFontView editRecipe,
      @NonNull TextView iconImportant, @NonNull RelativeLayout menulist,
      @NonNull RelativeLayout verifiedLayout, @NonNull RelativeLayout view) {
    this.rootView = rootView;
    this.cellRecentLunchType = cellRecentLunchType;
    this.cellVerifiedText = cellVerifiedText;
    this.editRecipe = editRecipe;
    this.iconImportant = iconImportant;
    this.menulist = menulist;
    this.verifiedLayout = verifiedLayout;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellEditGroupNutritionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellEditGroupNutritionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent's type
    // while leaving the root unattached; attaching, if wanted, is done next by hand.
    View root = inflater.inflate(R.layout.cell_edit_group_nutrition_list, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellEditGroupNutritionListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // findChildViewById searches the descendants of rootView, not rootView itself, and gives
      // null when none has this id.
      id = R.id.cell_recent_lunch_type;
      XMLTypefaceTextView cellRecentLunchType = ViewBindings.findChildViewById(rootView, id);
      if (cellRecentLunchType == null) {
        break missingId;
      }

      id = R.id.cell_verified_text;
      XMLTypefaceTextView cellVerifiedText = ViewBindings.findChildViewById(rootView, id);
      if (cellVerifiedText == null) {
        break missingId;
      }

      id = R.id.edit_recipe;
      CenteredCustomFontView editRecipe = ViewBindings.findChildViewById(rootView, id);
      if (editRecipe == null) {
        break missingId;
      }

      id = R.id.icon_important;
      TextView iconImportant = ViewBindings.findChildViewById(rootView, id);
      if (iconImportant == null) {
        break missingId;
      }

      id = R.id.menulist;
      RelativeLayout menulist = ViewBindings.findChildViewById(rootView, id);
      if (menulist == null) {
        break missingId;
      }

      id = R.id.verifiedLayout;
      RelativeLayout verifiedLayout = ViewBindings.findChildViewById(rootView, id);
      if (verifiedLayout == null) {
        break missingId;
      }

      id = R.id.view;
      RelativeLayout view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here even with all seven children present.
      return new CellEditGroupNutritionListBinding((LinearLayout) rootView, cellRecentLunchType,
          cellVerifiedText, editRecipe, iconImportant, menulist, verifiedLayout, view);
    }
    // Reached only through a break, with id left at the failed lookup: if menulist is absent, id
    // is R.id.menulist and the four views already found are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the id's full package:type/entry name, so the message points at the
    // exact missing child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
