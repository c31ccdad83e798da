/*
 * Binds dialog_fragment_add_note, a LinearLayout holding an EditText for the note plus three
 * TextViews used as a label and the cancel and OK controls. inflate builds the tree detached,
 * optionally adds it to parent, and passes it to bind. bind looks up all four children by id in
 * declared order, so the error message names the first missing one. No listeners or text are set
 * here; callers wire the views after binding.
 */
package com.tellalio.android.argus.core.databinding;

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

import com.tellalio.android.argus.core.R;

public final class DialogFragmentAddNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Note input field; read its text from here.
   */
  @NonNull
  public final EditText dialogFragmentAddNoteEdittext;

  /**
   * Field names follow the ids in the layout.
   */
  @NonNull
  public final TextView dialogFragmentAddTagsCancel;

  @NonNull
  public final TextView dialogFragmentAddTagsOk;

  @NonNull
  public final TextView dialogFragmentAddTagsTextview;

  private DialogFragmentAddNoteBinding(@NonNull LinearLayout rootView,
      @NonNull EditText dialogFragmentAddNoteEdittext,
      @NonNull TextView dialogFragmentAddTagsCancel, @NonNull TextView dialogFragmentAddTagsOk,
      @NonNull TextView dialogFragmentAddTagsTextview) {
    this.rootView = rootView;
    this.dialogFragmentAddNoteEdittext = dialogFragmentAddNoteEdittext;
    this.dialogFragmentAddTagsCancel = dialogFragmentAddTagsCancel;
    this.dialogFragmentAddTagsOk = dialogFragmentAddTagsOk;
    this.dialogFragmentAddTagsTextview = dialogFragmentAddTagsTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentAddNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no parent-derived layout params until it is added to a
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentAddNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the new LinearLayout root, not parent, because attachToRoot is false; parent only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.dialog_fragment_add_note, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException from addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentAddNoteBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups in a fixed order. For example, if both the cancel and OK views are absent, only
    // the cancel id is reported, because it is checked first.
    missingId: {
      id = R.id.dialog_fragment_add_note_edittext;
      EditText dialogFragmentAddNoteEdittext = ViewBindings.findChildViewById(rootView, id);
      if (dialogFragmentAddNoteEdittext == null) {
        break missingId;
      }

      id = R.id.dialog_fragment_add_tags_cancel;
      TextView dialogFragmentAddTagsCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogFragmentAddTagsCancel == null) {
        break missingId;
      }

      id = R.id.dialog_fragment_add_tags_ok;
      TextView dialogFragmentAddTagsOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogFragmentAddTagsOk == null) {
        break missingId;
      }

      id = R.id.dialog_fragment_add_tags_textview;
      TextView dialogFragmentAddTagsTextview = ViewBindings.findChildViewById(rootView, id);
      if (dialogFragmentAddTagsTextview == null) {
        break missingId;
      }

      // The cast needs rootView to be the layout's LinearLayout root.
      return new DialogFragmentAddNoteBinding((LinearLayout) rootView, dialogFragmentAddNoteEdittext,
          dialogFragmentAddTagsCancel, dialogFragmentAddTagsOk, dialogFragmentAddTagsTextview);
    }
    // id holds whichever id failed last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
