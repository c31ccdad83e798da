/*
 * Wraps the item_recognized_food_selected layout, which binds no child views, so the holder
 * carries only its FrameLayout root.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellalio.android.argus.R;

public final class ItemRecognizedFoodSelectedBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  private ItemRecognizedFoodSelectedBinding(@NonNull final FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecognizedFoodSelectedBinding inflate(@NonNull final LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecognizedFoodSelectedBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated detached. addView runs only when attachToParent is true, and then it needs a
    // non-null parent.
    final View root = inflater.inflate(R.layout.item_recognized_food_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecognizedFoodSelectedBinding bind(@NonNull final View rootView) {
    // With no children to resolve, the only check is that the root itself is non-null, reported
    // with the message rootView. A root that is not a FrameLayout fails at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemRecognizedFoodSelectedBinding((FrameLayout) rootView);
  }
}
