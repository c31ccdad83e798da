/*
 * Binds the notification_step_counter layout: a RelativeLayout root with three ImageView and four
 * TextView children. Both inflate overloads hand the tree to bind. bind looks up each child in a
 * fixed order and throws a NullPointerException naming the first missing id. The root field is the
 * root view itself rather than a looked-up child, so it and getRoot return the same
 * RelativeLayout.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class NotificationStepCounterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewGoalCompletion;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final ImageView notificationSettingsIcon;

  /**
   * The same object as rootView; bind fills it by casting, not by id lookup.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView textViewMethod;

  @NonNull
  public final TextView textViewStepsCount;

  @NonNull
  public final TextView textViewStepsPaused;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Only bind calls this, and only after all seven lookups succeeded.
   */
  private NotificationStepCounterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewGoalCompletion, @NonNull ImageView imageViewLogo,
      @NonNull ImageView notificationSettingsIcon, @NonNull RelativeLayout root,
      @NonNull TextView textViewMethod, @NonNull TextView textViewStepsCount,
      @NonNull TextView textViewStepsPaused, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewGoalCompletion = imageViewGoalCompletion;
    this.imageViewLogo = imageViewLogo;
    this.notificationSettingsIcon = notificationSettingsIcon;
    this.root = root;
    this.textViewMethod = textViewMethod;
    this.textViewStepsCount = textViewStepsCount;
    this.textViewStepsPaused = textViewStepsPaused;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationStepCounterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the XML root's layout params are not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationStepCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root; parent only supplies layout params.
    View root = inflater.inflate(R.layout.notification_step_counter, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationStepCounterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Children are checked in this order, so if both image_view_logo and text_view_title are
      // missing, image_view_logo is reported.
      id = R.id.image_view_goal_completion;
      ImageView imageViewGoalCompletion = ViewBindings.findChildViewById(rootView, id);
      if (imageViewGoalCompletion == null) {
        break missingId;
      }

      id = R.id.image_view_logo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.notification_settings_icon;
      ImageView notificationSettingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsIcon == null) {
        break missingId;
      }

      // No lookup and no change to id here; the cast throws ClassCastException if the root is not
      // a RelativeLayout, and it happens before the remaining TextView lookups run.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.text_view_method;
      TextView textViewMethod = ViewBindings.findChildViewById(rootView, id);
      if (textViewMethod == null) {
        break missingId;
      }

      id = R.id.text_view_steps_count;
      TextView textViewStepsCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewStepsCount == null) {
        break missingId;
      }

      id = R.id.text_view_steps_paused;
      TextView textViewStepsPaused = ViewBindings.findChildViewById(rootView, id);
      if (textViewStepsPaused == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // rootView is passed twice, once as rootView and once as root.
      return new NotificationStepCounterBinding((RelativeLayout) rootView, imageViewGoalCompletion,
          imageViewLogo, notificationSettingsIcon, root, textViewMethod, textViewStepsCount,
          textViewStepsPaused, textViewTitle);
    }
    // Each id assignment comes before its lookup, so id holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
