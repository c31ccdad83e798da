/*
 * Binds the item_recognized_food_available layout: a FrameLayout root containing a FrameLayout
 * with ID background and a CenteredCustomFontView checkmark icon. Callers either inflate a fresh
 * tree or bind an existing one. bind resolves both children and rejects the tree if either is
 * absent.
 */
package com.tellalio.android.argus.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;

public final class ItemRecognizedFoodAvailableBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  /**
   * The inner FrameLayout found by R.id.background, which is separate from the root FrameLayout
   * returned by getRoot.
   */
  @NonNull
  public final FrameLayout background;

  @NonNull
  public final CenteredCustomFontView checkmarkIcon;

  private ItemRecognizedFoodAvailableBinding(@NonNull final FrameLayout rootView,
      @NonNull final FrameLayout background,
      @NonNull final CenteredCustomFontView checkmarkIcon) {
    this.rootView = rootView;
    this.background = background;
    this.checkmarkIcon = checkmarkIcon;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecognizedFoodAvailableBinding inflate(@NonNull final LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecognizedFoodAvailableBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false, so attaching stays under explicit control. If attachToParent is true
    // and parent is null, addView fails.
    final View root = inflater.inflate(R.layout.item_recognized_food_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecognizedFoodAvailableBinding bind(@NonNull final View rootView) {
    // Checked before checkmark_icon. A missing ID raises a NullPointerException whose message
    // includes the resource name from getResourceName.
    @SuppressLint("ResourceType")
    final FrameLayout background = ViewBindings.findChildViewById(rootView, R.id.background);
    if (background == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.background);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @SuppressLint("ResourceType")
    final CenteredCustomFontView checkmarkIcon = ViewBindings.findChildViewById(rootView, R.id.checkmark_icon);
    if (checkmarkIcon == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.checkmark_icon);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast requires a FrameLayout root.
    return new ItemRecognizedFoodAvailableBinding((FrameLayout) rootView, background, checkmarkIcon);
  }
}
