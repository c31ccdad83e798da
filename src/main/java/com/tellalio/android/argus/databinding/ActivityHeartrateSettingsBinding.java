/*
 * Gives typed access to the views of the activity_heartrate_settings layout, whose root is a
 * LinearLayout. The inflate methods inflate the layout and pass the root to bind. bind first takes
 * the root as container, then checks nine children by ID in order. The private constructor runs
 * only when all are found, so no field is ever null.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

/**
 * Fields are final and assigned once. bind is the only caller of the constructor.
 */
public final class ActivityHeartrateSettingsBinding implements ViewBinding {
  /**
   * The same object as container, returned by getRoot().
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ScrollView containerSettingsOptions;

  @NonNull
  public final FrameLayout frameBottom;

  @NonNull
  public final ImageView imageViewTellalioLogo;

  /**
   * Must be an XMLTypefaceTextView or a subclass. A plain TextView under text_view_version fails
   * with ClassCastException in bind.
   */
  @NonNull
  public final XMLTypefaceTextView textViewVersion;

  @NonNull
  public final CenteredCustomFontView toolbarDone;

  @NonNull
  public final Toolbar toolbarMain;

  @NonNull
  public final TextView toolbarTextViewTitle;

  @NonNull
  public final View topShadow;

  @NonNull
  public final ViewSwitcher viewSwitcherProgressSettings;

  private ActivityHeartrateSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ScrollView containerSettingsOptions,
      @NonNull FrameLayout frameBottom, @NonNull ImageView imageViewTellalioLogo,
      @NonNull XMLTypefaceTextView textViewVersion, @NonNull CenteredCustomFontView toolbarDone,
      @NonNull Toolbar toolbarMain, @NonNull TextView toolbarTextViewTitle,
      @NonNull View topShadow, @NonNull ViewSwitcher viewSwitcherProgressSettings) {
    this.rootView = rootView;
    this.container = container;
    this.containerSettingsOptions = containerSettingsOptions;
    this.frameBottom = frameBottom;
    this.imageViewTellalioLogo = imageViewTellalioLogo;
    this.textViewVersion = textViewVersion;
    this.toolbarDone = toolbarDone;
    this.toolbarMain = toolbarMain;
    this.toolbarTextViewTitle = toolbarTextViewTitle;
    this.topShadow = topShadow;
    this.viewSwitcherProgressSettings = viewSwitcherProgressSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeartrateSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, leaving the root detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartrateSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so a given parent only supplies layout params until the manual
    // addView below.
    View root = inflater.inflate(R.layout.activity_heartrate_settings, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeartrateSettingsBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its ID for the error message.
    int id;
    missingId: {
      // The cast comes first in this binding, so a root that is not a LinearLayout fails before
      // any child lookup.
      LinearLayout container = (LinearLayout) rootView;

      // Lookups stop at the first miss. If both frame_bottom and toolbar_main are absent, only
      // frame_bottom is reported.
      id = R.id.container_settings_options;
      ScrollView containerSettingsOptions = ViewBindings.findChildViewById(rootView, id);
      if (containerSettingsOptions == null) {
        break missingId;
      }

      id = R.id.frame_bottom;
      FrameLayout frameBottom = ViewBindings.findChildViewById(rootView, id);
      if (frameBottom == null) {
        break missingId;
      }

      id = R.id.image_view_tellalio_logo;
      ImageView imageViewTellalioLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTellalioLogo == null) {
        break missingId;
      }

      id = R.id.text_view_version;
      XMLTypefaceTextView textViewVersion = ViewBindings.findChildViewById(rootView, id);
      if (textViewVersion == null) {
        break missingId;
      }

      id = R.id.toolbar_done;
      CenteredCustomFontView toolbarDone = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.view_switcher_progress_settings;
      ViewSwitcher viewSwitcherProgressSettings = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitcherProgressSettings == null) {
        break missingId;
      }

      // The root appears twice, as rootView and as container, both the same LinearLayout.
      return new ActivityHeartrateSettingsBinding((LinearLayout) rootView, container,
          containerSettingsOptions, frameBottom, imageViewTellalioLogo, textViewVersion, toolbarDone,
          toolbarMain, toolbarTextViewTitle, topShadow, viewSwitcherProgressSettings);
    }
    // Turns the failed ID into its full resource name for the message, e.g. one ending in
    // id/frame_bottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
