/*
 * Maps the cell_edit_group_recent_list layout onto eight typed child views plus its LinearLayout
 * root. inflate creates the tree and passes it to bind, which finds each child by id in a fixed
 * order and only then calls the private constructor, so every public field is non-null once a
 * binding exists. The first lookup that fails ends bind with an exception naming that id.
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

public final class CellEditGroupRecentListBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view to place in a container when inflate was called with
   * attachToParent false.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XMLTypefaceTextView cellRecentLunchType;

  @NonNull
  public final XMLTypefaceTextView cellVerifiedText;

  @NonNull
  public final TextView downarrow;

  @NonNull
  public final CenteredCustomFontView editRecipe;

  @NonNull
  public final TextView iconImportant;

  @NonNull
  public final RelativeLayout menulist;

  @NonNull
  public final RelativeLayout verifiedLayout;

  /**
   * Bound from R.id.view: a RelativeLayout inside the root, not the root itself.
   */
  @NonNull
  public final RelativeLayout view;

  private CellEditGroupRecentListBinding(@NonNull LinearLayout rootView,
      @NonNull XMLTypefaceTextView cellRecentLunchType,
      @NonNull XMLTypefaceTextView cellVerifiedText, @NonNull TextView downarrow,
      @NonNull CenteredCustomFontView editRecipe, @NonNull TextView iconImportant,
      @NonNull RelativeLayout menulist, @NonNull RelativeLayout verifiedLayout,
      @NonNull RelativeLayout view) {
    this.rootView = rootView;
    this.cellRecentLunchType = cellRecentLunchType;
    this.cellVerifiedText = cellVerifiedText;
    this.downarrow = downarrow;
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
  public static CellEditGroupRecentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, no attach, no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellEditGroupRecentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params matching parent's
    // type; the explicit addView below then attaches it only on request.
    View root = inflater.inflate(R.layout.cell_edit_group_recent_list, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellEditGroupRecentListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.cell_recent_lunch_type;
      // The lookup skips rootView itself and searches only its descendants, returning null when no
      // descendant has the id.
      XMLTypefaceTextView cellRecentLunchType = ViewBindings.findChildViewById(rootView, id);
      if (cellRecentLunchType == null) {
        break missingId;
      }

      id = R.id.cell_verified_text;
      XMLTypefaceTextView cellVerifiedText = ViewBindings.findChildViewById(rootView, id);
      if (cellVerifiedText == null) {
        break missingId;
      }

      id = R.id.downarrow;
      TextView downarrow = ViewBindings.findChildViewById(rootView, id);
      if (downarrow == null) {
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

      // rootView must be a LinearLayout for this cast; otherwise a ClassCastException is thrown
      // after all eight lookups succeed.
      return new CellEditGroupRecentListBinding((LinearLayout) rootView, cellRecentLunchType,
          cellVerifiedText, downarrow, editRecipe, iconImportant, menulist, verifiedLayout, view);
    }
    // Only reached by a break. If both downarrow and menulist are missing, id is R.id.downarrow,
    // since it is looked up first, and the two views found before it are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the id, in the package:type/entry form that
    // getResourceName returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
