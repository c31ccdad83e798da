/*
 * Gives typed access to the technical-support dialog layout: a RelativeLayout root with four
 * LinearLayouts, four CenteredCustomFontViews and one XMLTypefaceTextView, each kept in a public
 * final field. Both inflate overloads create the root and pass it to bind, and code that already
 * holds an inflated root can call bind directly. bind resolves all nine children by id before
 * constructing, so a binding is either complete or not created at all.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class CustomDialogTechnicalSupportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CenteredCustomFontView cancelIcon;

  @NonNull
  public final LinearLayout dialogButtonCancel;

  @NonNull
  public final LinearLayout giveSuggestion;

  @NonNull
  public final LinearLayout knowledgeBase;

  @NonNull
  public final CenteredCustomFontView knowledgeBaseIcon;

  @NonNull
  public final LinearLayout reportBug;

  @NonNull
  public final CenteredCustomFontView reportBugIcon;

  @NonNull
  public final CenteredCustomFontView suggestionIcon;

  @NonNull
  public final XMLTypefaceTextView textTitle;

  /**
   * Private, so instances only come out of bind, after every lookup has returned a view.
   */
  private CustomDialogTechnicalSupportBinding(@NonNull RelativeLayout rootView,
      @NonNull CenteredCustomFontView cancelIcon, @NonNull LinearLayout dialogButtonCancel,
      @NonNull LinearLayout giveSuggestion, @NonNull LinearLayout knowledgeBase,
      @NonNull CenteredCustomFontView knowledgeBaseIcon, @NonNull LinearLayout reportBug,
      @NonNull CenteredCustomFontView reportBugIcon,
      @NonNull CenteredCustomFontView suggestionIcon, @NonNull XMLTypefaceTextView textTitle) {
    this.rootView = rootView;
    this.cancelIcon = cancelIcon;
    this.dialogButtonCancel = dialogButtonCancel;
    this.giveSuggestion = giveSuggestion;
    this.knowledgeBase = knowledgeBase;
    this.knowledgeBaseIcon = knowledgeBaseIcon;
    this.reportBug = reportBug;
    this.reportBugIcon = reportBugIcon;
    this.suggestionIcon = suggestionIcon;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogTechnicalSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false attach: the root is created without container layout params and is not
    // added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogTechnicalSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater uses parent only for layout params. When the
    // caller asked to attach, addView below does it, and bind then runs on the attached root.
    View root = inflater.inflate(R.layout.custom_dialog_technical_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogTechnicalSupportBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    // Each id is stored before its lookup so that break leaves the failing id in place. With
    // several views absent, only the first in this order, starting at cancelIcon, is reported.
    missingId: {
      id = R.id.cancelIcon;
      CenteredCustomFontView cancelIcon = ViewBindings.findChildViewById(rootView, id);
      if (cancelIcon == null) {
        break missingId;
      }

      id = R.id.dialogButtonCancel;
      LinearLayout dialogButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonCancel == null) {
        break missingId;
      }

      id = R.id.giveSuggestion;
      LinearLayout giveSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (giveSuggestion == null) {
        break missingId;
      }

      id = R.id.knowledgeBase;
      LinearLayout knowledgeBase = ViewBindings.findChildViewById(rootView, id);
      if (knowledgeBase == null) {
        break missingId;
      }

      id = R.id.knowledgeBaseIcon;
      CenteredCustomFontView knowledgeBaseIcon = ViewBindings.findChildViewById(rootView, id);
      if (knowledgeBaseIcon == null) {
        break missingId;
      }

      id = R.id.reportBug;
      LinearLayout reportBug = ViewBindings.findChildViewById(rootView, id);
      if (reportBug == null) {
        break missingId;
      }

      id = R.id.reportBugIcon;
      CenteredCustomFontView reportBugIcon = ViewBindings.findChildViewById(rootView, id);
      if (reportBugIcon == null) {
        break missingId;
      }

      id = R.id.suggestionIcon;
      CenteredCustomFontView suggestionIcon = ViewBindings.findChildViewById(rootView, id);
      if (suggestionIcon == null) {
        break missingId;
      }

      id = R.id.textTitle;
      XMLTypefaceTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The bound root must be a RelativeLayout. Any other type throws ClassCastException here,
      // even after all nine lookups have succeeded.
      return new CustomDialogTechnicalSupportBinding((RelativeLayout) rootView, cancelIcon,
          dialogButtonCancel, giveSuggestion, knowledgeBase, knowledgeBaseIcon, reportBug,
          reportBugIcon, suggestionIcon, textTitle);
    }
    // getResourceName maps the int back to a full resource name, for example one ending in
    // id/reportBug when that view is absent. An id with no resource entry would make this call
    // throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
