/*
 * Gives typed, non-null access to the views of the fragment_workout layout, so callers use fields
 * instead of repeated ID lookups. Both inflate methods end in bind, and bind can also be called on
 * a root that was inflated elsewhere. bind looks up all twenty-two child views by ID in a fixed
 * order and builds the object only when each one is found. Otherwise it throws, naming the first
 * absent ID. All fields are final and set once, so a binding stays tied to the single view tree it
 * was built from.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.DetailedValue;
import com.tellalio.android.argus.view.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implementing ViewBinding lets code that only knows the interface still reach the root view
 * through getRoot.
 */
public final class FragmentWorkoutBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, whose return type is narrowed to ConstraintLayout;
   * bind casts the root to that type before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton actionEnd;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final ConstraintLayout containerSupplementaryValues;

  @NonNull
  public final DetailedValue detailedValueDuration;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView duration;

  @NonNull
  public final LinearLayout editContainer;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final LinearLayout fragmentMapGpsFunctionalButtonsContainer;

  @NonNull
  public final FloatingActionButton fragmentMapGpsPauseButton;

  @NonNull
  public final FloatingActionButton fragmentMapGpsResumeButton;

  @NonNull
  public final TextView fragmentMapGpsRunPausedInfo;

  @NonNull
  public final LinearLayout heartRateContainer;

  @NonNull
  public final ImageView heartRateIcon;

  @NonNull
  public final TextView heartRateMeasurement;

  @NonNull
  public final LinearLayout imageContainer;

  @NonNull
  public final CircleImageView loadedImage;

  @NonNull
  public final FrameLayout loadedImageContainer;

  @NonNull
  public final ConstraintLayout timerContainer;

  @NonNull
  public final ImageView timerIconOff;

  @NonNull
  public final ImageView timerIconOn;

  @NonNull
  public final TextView timerText;

  /**
   * Private, so every instance comes through bind, which has already checked each argument against
   * the layout; the constructor only stores references and checks nothing itself.
   */
  private FragmentWorkoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton actionEnd, @NonNull LinearLayout buttonsContainer,
      @NonNull ConstraintLayout containerSupplementaryValues,
      @NonNull DetailedValue detailedValueDuration, @NonNull View divider,
      @NonNull TextView duration, @NonNull LinearLayout editContainer, @NonNull ImageView editIcon,
      @NonNull LinearLayout fragmentMapGpsFunctionalButtonsContainer,
      @NonNull FloatingActionButton fragmentMapGpsPauseButton,
      @NonNull FloatingActionButton fragmentMapGpsResumeButton,
      @NonNull TextView fragmentMapGpsRunPausedInfo, @NonNull LinearLayout heartRateContainer,
      @NonNull ImageView heartRateIcon, @NonNull TextView heartRateMeasurement,
      @NonNull LinearLayout imageContainer, @NonNull CircleImageView loadedImage,
      @NonNull FrameLayout loadedImageContainer, @NonNull ConstraintLayout timerContainer,
      @NonNull ImageView timerIconOff, @NonNull ImageView timerIconOn,
      @NonNull TextView timerText) {
    this.rootView = rootView;
    this.actionEnd = actionEnd;
    this.buttonsContainer = buttonsContainer;
    this.containerSupplementaryValues = containerSupplementaryValues;
    this.detailedValueDuration = detailedValueDuration;
    this.divider = divider;
    this.duration = duration;
    this.editContainer = editContainer;
    this.editIcon = editIcon;
    this.fragmentMapGpsFunctionalButtonsContainer = fragmentMapGpsFunctionalButtonsContainer;
    this.fragmentMapGpsPauseButton = fragmentMapGpsPauseButton;
    this.fragmentMapGpsResumeButton = fragmentMapGpsResumeButton;
    this.fragmentMapGpsRunPausedInfo = fragmentMapGpsRunPausedInfo;
    this.heartRateContainer = heartRateContainer;
    this.heartRateIcon = heartRateIcon;
    this.heartRateMeasurement = heartRateMeasurement;
    this.imageContainer = imageContainer;
    this.loadedImage = loadedImage;
    this.loadedImageContainer = loadedImageContainer;
    this.timerContainer = timerContainer;
    this.timerIconOff = timerIconOff;
    this.timerIconOn = timerIconOn;
    this.timerText = timerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params are built from the root's layout_ attributes;
    // use the three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params, and attachment
    // is always false here. Attaching would make inflate return the parent instead of the layout
    // root, and bind needs the root itself.
    View root = inflater.inflate(R.layout.fragment_workout, parent, false);
    // A true attachToParent requires a non-null parent, since addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkoutBinding bind(@NonNull View rootView) {
    // Set before each lookup and never reset, so after a break it still holds the ID that failed;
    // the error message below depends on this.
    int id;
    // Labelled block: every failed lookup jumps past the constructor call to the throw, so a
    // binding with some references missing is never created.
    missingId: {
      id = R.id.action_end;
      // findChildViewById searches the views under the root, and the assignment casts the result
      // to the declared type. A view of another class under this ID therefore throws
      // ClassCastException instead of counting as missing.
      FloatingActionButton actionEnd = ViewBindings.findChildViewById(rootView, id);
      if (actionEnd == null) {
        break missingId;
      }

      // Lookups run one at a time in this order. If action_end is found but buttonsContainer is
      // not, the break leaves id equal to R.id.buttonsContainer and the message names that view,
      // even if later IDs are also missing.
      id = R.id.buttonsContainer;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.container_supplementary_values;
      ConstraintLayout containerSupplementaryValues = ViewBindings.findChildViewById(rootView, id);
      if (containerSupplementaryValues == null) {
        break missingId;
      }

      id = R.id.detailedValueDuration;
      // DetailedValue is the app's own view class, so the layout must declare this ID with that
      // class or a subclass for the cast in this assignment to pass.
      DetailedValue detailedValueDuration = ViewBindings.findChildViewById(rootView, id);
      if (detailedValueDuration == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.editContainer;
      LinearLayout editContainer = ViewBindings.findChildViewById(rootView, id);
      if (editContainer == null) {
        break missingId;
      }

      id = R.id.editIcon;
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.fragment_map_gps_functional_buttons_container;
      LinearLayout fragmentMapGpsFunctionalButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMapGpsFunctionalButtonsContainer == null) {
        break missingId;
      }

      id = R.id.fragment_map_gps_pause_button;
      FloatingActionButton fragmentMapGpsPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMapGpsPauseButton == null) {
        break missingId;
      }

      id = R.id.fragment_map_gps_resume_button;
      FloatingActionButton fragmentMapGpsResumeButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMapGpsResumeButton == null) {
        break missingId;
      }

      id = R.id.fragment_map_gps_run_paused_info;
      TextView fragmentMapGpsRunPausedInfo = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMapGpsRunPausedInfo == null) {
        break missingId;
      }

      id = R.id.heartRateContainer;
      LinearLayout heartRateContainer = ViewBindings.findChildViewById(rootView, id);
      if (heartRateContainer == null) {
        break missingId;
      }

      id = R.id.heartRateIcon;
      ImageView heartRateIcon = ViewBindings.findChildViewById(rootView, id);
      if (heartRateIcon == null) {
        break missingId;
      }

      id = R.id.heartRateMeasurement;
      TextView heartRateMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (heartRateMeasurement == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      LinearLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.loadedImage;
      // The same rule holds for the library's CircleImageView: a plain ImageView under loadedImage
      // would fail the cast here.
      CircleImageView loadedImage = ViewBindings.findChildViewById(rootView, id);
      if (loadedImage == null) {
        break missingId;
      }

      id = R.id.loadedImageContainer;
      FrameLayout loadedImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadedImageContainer == null) {
        break missingId;
      }

      id = R.id.timerContainer;
      ConstraintLayout timerContainer = ViewBindings.findChildViewById(rootView, id);
      if (timerContainer == null) {
        break missingId;
      }

      id = R.id.timerIconOff;
      ImageView timerIconOff = ViewBindings.findChildViewById(rootView, id);
      if (timerIconOff == null) {
        break missingId;
      }

      id = R.id.timerIconOn;
      ImageView timerIconOn = ViewBindings.findChildViewById(rootView, id);
      if (timerIconOn == null) {
        break missingId;
      }

      id = R.id.timerText;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      // Runs only when all twenty-two lookups returned views. The cast then requires the layout's
      // root element to be a ConstraintLayout; otherwise it throws ClassCastException even though
      // every child was found.
      return new FragmentWorkoutBinding((ConstraintLayout) rootView, actionEnd, buttonsContainer,
          containerSupplementaryValues, detailedValueDuration, divider, duration, editContainer,
          editIcon, fragmentMapGpsFunctionalButtonsContainer, fragmentMapGpsPauseButton,
          fragmentMapGpsResumeButton, fragmentMapGpsRunPausedInfo, heartRateContainer, heartRateIcon,
          heartRateMeasurement, imageContainer, loadedImage, loadedImageContainer, timerContainer,
          timerIconOff, timerIconOn, timerText);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its readable
    // package:type/entry name, and itself throws Resources.NotFoundException if these resources do
    // not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException reports the absent required view, with the resource name rather than
    // the raw integer in its message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
