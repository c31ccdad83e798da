/*
 * Wraps the recycler_cell_item_view layout, a LinearLayout containing a serving-unit text view and
 * a RelativeLayout, and exposes both. inflate creates the layout and attaches it on request, then
 * bind resolves each child by id or throws.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class RecyclerCellItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XMLTypefaceTextView servingUnit;

  @NonNull
  public final RelativeLayout view;

  private RecyclerCellItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull XMLTypefaceTextView servingUnit, @NonNull RelativeLayout view) {
    this.rootView = rootView;
    this.servingUnit = servingUnit;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerCellItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerCellItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_cell_item_view, parent, false);
    // attachToParent true with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerCellItemViewBinding bind(@NonNull View rootView) {
    int id;
    // servingUnit is checked first, so when both children are absent the message names
    // id/servingUnit. The view lookup runs only if servingUnit exists.
    missingId: {
      id = R.id.servingUnit;
      XMLTypefaceTextView servingUnit = ViewBindings.findChildViewById(rootView, id);
      if (servingUnit == null) {
        break missingId;
      }
      id = R.id.view;
      RelativeLayout view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }
      // The field named view holds the RelativeLayout whose id is view, not the root; getRoot
      // returns the LinearLayout.
      return new RecyclerCellItemViewBinding((LinearLayout) rootView, servingUnit, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
