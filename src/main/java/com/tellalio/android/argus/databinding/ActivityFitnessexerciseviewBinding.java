/*
 * Binds the fitness exercise view layout. inflate creates the view tree, bind looks up nine
 * required children by id, and the private constructor stores them together with the root cast to
 * RelativeLayout. The lookups run in a fixed order, and the first one that returns null stops
 * construction with an exception naming that id. A returned binding therefore has every field set,
 * and callers reach the views through the public final fields and the root through getRoot.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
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

public final class ActivityFitnessexerciseviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HorizontalScrollView hsvScroll;

  @NonNull
  public final TextView labelHD;

  @NonNull
  public final TextView labelMessage;

  /**
   * progressView is a RelativeLayout found among the root's descendants, separate from the root
   * held in rootView.
   */
  @NonNull
  public final RelativeLayout progressView;

  @NonNull
  public final LinearLayout scrollviewExercise;

  @NonNull
  public final ProgressBar spinner;

  @NonNull
  public final CenteredCustomFontView toolbarBackArrow;

  @NonNull
  public final Toolbar toolbarMain;

  @NonNull
  public final TextView toolbarTextViewTitle;

  /**
   * Reached only from bind, which has already null-checked every argument.
   */
  private ActivityFitnessexerciseviewBinding(@NonNull RelativeLayout rootView,
      @NonNull HorizontalScrollView hsvScroll, @NonNull TextView labelHD,
      @NonNull TextView labelMessage, @NonNull RelativeLayout progressView,
      @NonNull LinearLayout scrollviewExercise, @NonNull ProgressBar spinner,
      @NonNull CenteredCustomFontView toolbarBackArrow, @NonNull Toolbar toolbarMain,
      @NonNull TextView toolbarTextViewTitle) {
    this.rootView = rootView;
    this.hsvScroll = hsvScroll;
    this.labelHD = labelHD;
    this.labelMessage = labelMessage;
    this.progressView = progressView;
    this.scrollviewExercise = scrollviewExercise;
    this.spinner = spinner;
    this.toolbarBackArrow = toolbarBackArrow;
    this.toolbarMain = toolbarMain;
    this.toolbarTextViewTitle = toolbarTextViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFitnessexerciseviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the caller to add getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFitnessexerciseviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false whatever attachToParent says; attaching happens through addView
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_fitnessexerciseview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFitnessexerciseviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break from any check below skips the return and lands on the resource-name lookup after
    // the block.
    missingId: {
      id = R.id.hsv_scroll;
      HorizontalScrollView hsvScroll = ViewBindings.findChildViewById(rootView, id);
      if (hsvScroll == null) {
        break missingId;
      }

      id = R.id.label_HD;
      TextView labelHD = ViewBindings.findChildViewById(rootView, id);
      if (labelHD == null) {
        break missingId;
      }

      id = R.id.label_message;
      TextView labelMessage = ViewBindings.findChildViewById(rootView, id);
      if (labelMessage == null) {
        break missingId;
      }

      id = R.id.progress_view;
      RelativeLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // Typed as LinearLayout, so the view with this id must be a LinearLayout or a subclass, or
      // the implicit cast at this assignment fails.
      id = R.id.scrollview_exercise;
      LinearLayout scrollviewExercise = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewExercise == null) {
        break missingId;
      }

      id = R.id.spinner;
      ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.toolbar_back_arrow;
      CenteredCustomFontView toolbarBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackArrow == null) {
        break missingId;
      }

      // Toolbar here is the androidx.appcompat class; a framework android.widget.Toolbar under
      // this id would fail the implicit cast.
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

      // The root is cast only after all nine children were found, so a root of the wrong type
      // fails with ClassCastException rather than the missing-view message.
      return new ActivityFitnessexerciseviewBinding((RelativeLayout) rootView, hsvScroll, labelHD,
          labelMessage, progressView, scrollviewExercise, spinner, toolbarBackArrow, toolbarMain,
          toolbarTextViewTitle);
    }
    // id still holds the value set just before the failing lookup, for example R.id.spinner when
    // only the ProgressBar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
