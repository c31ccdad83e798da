/*
 * Binds the item_blog_cell layout. It finds a text view, a photo image view and a premium crown
 * image view under a FrameLayout root. The root itself is also exposed as itemBlogCellRoot. Both
 * inflate overloads hand the new root to bind. bind searches for only the three child views and
 * throws a NullPointerException naming the first one missing.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class ItemBlogCellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemBlocCellText;

  @NonNull
  public final ImageView itemBlogCellPhoto;

  @NonNull
  public final ImageView itemBlogCellPremiumCrown;

  /**
   * Refers to the same FrameLayout object as rootView, so callers can reach the root through a
   * public field as well as through getRoot.
   */
  @NonNull
  public final FrameLayout itemBlogCellRoot;

  private ItemBlogCellBinding(@NonNull FrameLayout rootView, @NonNull TextView itemBlocCellText,
      @NonNull ImageView itemBlogCellPhoto, @NonNull ImageView itemBlogCellPremiumCrown,
      @NonNull FrameLayout itemBlogCellRoot) {
    this.rootView = rootView;
    this.itemBlocCellText = itemBlocCellText;
    this.itemBlogCellPhoto = itemBlogCellPhoto;
    this.itemBlogCellPremiumCrown = itemBlogCellPremiumCrown;
    this.itemBlogCellRoot = itemBlogCellRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlogCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlogCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false sizes the root's layout params for that parent without attaching
    // it yet.
    View root = inflater.inflate(R.layout.item_blog_cell, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlogCellBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID below.
    int id;
    // Only the three child IDs are searched here. Example: if item_blog_cell_photo is missing, the
    // break leaves id at that ID and the crown is never looked up.
    missingId: {
      id = R.id.item_bloc_cell_text;
      TextView itemBlocCellText = ViewBindings.findChildViewById(rootView, id);
      if (itemBlocCellText == null) {
        break missingId;
      }

      id = R.id.item_blog_cell_photo;
      ImageView itemBlogCellPhoto = ViewBindings.findChildViewById(rootView, id);
      if (itemBlogCellPhoto == null) {
        break missingId;
      }

      id = R.id.item_blog_cell_premium_crown;
      ImageView itemBlogCellPremiumCrown = ViewBindings.findChildViewById(rootView, id);
      if (itemBlogCellPremiumCrown == null) {
        break missingId;
      }

      // The root is used directly, cast to FrameLayout, rather than searched for, so this step can
      // only fail with ClassCastException, never with the missing-view message.
      FrameLayout itemBlogCellRoot = (FrameLayout) rootView;

      // The first and last arguments are the same object, so rootView and itemBlogCellRoot always
      // point to one view.
      return new ItemBlogCellBinding((FrameLayout) rootView, itemBlocCellText, itemBlogCellPhoto,
          itemBlogCellPremiumCrown, itemBlogCellRoot);
    }
    // Reached only through a break, so id is the child ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
