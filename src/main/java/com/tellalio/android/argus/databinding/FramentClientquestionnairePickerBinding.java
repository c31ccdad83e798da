/*
 * Binds the frament_clientquestionnaire_picker layout into typed fields: a ConstraintLayout root,
 * a question text view, a back arrow view, a toolbar and a title text view. inflate creates the
 * tree and passes its root to bind. bind looks up the four children in order and builds the holder
 * only when all are present; otherwise it throws with the first missing id. Callers that already
 * own an inflated view can call bind directly.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FramentClientquestionnairePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XMLTypefaceTextView question;

  @NonNull
  public final CenteredCustomFontView toolbarBackArrow;

  @NonNull
  public final Toolbar toolbarMain;

  @NonNull
  public final TextView toolbarTextViewTitle;

  /**
   * Private so instances exist only after bind has resolved all four children.
   */
  private FramentClientquestionnairePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull XMLTypefaceTextView question, @NonNull CenteredCustomFontView toolbarBackArrow,
      @NonNull Toolbar toolbarMain, @NonNull TextView toolbarTextViewTitle) {
    this.rootView = rootView;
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
  public static FramentClientquestionnairePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FramentClientquestionnairePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflated layout root, not the parent, is returned and passed to
    // bind. The parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.frament_clientquestionnaire_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FramentClientquestionnairePickerBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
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

      // The cast requires the bound view to be a ConstraintLayout; otherwise ClassCastException is
      // thrown.
      return new FramentClientquestionnairePickerBinding((ConstraintLayout) rootView, question,
          toolbarBackArrow, toolbarMain, toolbarTextViewTitle);
    }
    // For example, with question and toolbar_back_arrow present but toolbar_main absent, id holds
    // R.id.toolbar_main and the message ends with that resource's qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
