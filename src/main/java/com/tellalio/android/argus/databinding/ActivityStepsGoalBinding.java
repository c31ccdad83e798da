package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ActivityStepsGoalBinding implements ViewBinding {
  /**
   * The same object as mainLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout activityWithFragmentContainer;

  @NonNull
  public final TextView activityWithFragmentToolbarTextview;

  @NonNull
  public final LinearLayout finishLayout;

  @NonNull
  public final XMLTypefaceTextView finishText;

  /**
   * The root cast to RelativeLayout, not a child found by ID.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final Toolbar mainMenuToolbar;

  @NonNull
  public final CenteredCustomFontView toolbarBackArrow;

  @NonNull
  public final RelativeLayout transparentLayout;

  /**
   * Private, so only bind creates instances, after every lookup has succeeded.
   */
  private ActivityStepsGoalBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout activityWithFragmentContainer,
      @NonNull TextView activityWithFragmentToolbarTextview, @NonNull LinearLayout finishLayout,
      @NonNull XMLTypefaceTextView finishText, @NonNull RelativeLayout mainLayout,
      @NonNull Toolbar mainMenuToolbar, @NonNull CenteredCustomFontView toolbarBackArrow,
      @NonNull RelativeLayout transparentLayout) {
    this.rootView = rootView;
    this.activityWithFragmentContainer = activityWithFragmentContainer;
    this.activityWithFragmentToolbarTextview = activityWithFragmentToolbarTextview;
    this.finishLayout = finishLayout;
    this.finishText = finishText;
    this.mainLayout = mainLayout;
    this.mainMenuToolbar = mainMenuToolbar;
    this.toolbarBackArrow = toolbarBackArrow;
    this.transparentLayout = transparentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStepsGoalBinding inflate(@NonNull LayoutInflater inflater) {
    // Defaults to no parent and no attaching, so the root is returned on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStepsGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params without the inflater
    // attaching the root, which is then added explicitly; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_steps_goal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStepsGoalBinding bind(@NonNull View rootView) {
    // Always holds the ID of the most recent lookup, so the code after the labelled block can
    // report which view was missing.
    int id;
    missingId: {
      // Lookups run in this order; if several views are absent, only the first in this sequence is
      // named.
      id = R.id.activity_with_fragment_container;
      FrameLayout activityWithFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityWithFragmentContainer == null) {
        break missingId;
      }

      id = R.id.activity_with_fragment_toolbar_textview;
      TextView activityWithFragmentToolbarTextview = ViewBindings.findChildViewById(rootView, id);
      if (activityWithFragmentToolbarTextview == null) {
        break missingId;
      }

      id = R.id.finishLayout;
      LinearLayout finishLayout = ViewBindings.findChildViewById(rootView, id);
      if (finishLayout == null) {
        break missingId;
      }

      id = R.id.finishText;
      XMLTypefaceTextView finishText = ViewBindings.findChildViewById(rootView, id);
      if (finishText == null) {
        break missingId;
      }

      // The cast sits between lookups but needs no null check, since it reuses rootView; it throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.main_menu_toolbar;
      Toolbar mainMenuToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back_arrow;
      CenteredCustomFontView toolbarBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackArrow == null) {
        break missingId;
      }

      id = R.id.transparentLayout;
      RelativeLayout transparentLayout = ViewBindings.findChildViewById(rootView, id);
      if (transparentLayout == null) {
        break missingId;
      }

      // Reached only after all seven child lookups returned views.
      return new ActivityStepsGoalBinding((RelativeLayout) rootView, activityWithFragmentContainer,
          activityWithFragmentToolbarTextview, finishLayout, finishText, mainLayout, mainMenuToolbar,
          toolbarBackArrow, transparentLayout);
    }
    // getResourceName gives the package:id/name form of the missing ID, so a missing
    // transparentLayout is reported under that name in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
