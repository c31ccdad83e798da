/*
 * Binds the layout that hosts a fragment, exposing the fragment container, a progress bar, the
 * toolbar with its text and done view, and a second layout as typed fields. inflate loads the
 * layout and forwards the root to bind. bind looks up each child in turn, reads the root itself as
 * the main layout, and builds the binding once all are present. The first absent id ends binding
 * with a NullPointerException naming it.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;

public final class ActivityWithBodyweightFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout activityWithFragmentContainer;

  @NonNull
  public final ProgressBar activityWithFragmentProgressbar;

  @NonNull
  public final TextView activityWithFragmentToolbarTextview;

  /**
   * Not a separate child: bind fills it with the root, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final Toolbar mainMenuToolbar;

  @NonNull
  public final CenteredCustomFontView toolbarDone;

  @NonNull
  public final RelativeLayout transparentLayout;

  /**
   * Private, so every field is guaranteed non-null by the checks in bind rather than by callers.
   */
  private ActivityWithBodyweightFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout activityWithFragmentContainer,
      @NonNull ProgressBar activityWithFragmentProgressbar,
      @NonNull TextView activityWithFragmentToolbarTextview, @NonNull RelativeLayout mainLayout,
      @NonNull Toolbar mainMenuToolbar, @NonNull CenteredCustomFontView toolbarDone,
      @NonNull RelativeLayout transparentLayout) {
    this.rootView = rootView;
    this.activityWithFragmentContainer = activityWithFragmentContainer;
    this.activityWithFragmentProgressbar = activityWithFragmentProgressbar;
    this.activityWithFragmentToolbarTextview = activityWithFragmentToolbarTextview;
    this.mainLayout = mainLayout;
    this.mainMenuToolbar = mainMenuToolbar;
    this.toolbarDone = toolbarDone;
    this.transparentLayout = transparentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithBodyweightFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithBodyweightFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to supply layout params; when attachToParent is true it must be
    // non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_with_bodyweight_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithBodyweightFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so a layout missing both the container and the progress bar reports only
      // activity_with_fragment_container.
      id = R.id.activity_with_fragment_container;
      FrameLayout activityWithFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityWithFragmentContainer == null) {
        break missingId;
      }

      id = R.id.activity_with_fragment_progressbar;
      ProgressBar activityWithFragmentProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (activityWithFragmentProgressbar == null) {
        break missingId;
      }

      id = R.id.activity_with_fragment_toolbar_textview;
      TextView activityWithFragmentToolbarTextview = ViewBindings.findChildViewById(rootView, id);
      if (activityWithFragmentToolbarTextview == null) {
        break missingId;
      }

      // Taken from the root without a lookup or an id change, so it can never hit the missing-view
      // exit; a root of another class throws ClassCastException here.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.main_menu_toolbar;
      Toolbar mainMenuToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_done;
      CenteredCustomFontView toolbarDone = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDone == null) {
        break missingId;
      }

      id = R.id.transparentLayout;
      RelativeLayout transparentLayout = ViewBindings.findChildViewById(rootView, id);
      if (transparentLayout == null) {
        break missingId;
      }

      // The root appears twice in these arguments, once as the root and once through mainLayout,
      // so both fields point at the same view.
      return new ActivityWithBodyweightFragmentBinding((RelativeLayout) rootView,
          activityWithFragmentContainer, activityWithFragmentProgressbar,
          activityWithFragmentToolbarTextview, mainLayout, mainMenuToolbar, toolbarDone,
          transparentLayout);
    }
    // The message uses the full resource name of the failed id, in package:id/entry form, for
    // example ending in id/transparentLayout when that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
