/*
 * Wraps one inflated base_input_fragment layout, holding its root ConstraintLayout and twelve
 * descendant views as typed final fields so callers reach them without their own findViewById
 * calls. Callers either use one of the two inflate methods, which both end in bind, or hand an
 * already inflated root to bind directly. bind looks up every view by id in a fixed order and
 * builds the instance only once all are found. The first missing view aborts with a
 * NullPointerException naming its id. The fields never change after construction.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;

public final class BaseInputFragmentBinding implements ViewBinding {
  /**
   * Private, unlike the view fields; callers reach it only through getRoot, which returns it typed
   * as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CenteredCustomFontView cameraIcon;

  @NonNull
  public final FrameLayout extraContainer;

  @NonNull
  public final FrameLayout inputFragmentContainer;

  @NonNull
  public final LinearLayout inputsContainer;

  @NonNull
  public final Button logButton;

  @NonNull
  public final EditText notesTextArea;

  @NonNull
  public final ImageView photoPicker;

  @NonNull
  public final ImageView removePhoto;

  @NonNull
  public final View removePhotoHelper;

  @NonNull
  public final ImageView selectedPhoto;

  @NonNull
  public final View separator;

  @NonNull
  public final ConstraintLayout whiteBg;

  private BaseInputFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CenteredCustomFontView cameraIcon, @NonNull FrameLayout extraContainer,
      @NonNull FrameLayout inputFragmentContainer, @NonNull LinearLayout inputsContainer,
      @NonNull Button logButton, @NonNull EditText notesTextArea, @NonNull ImageView photoPicker,
      @NonNull ImageView removePhoto, @NonNull View removePhotoHelper,
      @NonNull ImageView selectedPhoto, @NonNull View separator,
      @NonNull ConstraintLayout whiteBg) {
    this.rootView = rootView;
    this.cameraIcon = cameraIcon;
    this.extraContainer = extraContainer;
    this.inputFragmentContainer = inputFragmentContainer;
    this.inputsContainer = inputsContainer;
    this.logButton = logButton;
    this.notesTextArea = notesTextArea;
    this.photoPicker = photoPicker;
    this.removePhoto = removePhoto;
    this.removePhotoHelper = removePhotoHelper;
    this.selectedPhoto = selectedPhoto;
    this.separator = separator;
    this.whiteBg = whiteBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into layout params
   * and the root is left detached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static BaseInputFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseInputFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the call returns the layout's own root rather
    // than parent; parent only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.base_input_fragment, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labeled block lets any failed lookup jump straight past the constructor call to the error
   * path, with id still holding the id that was being looked up.
   */
  @NonNull
  public static BaseInputFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before its lookup. If camera_icon is found but extraContainer is not,
      // the break leaves id = R.id.extraContainer and the message names that view. Lookups after
      // the first missing one never run.
      id = R.id.camera_icon;
      // findChildViewById searches the views beneath rootView, not rootView itself. Because its
      // return type is generic, a view of the wrong class under this id fails with
      // ClassCastException at this assignment rather than coming back as null.
      CenteredCustomFontView cameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (cameraIcon == null) {
        break missingId;
      }

      id = R.id.extraContainer;
      FrameLayout extraContainer = ViewBindings.findChildViewById(rootView, id);
      if (extraContainer == null) {
        break missingId;
      }

      id = R.id.inputFragmentContainer;
      FrameLayout inputFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputFragmentContainer == null) {
        break missingId;
      }

      id = R.id.inputsContainer;
      LinearLayout inputsContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputsContainer == null) {
        break missingId;
      }

      id = R.id.logButton;
      Button logButton = ViewBindings.findChildViewById(rootView, id);
      if (logButton == null) {
        break missingId;
      }

      id = R.id.notesTextArea;
      EditText notesTextArea = ViewBindings.findChildViewById(rootView, id);
      if (notesTextArea == null) {
        break missingId;
      }

      id = R.id.photoPicker;
      ImageView photoPicker = ViewBindings.findChildViewById(rootView, id);
      if (photoPicker == null) {
        break missingId;
      }

      id = R.id.removePhoto;
      ImageView removePhoto = ViewBindings.findChildViewById(rootView, id);
      if (removePhoto == null) {
        break missingId;
      }

      id = R.id.removePhotoHelper;
      View removePhotoHelper = ViewBindings.findChildViewById(rootView, id);
      if (removePhotoHelper == null) {
        break missingId;
      }

      id = R.id.selectedPhoto;
      ImageView selectedPhoto = ViewBindings.findChildViewById(rootView, id);
      if (selectedPhoto == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.whiteBg;
      ConstraintLayout whiteBg = ViewBindings.findChildViewById(rootView, id);
      if (whiteBg == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException even when all twelve views were found.
      return new BaseInputFragmentBinding((ConstraintLayout) rootView, cameraIcon, extraContainer,
          inputFragmentContainer, inputsContainer, logButton, notesTextArea, photoPicker,
          removePhoto, removePhotoHelper, selectedPhoto, separator, whiteBg);
    }
    // getResourceName turns the int id into its package:type/entry name for the message, using
    // rootView's Resources to resolve it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
