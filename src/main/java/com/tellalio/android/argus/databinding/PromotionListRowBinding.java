/*
 * Wraps the promotion_list_row layout, a ConstraintLayout holding an icon view, a title text and
 * an inner title row layout. inflate builds the view, attaches it if asked, and calls bind. bind
 * looks up the three children and fails on the first one not found.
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
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class PromotionListRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CenteredCustomFontView iconCode;

  @NonNull
  public final XMLTypefaceTextView textTitle;

  @NonNull
  public final ConstraintLayout titleRow;

  private PromotionListRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull CenteredCustomFontView iconCode, @NonNull XMLTypefaceTextView textTitle,
      @NonNull ConstraintLayout titleRow) {
    this.rootView = rootView;
    this.iconCode = iconCode;
    this.textTitle = textTitle;
    this.titleRow = titleRow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.promotion_list_row, parent, false);
    // parent receives the view only here; inflate itself was told not to attach, so the view is
    // never added twice.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionListRowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run icon_code, text_title, title_row, each setting id first. A null result breaks
    // out with id still naming that child, so an absent title_row yields a message ending in
    // id/title_row.
    missingId: {
      id = R.id.icon_code;
      CenteredCustomFontView iconCode = ViewBindings.findChildViewById(rootView, id);
      if (iconCode == null) {
        break missingId;
      }
      id = R.id.text_title;
      XMLTypefaceTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }
      id = R.id.title_row;
      ConstraintLayout titleRow = ViewBindings.findChildViewById(rootView, id);
      if (titleRow == null) {
        break missingId;
      }
      // Two ConstraintLayouts are involved: rootView is the outer, cast root, and titleRow is a
      // separate descendant found by id.
      return new PromotionListRowBinding((ConstraintLayout) rootView, iconCode, textTitle, titleRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
