/*
 * Gives typed access to the item_icon_collection layout: a LinearLayout root holding one required
 * TextView, iconLbl, which is resolved once in bind and kept in a final field.
 */
package com.tellalio.android.argus.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class ItemIconCollectionBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView iconLbl;

  private ItemIconCollectionBinding(@NonNull final LinearLayout rootView,
      @NonNull final TextView iconLbl) {
    this.rootView = rootView;
    this.iconLbl = iconLbl;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIconCollectionBinding inflate(@NonNull final LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIconCollectionBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Never lets the inflater attach the view. When attachToParent is true the view is added
    // explicitly, which requires parent to be non-null.
    final View root = inflater.inflate(R.layout.item_icon_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIconCollectionBinding bind(@NonNull final View rootView) {
    // A layout without iconLbl fails here with a NullPointerException naming the resource. A root
    // other than a LinearLayout fails at the cast below.
    @SuppressLint("ResourceType")
    final TextView iconLbl = ViewBindings.findChildViewById(rootView, R.id.iconLbl);
    if (iconLbl == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.iconLbl);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ItemIconCollectionBinding((LinearLayout) rootView, iconLbl);
  }
}
