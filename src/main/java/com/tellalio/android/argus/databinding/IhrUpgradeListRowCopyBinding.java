/*
 * Inflates or binds the ihr_upgrade_list_row_copy layout and exposes its RelativeLayout root, an
 * icon view, title and description text views and a title row as typed fields. Both inflate
 * overloads call bind, which resolves the four children in a fixed order and throws naming the
 * first ID it cannot find.
 */
package com.tellalio.android.argus.databinding;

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

public final class IhrUpgradeListRowCopyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CenteredCustomFontView iconCode;

  @NonNull
  public final TextView textDescreption;

  @NonNull
  public final TextView textTitle;

  /**
   * Uses the same title_row ID as IhrUpgradeListRowBinding, but here the view is expected to be a
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout titleRow;

  private IhrUpgradeListRowCopyBinding(@NonNull RelativeLayout rootView,
      @NonNull CenteredCustomFontView iconCode, @NonNull TextView textDescreption,
      @NonNull TextView textTitle, @NonNull RelativeLayout titleRow) {
    this.rootView = rootView;
    this.iconCode = iconCode;
    this.textDescreption = textDescreption;
    this.textTitle = textTitle;
    this.titleRow = titleRow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IhrUpgradeListRowCopyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IhrUpgradeListRowCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is attached below when requested, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.ihr_upgrade_list_row_copy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IhrUpgradeListRowCopyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    // Each step sets id before the lookup, so when the block breaks, id names the first missing
    // child; a missing icon_code is reported even if later children are missing too.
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
      RelativeLayout titleRow = ViewBindings.findChildViewById(rootView, id);
      if (titleRow == null) {
        break missingId;
      }

      // The root must be a RelativeLayout here, while the sibling row binding expects a
      // ConstraintLayout root for the same child IDs.
      return new IhrUpgradeListRowCopyBinding((RelativeLayout) rootView, iconCode, textDescreption,
          textTitle, titleRow);
    }
    // getResourceName converts the failing integer ID into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
