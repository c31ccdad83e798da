/*
 * Binds an item layout with title, subtitle and a background icon: a FrameLayout root containing a
 * LinearLayout container, a fixed size image view and two custom typeface text views. Either
 * inflate overload hands the root to bind. bind resolves all four children by id in a fixed order
 * and returns a binding only when every lookup succeeds. The first missing child stops the
 * sequence, its id is reported in a NullPointerException, and no binding is returned.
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

public final class CollectionItemViewTitleSubtitleAndBackgroundIconBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FixedSizeImageView imageView;

  @NonNull
  public final XMLTypefaceTextView textViewSubtitle;

  @NonNull
  public final XMLTypefaceTextView textViewTitle;

  private CollectionItemViewTitleSubtitleAndBackgroundIconBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout container, @NonNull FixedSizeImageView imageView,
      @NonNull XMLTypefaceTextView textViewSubtitle, @NonNull XMLTypefaceTextView textViewTitle) {
    this.rootView = rootView;
    this.container = container;
    this.imageView = imageView;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionItemViewTitleSubtitleAndBackgroundIconBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionItemViewTitleSubtitleAndBackgroundIconBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root without attaching it. addView below does the
    // attaching, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.collection_item_view_title_subtitle_and_background_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionItemViewTitleSubtitleAndBackgroundIconBinding bind(
      @NonNull View rootView) {
    // Resolve each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The container is a distinct child here, not the root, so it is found and null-checked like
      // the rest.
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

      // Order fixes the reported id. With container and image present but both text views absent,
      // the message names text_view_subtitle.
      id = R.id.text_view_subtitle;
      XMLTypefaceTextView textViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtitle == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      XMLTypefaceTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new CollectionItemViewTitleSubtitleAndBackgroundIconBinding((FrameLayout) rootView,
          container, imageView, textViewSubtitle, textViewTitle);
    }
    // getResourceName turns the int id left by the failing lookup into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
