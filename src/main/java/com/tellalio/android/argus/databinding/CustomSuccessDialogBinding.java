/*
 * Holds typed references to the success dialog layout: a LinearLayout root containing a TextView,
 * two nested LinearLayouts and two XMLTypefaceTextViews. Callers get a binding either from
 * inflate, which builds the layout and delegates to bind, or from bind on an existing root. bind
 * looks up all five children by id first and passes them to the private constructor only when none
 * is missing. A missing child raises a NullPointerException naming its resource.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class CustomSuccessDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final LinearLayout continueLayout;

  @NonNull
  public final XMLTypefaceTextView header;

  @NonNull
  public final XMLTypefaceTextView headerText;

  @NonNull
  public final LinearLayout registerAccountView;

  /**
   * Only called from bind once every lookup succeeded, so each stored view is non-null.
   */
  private CustomSuccessDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnContinue,
      @NonNull LinearLayout continueLayout, @NonNull XMLTypefaceTextView header,
      @NonNull XMLTypefaceTextView headerText, @NonNull LinearLayout registerAccountView) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.continueLayout = continueLayout;
    this.header = header;
    this.headerText = headerText;
    this.registerAccountView = registerAccountView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so a parent given here only shapes the root's layout params.
    // Adding the root to the parent is done by the addView call when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_success_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSuccessDialogBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    // id is assigned before each lookup so that breaking out of this block leaves the failing id
    // for the error message. Views are checked from btnContinue to registerAccountView, and the
    // first absent one is the one named.
    missingId: {
      id = R.id.btnContinue;
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.continueLayout;
      LinearLayout continueLayout = ViewBindings.findChildViewById(rootView, id);
      if (continueLayout == null) {
        break missingId;
      }

      id = R.id.header;
      XMLTypefaceTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerText;
      XMLTypefaceTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.registerAccountView;
      LinearLayout registerAccountView = ViewBindings.findChildViewById(rootView, id);
      if (registerAccountView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type throws ClassCastException.
      return new CustomSuccessDialogBinding((LinearLayout) rootView, btnContinue, continueLayout,
          header, headerText, registerAccountView);
    }
    // getResourceName produces the full name, for example one ending in id/headerText, so the
    // message says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
