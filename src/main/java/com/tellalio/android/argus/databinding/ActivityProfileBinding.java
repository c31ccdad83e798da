/*
 * Inflates the activity_profile layout and binds five required descendants beneath a LinearLayout
 * root: a FrameLayout, a ConstraintLayout, a CenteredCustomFontView and two XMLTypefaceTextView
 * views. Both inflate overloads pass the new view to bind. bind looks the IDs up in order and
 * either builds the object or throws a NullPointerException naming the first missing ID.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout activityWithFragmentContainer;

  @NonNull
  public final XMLTypefaceTextView donebtn;

  @NonNull
  public final CenteredCustomFontView toolbarBackArrow;

  @NonNull
  public final ConstraintLayout toolbarMain;

  @NonNull
  public final XMLTypefaceTextView toolbarTextViewTitle;

  private ActivityProfileBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout activityWithFragmentContainer, @NonNull XMLTypefaceTextView donebtn,
      @NonNull CenteredCustomFontView toolbarBackArrow, @NonNull ConstraintLayout toolbarMain,
      @NonNull XMLTypefaceTextView toolbarTextViewTitle) {
    this.rootView = rootView;
    this.activityWithFragmentContainer = activityWithFragmentContainer;
    this.donebtn = donebtn;
    this.toolbarBackArrow = toolbarBackArrow;
    this.toolbarMain = toolbarMain;
    this.toolbarTextViewTitle = toolbarTextViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Typed as LinearLayout, which holds because bind casts the root before construction.
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; parent only supplies layout
    // params, and attaching is done by hand next.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Most IDs here are snake_case (activity_with_fragment_container, toolbar_back_arrow,
      // toolbar_main, toolbar_text_view_title) while the fields are camelCase, so search the
      // layout by the ID, not the field name.
      id = R.id.activity_with_fragment_container;
      FrameLayout activityWithFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityWithFragmentContainer == null) {
        break missingId;
      }

      id = R.id.donebtn;
      XMLTypefaceTextView donebtn = ViewBindings.findChildViewById(rootView, id);
      if (donebtn == null) {
        break missingId;
      }

      id = R.id.toolbar_back_arrow;
      CenteredCustomFontView toolbarBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackArrow == null) {
        break missingId;
      }

      id = R.id.toolbar_main;
      ConstraintLayout toolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMain == null) {
        break missingId;
      }

      id = R.id.toolbar_text_view_title;
      XMLTypefaceTextView toolbarTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTextViewTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException for a
      // root that is not a LinearLayout.
      return new ActivityProfileBinding((LinearLayout) rootView, activityWithFragmentContainer,
          donebtn, toolbarBackArrow, toolbarMain, toolbarTextViewTitle);
    }
    // Example: if activity_with_fragment_container and donebtn are found but toolbar_back_arrow is
    // absent, id holds R.id.toolbar_back_arrow and the message ends with a name of the form
    // package:id/toolbar_back_arrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
