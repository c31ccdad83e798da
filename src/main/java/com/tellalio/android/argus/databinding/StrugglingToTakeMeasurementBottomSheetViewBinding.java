/*
 * Binds the bottom-sheet layout to typed fields. inflate builds the tree from its layout resource
 * and passes the root to bind. bind finds the cancel button, three ConstraintLayout option rows
 * and the title by ID, then hands them to the private constructor. It throws NullPointerException
 * naming the first required ID not found, so any binding it returns has every field set.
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

/**
 * A view binding class for the following layouts:
 * struggling_to_take_measurement_bottom_sheet_view.xml
 * */
public final class StrugglingToTakeMeasurementBottomSheetViewBinding implements ViewBinding {
  /**
   * Root of the sheet; bind casts the incoming view to ConstraintLayout, and a root of another
   * type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XMLTypefaceTextView cancelBtn;

  /**
   * checkKnowledgeBase, giveSuggestion and reportBug are containers found as descendants of the
   * root, distinct from the root itself.
   */
  @NonNull
  public final ConstraintLayout checkKnowledgeBase;

  @NonNull
  public final ConstraintLayout giveSuggestion;

  @NonNull
  public final ConstraintLayout reportBug;

  @NonNull
  public final XMLTypefaceTextView title;

  private StrugglingToTakeMeasurementBottomSheetViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull XMLTypefaceTextView cancelBtn, @NonNull ConstraintLayout checkKnowledgeBase,
      @NonNull ConstraintLayout giveSuggestion, @NonNull ConstraintLayout reportBug,
      @NonNull XMLTypefaceTextView title) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.checkKnowledgeBase = checkKnowledgeBase;
    this.giveSuggestion = giveSuggestion;
    this.reportBug = reportBug;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflated instance of the views included in this file and exposed as properties in the generated
   * class.
   */
  @NonNull
  public static StrugglingToTakeMeasurementBottomSheetViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflated instance of the views included in this file and exposed as properties in the generated
   * class.
   */
  @NonNull
  public static StrugglingToTakeMeasurementBottomSheetViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the sheet's own root for bind; attaching, when asked
    // for, happens separately below.
    View root = inflater.inflate(R.layout.struggling_to_take_measurement_bottom_sheet_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind instance of the views included in this file and exposed as properties in the generated
   * class.
   */
  @NonNull
  public static StrugglingToTakeMeasurementBottomSheetViewBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out to the code after it, with id still set to the
    // ID that was not found.
    missingId: {
      id = R.id.cancelBtn;
      XMLTypefaceTextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.check_knowledge_base;
      ConstraintLayout checkKnowledgeBase = ViewBindings.findChildViewById(rootView, id);
      if (checkKnowledgeBase == null) {
        break missingId;
      }

      id = R.id.give_suggestion;
      ConstraintLayout giveSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (giveSuggestion == null) {
        break missingId;
      }

      id = R.id.report_bug;
      ConstraintLayout reportBug = ViewBindings.findChildViewById(rootView, id);
      if (reportBug == null) {
        break missingId;
      }

      // title is looked up last, so it is reported missing only when all the other views are
      // present.
      id = R.id.title;
      XMLTypefaceTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new StrugglingToTakeMeasurementBottomSheetViewBinding((ConstraintLayout) rootView,
          cancelBtn, checkKnowledgeBase, giveSuggestion, reportBug, title);
    }
    // Resolves the numeric ID to its resource name, so the exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
