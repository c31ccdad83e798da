/*
 * Binds a title and subtitle item layout whose LinearLayout root doubles as container and holds
 * two custom typeface text views. Inflation goes through bind, which casts the root, then looks up
 * the subtitle and then the title by id. The binding is built only when both are present;
 * otherwise a NullPointerException names the first id whose lookup returned null.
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
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class CollectionItemViewTitleAndSubtitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final XMLTypefaceTextView textViewSubtitle;

  @NonNull
  public final XMLTypefaceTextView textViewTitle;

  private CollectionItemViewTitleAndSubtitleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull XMLTypefaceTextView textViewSubtitle,
      @NonNull XMLTypefaceTextView textViewTitle) {
    this.rootView = rootView;
    this.container = container;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectionItemViewTitleAndSubtitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from the inflater and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectionItemViewTitleAndSubtitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.collection_item_view_title_and_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectionItemViewTitleAndSubtitleBinding bind(@NonNull View rootView) {
    // Resolve each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Taken from the cast root, so container and getRoot return the same view. A root of another
      // type throws ClassCastException here.
      LinearLayout container = (LinearLayout) rootView;

      // Subtitle is checked before title, so if both are absent the message names
      // text_view_subtitle.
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

      return new CollectionItemViewTitleAndSubtitleBinding((LinearLayout) rootView, container,
          textViewSubtitle, textViewTitle);
    }
    // id holds the last value assigned before the break, which is the id of the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
