/*
 * Binds the activity_lesson_book layout: a LinearLayout root with a fragment container frame and a
 * toolbar holding a back arrow and a title. inflate builds the view tree and passes its root to
 * bind. bind resolves the four required children by ID and fails fast with the resource name of
 * the first missing one.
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

/**
 * Immutable holder; the root is kept private and exposed only through getRoot.
 */
public final class ActivityLessonBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A frame meant to host a fragment; this binding only references it and adds nothing to it.
   */
  @NonNull
  public final FrameLayout activityWithFragmentContainer;

  @NonNull
  public final CenteredCustomFontView toolbarBackArrow;

  @NonNull
  public final ConstraintLayout toolbarMain;

  @NonNull
  public final XMLTypefaceTextView toolbarTextViewTitle;

  private ActivityLessonBookBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout activityWithFragmentContainer,
      @NonNull CenteredCustomFontView toolbarBackArrow, @NonNull ConstraintLayout toolbarMain,
      @NonNull XMLTypefaceTextView toolbarTextViewTitle) {
    this.rootView = rootView;
    this.activityWithFragmentContainer = activityWithFragmentContainer;
    this.toolbarBackArrow = toolbarBackArrow;
    this.toolbarMain = toolbarMain;
    this.toolbarTextViewTitle = toolbarTextViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLessonBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLessonBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind receives the inflated root; when attachment is
    // requested it follows explicitly and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_lesson_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLessonBookBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and id holds the ID of the failed lookup whenever the
    // block is left by a break.
    missingId: {
      id = R.id.activity_with_fragment_container;
      FrameLayout activityWithFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityWithFragmentContainer == null) {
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

      // The cast requires the inflated root to be a LinearLayout, matching getRoot's return type.
      return new ActivityLessonBookBinding((LinearLayout) rootView,
          activityWithFragmentContainer, toolbarBackArrow, toolbarMain, toolbarTextViewTitle);
    }
    // Example: a layout without the title view throws NullPointerException naming the resource
    // name of R.id.toolbar_text_view_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
