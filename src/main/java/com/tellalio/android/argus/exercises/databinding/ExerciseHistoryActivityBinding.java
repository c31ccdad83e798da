/*
 * Binds the exercise_history_activity layout: a ConstraintLayout root holding a FrameLayout
 * container and a toolbar with a back-arrow view and a title text view. inflate produces the root
 * view and passes it to bind. bind checks the four children in a fixed order, the container first
 * and then the toolbar parts. If a lookup returns null, bind stops and throws a
 * NullPointerException naming that ID. A constructed instance therefore never has a null field.
 */
package com.tellalio.android.argus.exercises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.exercises.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public final class ExerciseHistoryActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout activityWithFragmentContainer;

  @NonNull
  public final CenteredCustomFontView toolbarBackArrow;

  @NonNull
  public final Toolbar toolbarMain;

  @NonNull
  public final XMLTypefaceTextView toolbarTextViewTitle;

  private ExerciseHistoryActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout activityWithFragmentContainer,
      @NonNull CenteredCustomFontView toolbarBackArrow, @NonNull Toolbar toolbarMain,
      @NonNull XMLTypefaceTextView toolbarTextViewTitle) {
    this.rootView = rootView;
    this.activityWithFragmentContainer = activityWithFragmentContainer;
    this.toolbarBackArrow = toolbarBackArrow;
    this.toolbarMain = toolbarMain;
    this.toolbarTextViewTitle = toolbarTextViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExerciseHistoryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Suits a whole-screen layout such as one passed to an activity's setContentView, where no
    // parent is known yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExerciseHistoryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout root; attaching it is done separately
    // below when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.exercise_history_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExerciseHistoryActivityBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block early skips the constructor and falls through to the error; id
    // keeps the ID being looked up at that moment.
    missingId: {
      id = R.id.activity_with_fragment_container;
      // The container is looked up like any other child, so a layout without it cannot be bound
      // even if the caller never uses it.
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
      Toolbar toolbarMain = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMain == null) {
        break missingId;
      }

      id = R.id.toolbar_text_view_title;
      XMLTypefaceTextView toolbarTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTextViewTitle == null) {
        break missingId;
      }

      // Only the root is cast; the children already come back typed from findChildViewById.
      return new ExerciseHistoryActivityBinding((ConstraintLayout) rootView,
          activityWithFragmentContainer, toolbarBackArrow, toolbarMain, toolbarTextViewTitle);
    }
    // getResourceName gives the package:type/name form of id, so the message names the view rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
