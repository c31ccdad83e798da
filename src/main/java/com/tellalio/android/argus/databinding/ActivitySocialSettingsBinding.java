/*
 * Gives typed access to the views of the activity_social_settings layout so callers can reach them
 * without repeated lookups. Callers either inflate the layout, which passes the new root to bind,
 * or hand an already inflated root straight to bind. bind looks up each required child by ID in a
 * fixed order and builds the holder only when every lookup succeeds. Otherwise it throws, naming
 * the first ID that was not found. The root LinearLayout is exposed both through getRoot and as
 * the container field.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

public final class ActivitySocialSettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as container.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Taken from the root itself rather than looked up as a child, so bind can never report it
   * missing.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ScrollView containerSettingsOptions;

  @NonNull
  public final TextView toolbarDone;

  @NonNull
  public final Toolbar toolbarMain;

  @NonNull
  public final TextView toolbarTextViewTitle;

  @NonNull
  public final View topShadow;

  /**
   * Private, so instances come only from bind, after each child reference has been checked to be
   * non-null.
   */
  private ActivitySocialSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ScrollView containerSettingsOptions,
      @NonNull TextView toolbarDone, @NonNull Toolbar toolbarMain,
      @NonNull TextView toolbarTextViewTitle, @NonNull View topShadow) {
    this.rootView = rootView;
    this.container = container;
    this.containerSettingsOptions = containerSettingsOptions;
    this.toolbarDone = toolbarDone;
    this.toolbarMain = toolbarMain;
    this.toolbarTextViewTitle = toolbarTextViewTitle;
    this.topShadow = topShadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySocialSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the returned root is detached and gets no layout
    // params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySocialSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent only supplies layout params, then adds the root
    // itself when asked; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_social_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySocialSettingsBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it identifies the view that was not
    // found.
    int id;
    missingId: {
      // The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.container_settings_options;
      ScrollView containerSettingsOptions = ViewBindings.findChildViewById(rootView, id);
      if (containerSettingsOptions == null) {
        break missingId;
      }

      id = R.id.toolbar_done;
      TextView toolbarDone = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDone == null) {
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

      id = R.id.top_shadow;
      View topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      return new ActivitySocialSettingsBinding((LinearLayout) rootView, container,
          containerSettingsOptions, toolbarDone, toolbarMain, toolbarTextViewTitle, topShadow);
    }
    // getResourceName turns the numeric ID into its full package:id/name form, so a missing
    // toolbar_done gives a message ending in id/toolbar_done.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
