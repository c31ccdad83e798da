/*
 * Binds R.layout.view_food_preview, which is inflated straight into a caller-supplied parent. The
 * binding's root is that parent, and its one required child is an ImageView with id food_photo.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class ViewFoodPreviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView foodPhoto;

  private ViewFoodPreviewBinding(@NonNull View rootView, @NonNull ImageView foodPhoto) {
    this.rootView = rootView;
    this.foodPhoto = foodPhoto;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFoodPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected explicitly
    // before inflate could attach to it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, inflate adds the layout's views to parent, so bind
    // searches parent for food_photo.
    inflater.inflate(R.layout.view_food_preview, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewFoodPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.food_photo;
      ImageView foodPhoto = ViewBindings.findChildViewById(rootView, id);
      if (foodPhoto == null) {
        break missingId;
      }

      return new ViewFoodPreviewBinding(rootView, foodPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
