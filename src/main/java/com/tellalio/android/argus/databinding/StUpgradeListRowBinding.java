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

/**
 * A view binding class for the following layouts:
 * st_upgrade_list_row.xml
 * */
public final class StUpgradeListRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CenteredCustomFontView iconCode;

  @NonNull
  public final TextView textDescreption;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final RelativeLayout titleRow;

  private StUpgradeListRowBinding(@NonNull RelativeLayout rootView,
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

  /**
   * Inflated instance of the views included in this file and exposed as properties in the generated
   * class.
   */
  @NonNull
  public static StUpgradeListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflated instance of the views included in this file and exposed as properties in the generated
   * class.
   */
  @NonNull
  public static StUpgradeListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so it still gets layout params from parent. It is
    // attached below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.st_upgrade_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind instance of the views included in this file and exposed as properties in the generated
   * class.
   */
  @NonNull
  public static StUpgradeListRowBinding bind(@NonNull View rootView) {
    // The four views are looked up in order and binding stops at the first one missing. id keeps
    // that id for the exception message.
    int id;
    missingId: {
      id = R.id.icon_code;
      // The found view is cast to CenteredCustomFontView, so a view with this id of another type
      // throws ClassCastException.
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

      // This cast requires the layout root to be a RelativeLayout.
      return new StUpgradeListRowBinding((RelativeLayout) rootView, iconCode, textDescreption,
          textTitle, titleRow);
    }
    // The numeric id is turned into its resource name so the exception shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
