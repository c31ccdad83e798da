/*
 * Holds typed references to the nine required children of the fragment_myworkouts layout, whose
 * root is a RelativeLayout: a LinearLayout, a Toolbar, a TextView, three KFBActionButtons and
 * three ImageViews. inflate builds the tree from the layout resource and hands it to bind, and
 * bind can also be called directly on an existing tree. bind resolves the ids one after another
 * and constructs the binding only when all nine are present, so no public field is ever null.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.common.KFBActionButton;

public final class FragmentMyworkoutsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actionButtons;

  @NonNull
  public final KFBActionButton customWorkoutsButton;

  @NonNull
  public final ImageView customWorkoutsImage;

  @NonNull
  public final KFBActionButton savedWorkoutsButton;

  @NonNull
  public final ImageView savedWorkoutsImage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final KFBActionButton workoutHistoryButton;

  @NonNull
  public final ImageView workoutHistoryImage;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private FragmentMyworkoutsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actionButtons, @NonNull KFBActionButton customWorkoutsButton,
      @NonNull ImageView customWorkoutsImage, @NonNull KFBActionButton savedWorkoutsButton,
      @NonNull ImageView savedWorkoutsImage, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull KFBActionButton workoutHistoryButton,
      @NonNull ImageView workoutHistoryImage) {
    this.rootView = rootView;
    this.actionButtons = actionButtons;
    this.customWorkoutsButton = customWorkoutsButton;
    this.customWorkoutsImage = customWorkoutsImage;
    this.savedWorkoutsButton = savedWorkoutsButton;
    this.savedWorkoutsImage = savedWorkoutsImage;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.workoutHistoryButton = workoutHistoryButton;
    this.workoutHistoryImage = workoutHistoryImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyworkoutsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the root keeps no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyworkoutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent is only used to build the root's layout
    // parameters, and the attach itself is the addView call below.
    View root = inflater.inflate(R.layout.fragment_myworkouts, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyworkoutsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order the fields are declared, so when several views are missing the
    // message names only the earliest; with toolbar and toolbar_title both absent, id is
    // R.id.toolbar at the break.
    missingId: {
      id = R.id.action_buttons;
      LinearLayout actionButtons = ViewBindings.findChildViewById(rootView, id);
      if (actionButtons == null) {
        break missingId;
      }

      id = R.id.custom_workouts_button;
      KFBActionButton customWorkoutsButton = ViewBindings.findChildViewById(rootView, id);
      if (customWorkoutsButton == null) {
        break missingId;
      }

      // This id and the other two image ids are camelCase in R.id while the button ids are
      // snake_case; each R.id name follows the layout's android:id exactly as written.
      id = R.id.customWorkoutsImage;
      ImageView customWorkoutsImage = ViewBindings.findChildViewById(rootView, id);
      if (customWorkoutsImage == null) {
        break missingId;
      }

      id = R.id.saved_workouts_button;
      KFBActionButton savedWorkoutsButton = ViewBindings.findChildViewById(rootView, id);
      if (savedWorkoutsButton == null) {
        break missingId;
      }

      id = R.id.savedWorkoutsImage;
      ImageView savedWorkoutsImage = ViewBindings.findChildViewById(rootView, id);
      if (savedWorkoutsImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.workout_history_button;
      KFBActionButton workoutHistoryButton = ViewBindings.findChildViewById(rootView, id);
      if (workoutHistoryButton == null) {
        break missingId;
      }

      id = R.id.workoutHistoryImage;
      ImageView workoutHistoryImage = ViewBindings.findChildViewById(rootView, id);
      if (workoutHistoryImage == null) {
        break missingId;
      }

      // Casting to RelativeLayout requires the layout root to be that type; otherwise this throws
      // ClassCastException.
      return new FragmentMyworkoutsBinding((RelativeLayout) rootView, actionButtons,
          customWorkoutsButton, customWorkoutsImage, savedWorkoutsButton, savedWorkoutsImage,
          toolbar, toolbarTitle, workoutHistoryButton, workoutHistoryImage);
    }
    // Converts the int id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
