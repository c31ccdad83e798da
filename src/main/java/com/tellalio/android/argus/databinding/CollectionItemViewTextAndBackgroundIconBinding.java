/*
 * Binds a text item layout with a background icon: a FrameLayout root, a LinearLayout container, a
 * fixed size image view and a plain TextView for multiline text. Either inflate overload passes
 * the new root to bind. bind resolves container, image and text by id in that order and builds the
 * binding only when all three are found. A missing one produces a NullPointerException naming its
 * id.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.FixedSizeImageView;

public final class CollectionItemViewTextAndBackgroundIconBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FixedSizeImageView imageView;

  /**
   * Typed as a plain TextView rather than the custom typeface view used by the big-text binding,
   * so only TextView members are reachable through this field.
   */
  @NonNull
  public final TextView textViewMultiline;

  private CollectionItemViewTextAndBackgroundIconBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout container, @NonNull FixedSizeImageView imageView,
      @NonNull TextView textViewMultiline) {
    this.rootView = rootView;
    this.container = container;
    this.imageView = imageView;
    this.textViewMultiline = textViewMultiline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionItemViewTextAndBackgroundIconBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionItemViewTextAndBackgroundIconBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the inflater derive layout params without attaching the root. addView below does
    // the attaching, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.collection_item_view_text_and_background_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionItemViewTextAndBackgroundIconBinding bind(@NonNull View rootView) {
    // Resolve each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The container is a separate child here, so it is looked up and null-checked rather than
      // taken from a cast of the root.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.image_view;
      FixedSizeImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text_view_multiline;
      TextView textViewMultiline = ViewBindings.findChildViewById(rootView, id);
      if (textViewMultiline == null) {
        break missingId;
      }

      return new CollectionItemViewTextAndBackgroundIconBinding((FrameLayout) rootView, container,
          imageView, textViewMultiline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
