/*
 * Binds the seven child views of a recent-items list cell, including a verified label, an edit
 * control and an importance icon, to typed fields under a LinearLayout root. The inflate methods
 * create the tree from the cell_group_recent_list layout and delegate to bind. bind resolves the
 * children in a fixed order and throws on the first one absent. The fields are final and public,
 * so callers read and update the views directly through the instance.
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

public final class CellGroupRecentListBinding implements ViewBinding {
  /**
   * Holds the view passed to bind after casting it to LinearLayout; getRoot returns this same
   * object, which is what callers attach or set as content.
   */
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

  /**
   * Shares the menulist id name with the diary-list cell, but each binding searches only under its
   * own root, so the two never resolve to each other's views.
   */
  @NonNull
  public final RelativeLayout menulist;

  @NonNull
  public final RelativeLayout verifiedLayout;

  /**
   * The field named view is a RelativeLayout found by the id view; it is a child under the root,
   * not the root itself, which is reached through getRoot.
   */
  @NonNull
  public final RelativeLayout view;

  /**
   * Assigns each looked-up child to its field exactly once; nothing else in the class writes these
   * fields.
   */
  private CellGroupRecentListBinding(@NonNull LinearLayout rootView,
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
  public static CellGroupRecentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller is responsible for placing the
    // returned root into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellGroupRecentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind always receives the inflated layout root itself; with
    // true, LayoutInflater would return the parent instead and the LinearLayout cast in bind would
    // fail.
    View root = inflater.inflate(R.layout.cell_group_recent_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellGroupRecentListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order decides which id the error names when several views are absent, because
      // the search stops at the first miss.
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

      // The LinearLayout cast runs only after all seven children were found, so a wrong root type
      // surfaces as ClassCastException instead of the missing-view message.
      return new CellGroupRecentListBinding((LinearLayout) rootView, cellRecentLunchType,
          cellVerifiedText, editRecipe, iconImportant, menulist, verifiedLayout, view);
    }
    // Example: if the layout lacks verifiedLayout, id holds R.id.verifiedLayout here and the
    // exception message ends with its resource name, while view is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
