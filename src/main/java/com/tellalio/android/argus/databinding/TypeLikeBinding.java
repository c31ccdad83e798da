/*
 * Binds type_like, a LinearLayout root whose one required child, likes_linear_layout, is an
 * ImageContainer. Either inflate overload ends in bind, which succeeds only when that child exists
 * with the expected type and the root is a LinearLayout.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.ImageContainer;

public final class TypeLikeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageContainer likesLinearLayout;

  private TypeLikeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageContainer likesLinearLayout) {
    this.rootView = rootView;
    this.likesLinearLayout = likesLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TypeLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TypeLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.type_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TypeLikeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.likes_linear_layout;
      // The assignment casts the found view to ImageContainer, so a plain LinearLayout under this
      // id throws ClassCastException rather than a missing-view error.
      ImageContainer likesLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (likesLinearLayout == null) {
        break missingId;
      }

      return new TypeLikeBinding((LinearLayout) rootView, likesLinearLayout);
    }
    // With only one lookup, id is always R.id.likes_linear_layout when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
