/*
 * Holds direct references to the views of the activity_create_exercise layout. inflate builds the
 * view tree and passes it to bind. bind looks up each required child by id, wraps the included
 * toolbar in its own SettingsToolbarBinding and hands everything to the private constructor. Every
 * field is final, so the references never change after construction. A missing child makes bind
 * throw, so a binding never holds a null view.
 */
package com.tellalio.android.argus.exercises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.core.databinding.SettingsToolbarBinding;
import com.tellalio.android.argus.exercises.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.CheckableTextWithIcon;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

import hell.layouts.CheckablesGroup;

public final class ActivityCreateExerciseBinding implements ViewBinding {
  /**
   * This field is reached only through getRoot; bind casts the view it receives to ScrollView, so
   * the layout's top element must be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatEditText customExcerciseDescription;

  @NonNull
  public final AppCompatButton customExerciseAddButton;

  @NonNull
  public final ImageView customExerciseBigImage;

  /**
   * This field is typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View customExerciseBottomPanel;

  @NonNull
  public final AppCompatButton customExerciseCreateButton;

  @NonNull
  public final AppCompatButton customExerciseLogButton;

  @NonNull
  public final CenteredCustomFontView customExerciseMenu;

  @NonNull
  public final AppCompatEditText customExerciseName;

  @NonNull
  public final CheckableTextWithIcon customExerciseParamDuration;

  @NonNull
  public final CheckableTextWithIcon customExerciseParamRepetition;

  @NonNull
  public final CheckableTextWithIcon customExerciseParamWeightAndDuration;

  @NonNull
  public final CheckableTextWithIcon customExerciseParamWeightAndRepetition;

  @NonNull
  public final XMLTypefaceTextView customExerciseParamsTitle;

  @NonNull
  public final AppCompatButton customExerciseSaveButton;

  @NonNull
  public final ImageView customExerciseSmallImage;

  @NonNull
  public final CheckablesGroup customExerciseparamsCheckableGroup;

  /**
   * The toolbar is an included layout, so this field is a nested binding built over the included
   * root rather than a single view; the toolbar's own children are reached through it.
   */
  @NonNull
  public final SettingsToolbarBinding toolbar;

  /**
   * The constructor is private, so instances come only from bind, which has already checked each
   * argument for null.
   */
  private ActivityCreateExerciseBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatEditText customExcerciseDescription,
      @NonNull AppCompatButton customExerciseAddButton, @NonNull ImageView customExerciseBigImage,
      @NonNull View customExerciseBottomPanel, @NonNull AppCompatButton customExerciseCreateButton,
      @NonNull AppCompatButton customExerciseLogButton,
      @NonNull CenteredCustomFontView customExerciseMenu,
      @NonNull AppCompatEditText customExerciseName,
      @NonNull CheckableTextWithIcon customExerciseParamDuration,
      @NonNull CheckableTextWithIcon customExerciseParamRepetition,
      @NonNull CheckableTextWithIcon customExerciseParamWeightAndDuration,
      @NonNull CheckableTextWithIcon customExerciseParamWeightAndRepetition,
      @NonNull XMLTypefaceTextView customExerciseParamsTitle,
      @NonNull AppCompatButton customExerciseSaveButton, @NonNull ImageView customExerciseSmallImage,
      @NonNull CheckablesGroup customExerciseparamsCheckableGroup,
      @NonNull SettingsToolbarBinding toolbar) {
    this.rootView = rootView;
    this.customExcerciseDescription = customExcerciseDescription;
    this.customExerciseAddButton = customExerciseAddButton;
    this.customExerciseBigImage = customExerciseBigImage;
    this.customExerciseBottomPanel = customExerciseBottomPanel;
    this.customExerciseCreateButton = customExerciseCreateButton;
    this.customExerciseLogButton = customExerciseLogButton;
    this.customExerciseMenu = customExerciseMenu;
    this.customExerciseName = customExerciseName;
    this.customExerciseParamDuration = customExerciseParamDuration;
    this.customExerciseParamRepetition = customExerciseParamRepetition;
    this.customExerciseParamWeightAndDuration = customExerciseParamWeightAndDuration;
    this.customExerciseParamWeightAndRepetition = customExerciseParamWeightAndRepetition;
    this.customExerciseParamsTitle = customExerciseParamsTitle;
    this.customExerciseSaveButton = customExerciseSaveButton;
    this.customExerciseSmallImage = customExerciseSmallImage;
    this.customExerciseparamsCheckableGroup = customExerciseparamsCheckableGroup;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityCreateExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater uses parent only to produce layout parameters, because attachToParent is always
   * passed to it as false. The root is added by hand afterwards when attachToParent is true, so
   * parent must be non-null in that case, since addView is called on it.
   */
  @NonNull
  public static ActivityCreateExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_create_exercise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the child views in a fixed order and stops at the first one not found. If both
   * customExerciseName and toolbar were absent, the error names customExerciseName, because it is
   * checked first.
   */
  @NonNull
  public static ActivityCreateExerciseBinding bind(@NonNull View rootView) {
    // id is updated before every lookup so that, when a lookup fails, it still holds the id that
    // was being searched for.
    int id;
    // break missingId skips the return and falls through to the error code below, with id naming
    // the missing view. The block can only be left by a break or by its final return.
    missingId: {
      id = R.id.customExcerciseDescription;
      AppCompatEditText customExcerciseDescription = ViewBindings.findChildViewById(rootView, id);
      if (customExcerciseDescription == null) {
        break missingId;
      }

      id = R.id.customExerciseAddButton;
      AppCompatButton customExerciseAddButton = ViewBindings.findChildViewById(rootView, id);
      if (customExerciseAddButton == null) {
        break missingId;
      }

      id = R.id.customExerciseBigImage;
      ImageView customExerciseBigImage = ViewBindings.findChildViewById(rootView, id);
      if (customExerciseBigImage == null) {
        break missingId;
      }

      id = R.id.customExerciseBottomPanel;
      View customExerciseBottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (customExerciseBottomPanel == null) {
        break missingId;
      }

      id = R.id.customExerciseCreateButton;
      AppCompatButton customExerciseCreateButton = ViewBindings.findChildViewById(rootView, id);
      if (customExerciseCreateButton == null) {
        break missingId;
      }

      id = R.id.customExerciseLogButton;
      AppCompatButton customExerciseLogButton = ViewBindings.findChildViewById(rootView, id);
      if (customExerciseLogButton == null) {
        break missingId;
      }

      id = R.id.customExerciseMenu;
      CenteredCustomFontView customExerciseMenu = ViewBindings.findChildViewById(rootView, id);
      if (customExerciseMenu == null) {
        break missingId;
      }

      id = R.id.customExerciseName;
      AppCompatEditText customExerciseName = ViewBindings.findChildViewById(rootView, id);
      if (customExerciseName == null) {
        break missingId;
      }

      id = R.id.customExerciseParamDuration;
      CheckableTextWithIcon customExerciseParamDuration = ViewBindings.findChildViewById(rootView, id);
      if (customExerciseParamDuration == null) {
        break missingId;
      }

      id = R.id.customExerciseParamRepetition;
      CheckableTextWithIcon customExerciseParamRepetition = ViewBindings.findChildViewById(rootView, id);
      if (customExerciseParamRepetition == null) {
        break missingId;
      }

      id = R.id.customExerciseParamWeightAndDuration;
      CheckableTextWithIcon customExerciseParamWeightAndDuration = ViewBindings.findChildViewById(rootView, id);
      if (customExerciseParamWeightAndDuration == null) {
        break missingId;
      }

      id = R.id.customExerciseParamWeightAndRepetition;
      CheckableTextWithIcon customExerciseParamWeightAndRepetition = ViewBindings.findChildViewById(rootView, id);
      if (customExerciseParamWeightAndRepetition == null) {
        break missingId;
      }

      id = R.id.customExerciseParamsTitle;
      XMLTypefaceTextView customExerciseParamsTitle = ViewBindings.findChildViewById(rootView, id);
      if (customExerciseParamsTitle == null) {
        break missingId;
      }

      id = R.id.customExerciseSaveButton;
      AppCompatButton customExerciseSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (customExerciseSaveButton == null) {
        break missingId;
      }

      id = R.id.customExerciseSmallImage;
      ImageView customExerciseSmallImage = ViewBindings.findChildViewById(rootView, id);
      if (customExerciseSmallImage == null) {
        break missingId;
      }

      id = R.id.customExerciseparamsCheckableGroup;
      CheckablesGroup customExerciseparamsCheckableGroup = ViewBindings.findChildViewById(rootView, id);
      if (customExerciseparamsCheckableGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The included layout's root is found as a plain View and then passed to
      // SettingsToolbarBinding.bind, which checks the toolbar's own children.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      SettingsToolbarBinding binding_toolbar = SettingsToolbarBinding.bind(toolbar);

      // The cast throws ClassCastException if the root passed to bind is not a ScrollView.
      return new ActivityCreateExerciseBinding((ScrollView) rootView, customExcerciseDescription,
          customExerciseAddButton, customExerciseBigImage, customExerciseBottomPanel,
          customExerciseCreateButton, customExerciseLogButton, customExerciseMenu,
          customExerciseName, customExerciseParamDuration, customExerciseParamRepetition,
          customExerciseParamWeightAndDuration, customExerciseParamWeightAndRepetition,
          customExerciseParamsTitle, customExerciseSaveButton, customExerciseSmallImage,
          customExerciseparamsCheckableGroup, binding_toolbar);
    }
    // getResourceName turns the numeric id into its "package:type/entry" resource name, so the
    // message shows the id as it is named in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break, so the exception always names a view that was required but not
    // found; the layout and this class must change together.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
