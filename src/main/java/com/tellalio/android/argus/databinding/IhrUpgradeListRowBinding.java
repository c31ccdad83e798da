/*
 * Inflates or binds the ihr_upgrade_list_row layout and exposes its ConstraintLayout root, an icon
 * view, title and description text views and an inner title row as typed fields. Both inflate
 * overloads call bind, which resolves the four children in a fixed order and throws naming the
 * first ID it cannot find.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;

public final class IhrUpgradeListRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CenteredCustomFontView iconCode;

  @NonNull
  public final TextView textDescreption;

  @NonNull
  public final TextView textTitle;

  /**
   * Unlike the root, this is a child found by the title_row ID, so it is a separate view inside
   * the root.
   */
  @NonNull
  public final ConstraintLayout titleRow;

  private IhrUpgradeListRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull CenteredCustomFontView iconCode, @NonNull TextView textDescreption,
      @NonNull TextView textTitle, @NonNull ConstraintLayout titleRow) {
    this.rootView = rootView;
    this.iconCode = iconCode;
    this.textDescreption = textDescreption;
    this.textTitle = textTitle;
    this.titleRow = titleRow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IhrUpgradeListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IhrUpgradeListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is added to it below when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ihr_upgrade_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IhrUpgradeListRowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    // Lookups run icon, description, title, then title row; the first null one ends the block with
    // id set to it, so with text_title and title_row both missing the message names text_title.
    missingId: {
      id = R.id.icon_code;
      CenteredCustomFontView iconCode = ViewBindings.findChildViewById(rootView, id);
      if (iconCode == null) {
        break missingId;
      }

      id = R.id.text_descreption;
      TextView textDescreption = ViewBindings.findChildViewById(rootView, id);
      if (textDescreption == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.title_row;
      ConstraintLayout titleRow = ViewBindings.findChildViewById(rootView, id);
      if (titleRow == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here
      // rather than the missing-view error.
      return new IhrUpgradeListRowBinding((ConstraintLayout) rootView, iconCode, textDescreption,
          textTitle, titleRow);
    }
    // The id variable holds the ID whose lookup failed, and getResourceName gives its readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
