/*
 * Holds direct references to the views of the activity_logger_tutorial layout. These are a timer
 * with on and off icons, a pause button, heart-rate and duration readouts, edit and image areas,
 * and two text bubbles over a darkening panel. inflate creates the view tree and hands it to bind,
 * which finds each required view by id once and passes them all to the private constructor. There
 * is no observation or data flow, so the final fields keep the views they were given at
 * construction.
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
import com.tellalio.android.argus.tutorial.widget.TextBubbleWidget;
import com.tellalio.android.argus.view.DetailedValue;
import com.tellalio.android.argus.view.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ViewBinding so callers can handle it like any other view binding and reach the layout
 * root through getRoot.
 */
public final class ActivityLoggerTutorialBinding implements ViewBinding {
  /**
   * This is the layout's top-level view, returned by getRoot, and every public field below is a
   * descendant of it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final ConstraintLayout containerSupplementaryValues;

  @NonNull
  public final FrameLayout darkenPanel;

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

  /**
   * This FloatingActionButton is the app's own view class from its view package, not a library
   * button.
   */
  @NonNull
  public final FloatingActionButton fragmentMapGpsPauseButton;

  @NonNull
  public final LinearLayout heartRateContainer;

  @NonNull
  public final ImageView heartRateIcon;

  @NonNull
  public final TextView heartRateMeasurement;

  @NonNull
  public final LinearLayout imageContainer;

  /**
   * CircleImageView comes from the circleimageview library imported above.
   */
  @NonNull
  public final CircleImageView loadedImage;

  @NonNull
  public final FrameLayout loadedImageContainer;

  @NonNull
  public final TextBubbleWidget loggerBubble;

  @NonNull
  public final TextBubbleWidget pauseBubble;

  @NonNull
  public final ConstraintLayout timerContainer;

  @NonNull
  public final ImageView timerIconOff;

  @NonNull
  public final ImageView timerIconOn;

  @NonNull
  public final TextView timerText;

  /**
   * Private, so instances come only from bind, which passes a view found for every argument.
   */
  private ActivityLoggerTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonsContainer,
      @NonNull ConstraintLayout containerSupplementaryValues, @NonNull FrameLayout darkenPanel,
      @NonNull DetailedValue detailedValueDuration, @NonNull View divider,
      @NonNull TextView duration, @NonNull LinearLayout editContainer, @NonNull ImageView editIcon,
      @NonNull FloatingActionButton fragmentMapGpsPauseButton,
      @NonNull LinearLayout heartRateContainer, @NonNull ImageView heartRateIcon,
      @NonNull TextView heartRateMeasurement, @NonNull LinearLayout imageContainer,
      @NonNull CircleImageView loadedImage, @NonNull FrameLayout loadedImageContainer,
      @NonNull TextBubbleWidget loggerBubble, @NonNull TextBubbleWidget pauseBubble,
      @NonNull ConstraintLayout timerContainer, @NonNull ImageView timerIconOff,
      @NonNull ImageView timerIconOn, @NonNull TextView timerText) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.containerSupplementaryValues = containerSupplementaryValues;
    this.darkenPanel = darkenPanel;
    this.detailedValueDuration = detailedValueDuration;
    this.divider = divider;
    this.duration = duration;
    this.editContainer = editContainer;
    this.editIcon = editIcon;
    this.fragmentMapGpsPauseButton = fragmentMapGpsPauseButton;
    this.heartRateContainer = heartRateContainer;
    this.heartRateIcon = heartRateIcon;
    this.heartRateMeasurement = heartRateMeasurement;
    this.imageContainer = imageContainer;
    this.loadedImage = loadedImage;
    this.loadedImageContainer = loadedImageContainer;
    this.loggerBubble = loggerBubble;
    this.pauseBubble = pauseBubble;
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
  public static ActivityLoggerTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoggerTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that the returned view is the layout's own root rather than
    // the parent, and attaching is then done by hand below. Passing attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_logger_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoggerTutorialBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that, when one fails, the code after the labeled block
    // knows which id was missing.
    int id;
    // Each lookup breaks out of this block on null, so reaching the return means all 21 views were
    // found. For example, if timerIconOn is absent, id holds R.id.timerIconOn when the break
    // happens and the error names that id.
    missingId: {
      id = R.id.buttonsContainer;
      // findChildViewById searches rootView's descendants for the id and returns null when none
      // matches. The result is assigned to the declared local type, so a view of another class
      // with this id throws ClassCastException.
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.container_supplementary_values;
      ConstraintLayout containerSupplementaryValues = ViewBindings.findChildViewById(rootView, id);
      if (containerSupplementaryValues == null) {
        break missingId;
      }

      id = R.id.darkenPanel;
      FrameLayout darkenPanel = ViewBindings.findChildViewById(rootView, id);
      if (darkenPanel == null) {
        break missingId;
      }

      id = R.id.detailedValueDuration;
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

      // This layout id is written in snake case, so its R field name differs from the Java field
      // it fills.
      id = R.id.fragment_map_gps_pause_button;
      FloatingActionButton fragmentMapGpsPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMapGpsPauseButton == null) {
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
      CircleImageView loadedImage = ViewBindings.findChildViewById(rootView, id);
      if (loadedImage == null) {
        break missingId;
      }

      id = R.id.loadedImageContainer;
      FrameLayout loadedImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadedImageContainer == null) {
        break missingId;
      }

      id = R.id.loggerBubble;
      TextBubbleWidget loggerBubble = ViewBindings.findChildViewById(rootView, id);
      if (loggerBubble == null) {
        break missingId;
      }

      id = R.id.pauseBubble;
      TextBubbleWidget pauseBubble = ViewBindings.findChildViewById(rootView, id);
      if (pauseBubble == null) {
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

      // The root is cast to ConstraintLayout, so bind expects a view tree whose top element is a
      // ConstraintLayout.
      return new ActivityLoggerTutorialBinding((ConstraintLayout) rootView, buttonsContainer,
          containerSupplementaryValues, darkenPanel, detailedValueDuration, divider, duration,
          editContainer, editIcon, fragmentMapGpsPauseButton, heartRateContainer, heartRateIcon,
          heartRateMeasurement, imageContainer, loadedImage, loadedImageContainer, loggerBubble,
          pauseBubble, timerContainer, timerIconOff, timerIconOn, timerText);
    }
    // Reached only through a break, and getResourceName turns the failing id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, which keeps the non-null promise made
    // on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
