/*
 * Holds typed references to the six child views of the activity_exercise_tutorial layout, whose
 * root is a ConstraintLayout. Both inflate overloads end in bind, which also accepts a view
 * inflated elsewhere. bind resolves each child in turn and constructs the binding only when every
 * one is found. Otherwise it throws a NullPointerException naming the first absent id. The fields
 * are final once built.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.tutorial.widget.TextBubbleWidget;
import com.tellalio.android.argus.view.XMLTypefaceButton;

public final class ActivityExerciseTutorialBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot, distinct from the public root field below.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout darkenPanel;

  @NonNull
  public final RelativeLayout exerciseDetailsLogButton;

  @NonNull
  public final RelativeLayout logButton;

  @NonNull
  public final TextBubbleWidget logExerciseBubble;

  /**
   * A FrameLayout child found by R.id.root, not the layout root. Code that wants the top-level
   * view must call getRoot instead.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final XMLTypefaceButton skipButton;

  /**
   * Both RelativeLayout parameters share a type, so exerciseDetailsLogButton and logButton must
   * stay in this order at the call in bind.
   */
  private ActivityExerciseTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout darkenPanel, @NonNull RelativeLayout exerciseDetailsLogButton,
      @NonNull RelativeLayout logButton, @NonNull TextBubbleWidget logExerciseBubble,
      @NonNull FrameLayout root, @NonNull XMLTypefaceButton skipButton) {
    this.rootView = rootView;
    this.darkenPanel = darkenPanel;
    this.exerciseDetailsLogButton = exerciseDetailsLogButton;
    this.logButton = logButton;
    this.logExerciseBubble = logExerciseBubble;
    this.root = root;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExerciseTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExerciseTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The local root here is the inflated top-level view, unrelated to the root field. The parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.activity_exercise_tutorial, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExerciseTutorialBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break at the first null lookup leaves id naming that view. A full pass returns from inside
    // the block, so the throw runs only after a break.
    missingId: {
      id = R.id.darkenPanel;
      FrameLayout darkenPanel = ViewBindings.findChildViewById(rootView, id);
      if (darkenPanel == null) {
        break missingId;
      }

      id = R.id.exerciseDetailsLogButton;
      RelativeLayout exerciseDetailsLogButton = ViewBindings.findChildViewById(rootView, id);
      if (exerciseDetailsLogButton == null) {
        break missingId;
      }

      id = R.id.logButton;
      RelativeLayout logButton = ViewBindings.findChildViewById(rootView, id);
      if (logButton == null) {
        break missingId;
      }

      id = R.id.logExerciseBubble;
      TextBubbleWidget logExerciseBubble = ViewBindings.findChildViewById(rootView, id);
      if (logExerciseBubble == null) {
        break missingId;
      }

      id = R.id.root;
      FrameLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.skipButton;
      XMLTypefaceButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // The cast requires bind's argument to be a ConstraintLayout, else it throws
      // ClassCastException.
      return new ActivityExerciseTutorialBinding((ConstraintLayout) rootView, darkenPanel,
          exerciseDetailsLogButton, logButton, logExerciseBubble, root, skipButton);
    }
    // The package:type/name resource name makes the message identify the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
