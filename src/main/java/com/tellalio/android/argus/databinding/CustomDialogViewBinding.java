/*
 * Binds the dialog layout that has a RelativeLayout root, a title and an OK view (both
 * XMLTypefaceTextViews), an ImageView, a message TextView and a separator view. inflate and bind
 * work as a pair: inflate builds the view tree, and bind checks by id that all five children exist
 * before the private constructor stores them. A missing child raises a NullPointerException naming
 * its id.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class CustomDialogViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final XMLTypefaceTextView dialogButtonOK;

  @NonNull
  public final ImageView image;

  /**
   * Typed only as View, so whatever widget carries this id satisfies the lookup.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final XMLTypefaceTextView textTitle;

  private CustomDialogViewBinding(@NonNull RelativeLayout rootView,
      @NonNull XMLTypefaceTextView dialogButtonOK, @NonNull ImageView image,
      @NonNull View separator, @NonNull TextView textMessage,
      @NonNull XMLTypefaceTextView textTitle) {
    this.rootView = rootView;
    this.dialogButtonOK = dialogButtonOK;
    this.image = image;
    this.separator = separator;
    this.textMessage = textMessage;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is built without a parent, so it gets no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout attributes on the root resolve against it. Attaching
    // happens separately, through addView, when the flag is set.
    View root = inflater.inflate(R.layout.custom_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    // Each id is set before its lookup so that break leaves the failing id for the message below.
    // The check order runs from dialogButtonOK to textTitle, and only the first absent view is
    // named.
    missingId: {
      id = R.id.dialogButtonOK;
      XMLTypefaceTextView dialogButtonOK = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonOK == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.textMessage;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.textTitle;
      XMLTypefaceTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new CustomDialogViewBinding((RelativeLayout) rootView, dialogButtonOK, image,
          separator, textMessage, textTitle);
    }
    // The message carries the full resource name, for example one ending in id/textMessage, rather
    // than the bare int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
