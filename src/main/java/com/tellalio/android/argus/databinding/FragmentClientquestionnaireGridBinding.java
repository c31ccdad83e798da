/*
 * Binds the grid questionnaire layout: a ConstraintLayout root holding three typed text views, an
 * EditText and a RecyclerView, each exposed as a public field. inflate builds the tree from
 * R.layout.fragment_clientquestionnaire_grid and passes it to bind. bind resolves every id under
 * the root and builds the binding only when all five are present, throwing on the first absent
 * one.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class FragmentClientquestionnaireGridBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to ConstraintLayout, so another root class
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XMLTypefaceTextView checkAll;

  @NonNull
  public final EditText inputValue;

  @NonNull
  public final XMLTypefaceTextView question;

  @NonNull
  public final XMLTypefaceTextView questionSecondPart;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Called only from bind once every view is found, so each field holds a non-null view set once.
   */
  private FragmentClientquestionnaireGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull XMLTypefaceTextView checkAll, @NonNull EditText inputValue,
      @NonNull XMLTypefaceTextView question, @NonNull XMLTypefaceTextView questionSecondPart,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.checkAll = checkAll;
    this.inputValue = inputValue;
    this.question = question;
    this.questionSecondPart = questionSecondPart;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClientquestionnaireGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClientquestionnaireGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params for the root. Attaching is done separately
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_clientquestionnaire_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClientquestionnaireGridBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in field order and stop at the first missing id. If question is absent, checkAll
    // and inputValue are found first, id ends at R.id.question, and the thrown message names that
    // id.
    missingId: {
      id = R.id.checkAll;
      XMLTypefaceTextView checkAll = ViewBindings.findChildViewById(rootView, id);
      if (checkAll == null) {
        break missingId;
      }

      id = R.id.inputValue;
      // The found view is cast to EditText on assignment, so a view of another class under this id
      // throws ClassCastException rather than reaching the missing-view path.
      EditText inputValue = ViewBindings.findChildViewById(rootView, id);
      if (inputValue == null) {
        break missingId;
      }

      id = R.id.question;
      XMLTypefaceTextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.questionSecondPart;
      XMLTypefaceTextView questionSecondPart = ViewBindings.findChildViewById(rootView, id);
      if (questionSecondPart == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentClientquestionnaireGridBinding((ConstraintLayout) rootView, checkAll,
          inputValue, question, questionSecondPart, recyclerView);
    }
    // Turns the last id assigned into its full resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
