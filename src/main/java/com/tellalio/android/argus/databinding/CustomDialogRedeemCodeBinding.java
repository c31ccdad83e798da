/*
 * Holds typed references to the views of the redeem-code dialog layout: a LinearLayout root, an
 * EditText, two TextViews and two XMLTypefaceTextViews. Both inflate overloads end in bind. bind
 * finds each child by id and only then calls the private constructor, so a returned binding never
 * has a null field. A missing child stops construction with a NullPointerException that names the
 * absent id.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class CustomDialogRedeemCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final EditText editText;

  @NonNull
  public final XMLTypefaceTextView providerCodeText;

  @NonNull
  public final TextView redeemCode;

  @NonNull
  public final XMLTypefaceTextView textView;

  private CustomDialogRedeemCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull EditText editText, @NonNull XMLTypefaceTextView providerCodeText,
      @NonNull TextView redeemCode, @NonNull XMLTypefaceTextView textView) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.editText = editText;
    this.providerCodeText = providerCodeText;
    this.redeemCode = redeemCode;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogRedeemCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogRedeemCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the root's layout attributes resolve
    // against that parent, while the actual attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.custom_dialog_redeem_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogRedeemCodeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    // Breaking out of this block skips the return and leaves id holding the lookup that failed.
    // Lookups run in field order, so when several views are absent only the first, starting at
    // cancel, is reported.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.providerCodeText;
      XMLTypefaceTextView providerCodeText = ViewBindings.findChildViewById(rootView, id);
      if (providerCodeText == null) {
        break missingId;
      }

      id = R.id.redeemCode;
      TextView redeemCode = ViewBindings.findChildViewById(rootView, id);
      if (redeemCode == null) {
        break missingId;
      }

      id = R.id.textView;
      XMLTypefaceTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a LinearLayout.
      return new CustomDialogRedeemCodeBinding((LinearLayout) rootView, cancel, editText,
          providerCodeText, redeemCode, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
