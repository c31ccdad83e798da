/*
 * Binds text_container_layout, whose ConstraintLayout root holds three XMLTypefaceTextView
 * children: itemSubTitle, itemTitle and lessonTitle. bind finds the three text views by id and
 * then exposes the root twice, as getRoot() and as textContainer, so both refer to one view. A
 * missing child stops bind with a NullPointerException naming its id resource.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class TextContainerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XMLTypefaceTextView itemSubTitle;

  @NonNull
  public final XMLTypefaceTextView itemTitle;

  @NonNull
  public final XMLTypefaceTextView lessonTitle;

  @NonNull
  public final ConstraintLayout textContainer;

  private TextContainerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull XMLTypefaceTextView itemSubTitle, @NonNull XMLTypefaceTextView itemTitle,
      @NonNull XMLTypefaceTextView lessonTitle, @NonNull ConstraintLayout textContainer) {
    this.rootView = rootView;
    this.itemSubTitle = itemSubTitle;
    this.itemTitle = itemTitle;
    this.lessonTitle = lessonTitle;
    this.textContainer = textContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextContainerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.text_container_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextContainerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order itemSubTitle, itemTitle, lessonTitle decides which id is named when more
      // than one is missing.
      id = R.id.itemSubTitle;
      XMLTypefaceTextView itemSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemSubTitle == null) {
        break missingId;
      }

      id = R.id.itemTitle;
      XMLTypefaceTextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.lessonTitle;
      XMLTypefaceTextView lessonTitle = ViewBindings.findChildViewById(rootView, id);
      if (lessonTitle == null) {
        break missingId;
      }

      // textContainer needs no lookup because it is the root itself. Casting here, after all
      // lookups, means a missing child is reported before a wrong root type would be.
      ConstraintLayout textContainer = (ConstraintLayout) rootView;

      return new TextContainerLayoutBinding((ConstraintLayout) rootView, itemSubTitle, itemTitle,
          lessonTitle, textContainer);
    }
    // Reached only through a break, so id is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
