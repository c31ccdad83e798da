/*
 * Binds the cell_item_premium_feature_child layout, a RelativeLayout root holding two text views,
 * into an object with typed fields for them. inflate builds the layout and hands its root to bind.
 * bind finds textFeatureDetail, then textIcon, and throws a NullPointerException naming the first
 * one that is absent.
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
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class CellItemPremiumFeatureChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textFeatureDetail;

  @NonNull
  public final XMLTypefaceTextView textIcon;

  private CellItemPremiumFeatureChildBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textFeatureDetail, @NonNull XMLTypefaceTextView textIcon) {
    this.rootView = rootView;
    this.textFeatureDetail = textFeatureDetail;
    this.textIcon = textIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellItemPremiumFeatureChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellItemPremiumFeatureChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToRoot false makes inflate return the
    // layout root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.cell_item_premium_feature_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellItemPremiumFeatureChildBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // On a failed lookup the break skips the constructor, leaving id set to the view that was not
    // found.
    missingId: {
      id = R.id.textFeatureDetail;
      TextView textFeatureDetail = ViewBindings.findChildViewById(rootView, id);
      if (textFeatureDetail == null) {
        break missingId;
      }

      id = R.id.textIcon;
      XMLTypefaceTextView textIcon = ViewBindings.findChildViewById(rootView, id);
      if (textIcon == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout; otherwise a ClassCastException is
      // thrown instead of the missing-view error.
      return new CellItemPremiumFeatureChildBinding((RelativeLayout) rootView, textFeatureDetail,
          textIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
