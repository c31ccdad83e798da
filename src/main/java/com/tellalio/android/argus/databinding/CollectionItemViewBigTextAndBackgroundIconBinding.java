/*
 * Binds the big-text item layout: a FrameLayout root containing a LinearLayout container, a fixed
 * size image view and a multiline text view. Callers inflate through either overload or bind an
 * existing view. bind finds the three children by id in a fixed order and constructs the binding
 * only if each lookup succeeds. A missing child ends in a NullPointerException that names its
 * resource id.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.FixedSizeImageView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class CollectionItemViewBigTextAndBackgroundIconBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FixedSizeImageView imageView;

  @NonNull
  public final XMLTypefaceTextView textViewMultiline;

  private CollectionItemViewBigTextAndBackgroundIconBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout container, @NonNull FixedSizeImageView imageView,
      @NonNull XMLTypefaceTextView textViewMultiline) {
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
  public static CollectionItemViewBigTextAndBackgroundIconBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has no ViewGroup to derive layout params from. The returned
    // root carries none until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionItemViewBigTextAndBackgroundIconBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.collection_item_view_big_text_and_background_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionItemViewBigTextAndBackgroundIconBinding bind(@NonNull View rootView) {
    // Resolve each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Unlike the item layouts whose root doubles as container, here the container is a distinct
      // child looked up by id, so it is checked like the others.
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
      XMLTypefaceTextView textViewMultiline = ViewBindings.findChildViewById(rootView, id);
      if (textViewMultiline == null) {
        break missingId;
      }

      return new CollectionItemViewBigTextAndBackgroundIconBinding((FrameLayout) rootView,
          container, imageView, textViewMultiline);
    }
    // id still holds the value assigned just before the failing lookup. For example, when
    // container exists but image_view is absent, the message names image_view. getResourceName
    // turns that int into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
