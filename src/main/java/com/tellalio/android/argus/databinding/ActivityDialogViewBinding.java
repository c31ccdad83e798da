/*
 * Binds activity_dialog_view, a RelativeLayout holding a title, a message, an image, a separator
 * and two XMLTypefaceTextView buttons, to six typed fields. Callers inflate the layout or pass an
 * inflated root to bind, then reach the views through the fields. Any missing ID stops bind with
 * an exception, so no instance exists with a null field.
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

public final class ActivityDialogViewBinding implements ViewBinding {
  /**
   * The dialog's root view, the same object given to bind; it is exposed through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final XMLTypefaceTextView dialogButtonNo;

  @NonNull
  public final XMLTypefaceTextView dialogButtonOK;

  @NonNull
  public final ImageView image;

  /**
   * Declared as plain View, so any widget carrying this ID passes the lookup.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final XMLTypefaceTextView textTitle;

  /**
   * Private; only bind calls it, after finding all six views.
   */
  private ActivityDialogViewBinding(@NonNull RelativeLayout rootView,
      @NonNull XMLTypefaceTextView dialogButtonNo, @NonNull XMLTypefaceTextView dialogButtonOK,
      @NonNull ImageView image, @NonNull View separator, @NonNull TextView textMessage,
      @NonNull XMLTypefaceTextView textTitle) {
    this.rootView = rootView;
    this.dialogButtonNo = dialogButtonNo;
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
  public static ActivityDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the parent only supplies layout params and attaching happens below.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the two buttons first, then the image, separator, message and title. The root must be a
   * RelativeLayout, or the final cast fails.
   */
  @NonNull
  public static ActivityDialogViewBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with id still holding its ID.
    int id;
    missingId: {
      id = R.id.dialogButtonNo;
      XMLTypefaceTextView dialogButtonNo = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonNo == null) {
        break missingId;
      }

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

      return new ActivityDialogViewBinding((RelativeLayout) rootView, dialogButtonNo, dialogButtonOK,
          image, separator, textMessage, textTitle);
    }
    // Example: if both buttons and the image exist but separator is missing, id holds
    // R.id.separator and the remaining lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
