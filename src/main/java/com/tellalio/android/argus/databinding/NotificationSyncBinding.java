/*
 * Binds the notification_sync layout: a RelativeLayout root with one ImageView child and two
 * TextView children. bind resolves image_view_logo, text_view_steps_paused and text_view_title in
 * that order, and takes the root field straight from the root view. It throws a
 * NullPointerException naming the first id it cannot find.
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

public final class NotificationSyncBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewLogo;

  /**
   * Refers to the same view as rootView; bind fills it by casting, not by lookup.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView textViewStepsPaused;

  @NonNull
  public final TextView textViewTitle;

  private NotificationSyncBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewLogo, @NonNull RelativeLayout root,
      @NonNull TextView textViewStepsPaused, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewLogo = imageViewLogo;
    this.root = root;
    this.textViewStepsPaused = textViewStepsPaused;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSyncBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so root is the layout's own root view.
    View root = inflater.inflate(R.layout.notification_sync, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSyncBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.image_view_logo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException, after
      // image_view_logo is found but before the TextView lookups.
      RelativeLayout root = (RelativeLayout) rootView;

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

      // The root view appears twice among the five arguments, as both rootView and root.
      return new NotificationSyncBinding((RelativeLayout) rootView, imageViewLogo, root,
          textViewStepsPaused, textViewTitle);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
