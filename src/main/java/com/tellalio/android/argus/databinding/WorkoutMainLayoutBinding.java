/*
 * Binds the workout_main_layout resource to typed fields: inflate builds the view tree from
 * R.layout.workout_main_layout and hands it to bind, which looks up eleven required child views by
 * ID and passes them, with the root, to the private constructor. A caller can also skip inflate
 * and call bind on a tree it already has. The result is either a binding whose public fields all
 * hold views found under the root, or a NullPointerException naming the first ID that was not
 * found.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

/**
 * Use the static factory methods to create a {@link WorkoutMainLayoutBinding} instance.
 */
public final class WorkoutMainLayoutBinding implements ViewBinding {
  /**
   * The view given to bind, held as a RelativeLayout; getRoot returns it, and each public field
   * below is a view found beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnMute;

  @NonNull
  public final ImageView exitbtn;

  @NonNull
  public final TextView lblCountDown;

  @NonNull
  public final TextView lblExerciseName;

  @NonNull
  public final TextView lblTime;

  /**
   * Bound from R.id.main_layout, a different ID from the one behind mainlayout below, so the
   * layout must supply both.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RelativeLayout mainlayout;

  @NonNull
  public final RelativeLayout playinglayout;

  @NonNull
  public final LinearLayout progressView;

  @NonNull
  public final TextView txt;

  @NonNull
  public final VideoView videoView;

  /**
   * Private so that instances come only from bind, which reaches this call only after every lookup
   * returned a view; that is what keeps each field non-null.
   */
  private WorkoutMainLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnMute,
      @NonNull ImageView exitbtn, @NonNull TextView lblCountDown,
      @NonNull TextView lblExerciseName, @NonNull TextView lblTime,
      @NonNull RelativeLayout mainLayout, @NonNull RelativeLayout mainlayout,
      @NonNull RelativeLayout playinglayout, @NonNull LinearLayout progressView,
      @NonNull TextView txt, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.btnMute = btnMute;
    this.exitbtn = exitbtn;
    this.lblCountDown = lblCountDown;
    this.lblExerciseName = lblExerciseName;
    this.lblTime = lblTime;
    this.mainLayout = mainLayout;
    this.mainlayout = mainlayout;
    this.playinglayout = playinglayout;
    this.progressView = progressView;
    this.txt = txt;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkoutMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkoutMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater use the parent for the root's
    // layout parameters without adding it; the add happens on the next line. If attachToParent is
    // true while parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.workout_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkoutMainLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below; the block can only be
    // left normally through the return at its end.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the ID that failed.
      id = R.id.btnMute;
      ImageView btnMute = ViewBindings.findChildViewById(rootView, id);
      if (btnMute == null) {
        break missingId;
      }

      id = R.id.exitbtn;
      ImageView exitbtn = ViewBindings.findChildViewById(rootView, id);
      if (exitbtn == null) {
        break missingId;
      }

      id = R.id.lblCountDown;
      TextView lblCountDown = ViewBindings.findChildViewById(rootView, id);
      if (lblCountDown == null) {
        break missingId;
      }

      id = R.id.lblExerciseName;
      TextView lblExerciseName = ViewBindings.findChildViewById(rootView, id);
      if (lblExerciseName == null) {
        break missingId;
      }

      id = R.id.lblTime;
      TextView lblTime = ViewBindings.findChildViewById(rootView, id);
      if (lblTime == null) {
        break missingId;
      }

      id = R.id.main_layout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.mainlayout;
      RelativeLayout mainlayout = ViewBindings.findChildViewById(rootView, id);
      if (mainlayout == null) {
        break missingId;
      }

      id = R.id.playinglayout;
      RelativeLayout playinglayout = ViewBindings.findChildViewById(rootView, id);
      if (playinglayout == null) {
        break missingId;
      }

      id = R.id.progressView;
      LinearLayout progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.txt;
      TextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a RelativeLayout,
      // even when every child was found.
      return new WorkoutMainLayoutBinding((RelativeLayout) rootView, btnMute, exitbtn,
          lblCountDown, lblExerciseName, lblTime, mainLayout, mainlayout, playinglayout,
          progressView, txt, videoView);
    }
    // Example: if lblCountDown is absent, btnMute and exitbtn are found, id is left at
    // R.id.lblCountDown, and the message ends with the resource name id/lblCountDown. Only the
    // first missing ID in this lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
