/*
 * Binds the client questionnaire text-area layout to typed fields. inflate builds the view tree
 * from R.layout.fragment_clientquestionnaire_textarea and passes its root to bind. bind looks up
 * the five required child views by id and wraps them, with the ConstraintLayout root, in one
 * immutable holder. Callers read the public final fields instead of calling findViewById again,
 * and getRoot supplies the view a fragment returns. If the layout lacks any of the ids, bind
 * throws, so the fields are never null once an instance exists.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class FragmentClientquestionnaireTextareaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText inputValue;

  @NonNull
  public final XMLTypefaceTextView question;

  @NonNull
  public final CenteredCustomFontView toolbarBackArrow;

  @NonNull
  public final Toolbar toolbarMain;

  @NonNull
  public final TextView toolbarTextViewTitle;

  private FragmentClientquestionnaireTextareaBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText inputValue, @NonNull XMLTypefaceTextView question,
      @NonNull CenteredCustomFontView toolbarBackArrow, @NonNull Toolbar toolbarMain,
      @NonNull TextView toolbarTextViewTitle) {
    this.rootView = rootView;
    this.inputValue = inputValue;
    this.question = question;
    this.toolbarBackArrow = toolbarBackArrow;
    this.toolbarMain = toolbarMain;
    this.toolbarTextViewTitle = toolbarTextViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClientquestionnaireTextareaBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The no-parent form never attaches, and the inflater then has no parent from which to build
    // layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClientquestionnaireTextareaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params. Attaching
    // always happens separately below, so attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_clientquestionnaire_textarea, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClientquestionnaireTextareaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it still holds the id that failed.
      // When several ids are missing, the first in this order is the one reported.
      id = R.id.inputValue;
      EditText inputValue = ViewBindings.findChildViewById(rootView, id);
      if (inputValue == null) {
        break missingId;
      }

      id = R.id.question;
      XMLTypefaceTextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.toolbar_back_arrow;
      CenteredCustomFontView toolbarBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackArrow == null) {
        break missingId;
      }

      id = R.id.toolbar_main;
      Toolbar toolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMain == null) {
        break missingId;
      }

      id = R.id.toolbar_text_view_title;
      TextView toolbarTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTextViewTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentClientquestionnaireTextareaBinding((ConstraintLayout) rootView, inputValue,
          question, toolbarBackArrow, toolbarMain, toolbarTextViewTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
