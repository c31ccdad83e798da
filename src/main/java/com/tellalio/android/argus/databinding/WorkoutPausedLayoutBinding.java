/*
 * Binds the workout_paused_layout resource to typed fields: inflate builds the tree from
 * R.layout.workout_paused_layout and passes it to bind, which checks nineteen required child views
 * by ID, one after another, and gives them to the private constructor with the root. A missing ID
 * ends the lookups at once and is reported through its resource name in a NullPointerException;
 * otherwise every public field holds a view found under the root.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;

/**
 * Use the static factory methods to create a {@link WorkoutPausedLayoutBinding} instance.
 */
public final class WorkoutPausedLayoutBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout; getRoot hands it back and all nineteen fields
   * are found beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnForward;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ImageView btnRevind;

  @NonNull
  public final RelativeLayout duration;

  @NonNull
  public final RelativeLayout exitlayout;

  @NonNull
  public final RelativeLayout innerlayout;

  @NonNull
  public final TextView lblExerciseName2;

  @NonNull
  public final TextView lblExit;

  @NonNull
  public final TextView lblNextExerciseValue;

  @NonNull
  public final TextView lblTime2;

  @NonNull
  public final TextView lblcurrentExercise;

  /**
   * R.id.mainlayout is also looked up by the main and music bindings, and R.id.playinglayout by
   * the main binding; since each binding searches only under its own root, the same ID can resolve
   * to different views in different layouts.
   */
  @NonNull
  public final RelativeLayout mainlayout;

  @NonNull
  public final RelativeLayout nextexe;

  @NonNull
  public final ImageView pauseExitbtn;

  @NonNull
  public final RelativeLayout pausedlayout;

  @NonNull
  public final ImageView playingbtn;

  @NonNull
  public final RelativeLayout playinglayout;

  @NonNull
  public final TextView txtPlayer;

  @NonNull
  public final TextView txtpaused;

  /**
   * Private and called only from bind once every lookup has returned a view, which is why each
   * field can be marked non-null; keep its parameter order in step with the argument list in bind,
   * since many neighbours share a type.
   */
  private WorkoutPausedLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnForward, @NonNull ImageView btnPlay, @NonNull ImageView btnRevind,
      @NonNull RelativeLayout duration, @NonNull RelativeLayout exitlayout,
      @NonNull RelativeLayout innerlayout, @NonNull TextView lblExerciseName2,
      @NonNull TextView lblExit, @NonNull TextView lblNextExerciseValue,
      @NonNull TextView lblTime2, @NonNull TextView lblcurrentExercise,
      @NonNull RelativeLayout mainlayout, @NonNull RelativeLayout nextexe,
      @NonNull ImageView pauseExitbtn, @NonNull RelativeLayout pausedlayout,
      @NonNull ImageView playingbtn, @NonNull RelativeLayout playinglayout,
      @NonNull TextView txtPlayer, @NonNull TextView txtpaused) {
    this.rootView = rootView;
    this.btnForward = btnForward;
    this.btnPlay = btnPlay;
    this.btnRevind = btnRevind;
    this.duration = duration;
    this.exitlayout = exitlayout;
    this.innerlayout = innerlayout;
    this.lblExerciseName2 = lblExerciseName2;
    this.lblExit = lblExit;
    this.lblNextExerciseValue = lblNextExerciseValue;
    this.lblTime2 = lblTime2;
    this.lblcurrentExercise = lblcurrentExercise;
    this.mainlayout = mainlayout;
    this.nextexe = nextexe;
    this.pauseExitbtn = pauseExitbtn;
    this.pausedlayout = pausedlayout;
    this.playingbtn = playingbtn;
    this.playinglayout = playinglayout;
    this.txtPlayer = txtPlayer;
    this.txtpaused = txtpaused;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkoutPausedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkoutPausedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; when attachToParent is true the root is added
    // on the next line, and a null parent then makes addView throw a NullPointerException. bind
    // runs after the add either way.
    View root = inflater.inflate(R.layout.workout_paused_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkoutPausedLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block; the only way to leave it normally is
    // the return at its end.
    missingId: {
      // id is assigned before the lookup so that, after a break, it names the view that was not
      // found.
      id = R.id.btnForward;
      ImageView btnForward = ViewBindings.findChildViewById(rootView, id);
      if (btnForward == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnRevind;
      ImageView btnRevind = ViewBindings.findChildViewById(rootView, id);
      if (btnRevind == null) {
        break missingId;
      }

      id = R.id.duration;
      RelativeLayout duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.exitlayout;
      RelativeLayout exitlayout = ViewBindings.findChildViewById(rootView, id);
      if (exitlayout == null) {
        break missingId;
      }

      id = R.id.innerlayout;
      RelativeLayout innerlayout = ViewBindings.findChildViewById(rootView, id);
      if (innerlayout == null) {
        break missingId;
      }

      id = R.id.lblExerciseName2;
      TextView lblExerciseName2 = ViewBindings.findChildViewById(rootView, id);
      if (lblExerciseName2 == null) {
        break missingId;
      }

      id = R.id.lblExit;
      TextView lblExit = ViewBindings.findChildViewById(rootView, id);
      if (lblExit == null) {
        break missingId;
      }

      id = R.id.lblNextExerciseValue;
      TextView lblNextExerciseValue = ViewBindings.findChildViewById(rootView, id);
      if (lblNextExerciseValue == null) {
        break missingId;
      }

      id = R.id.lblTime2;
      TextView lblTime2 = ViewBindings.findChildViewById(rootView, id);
      if (lblTime2 == null) {
        break missingId;
      }

      id = R.id.lblcurrentExercise;
      TextView lblcurrentExercise = ViewBindings.findChildViewById(rootView, id);
      if (lblcurrentExercise == null) {
        break missingId;
      }

      id = R.id.mainlayout;
      RelativeLayout mainlayout = ViewBindings.findChildViewById(rootView, id);
      if (mainlayout == null) {
        break missingId;
      }

      id = R.id.nextexe;
      RelativeLayout nextexe = ViewBindings.findChildViewById(rootView, id);
      if (nextexe == null) {
        break missingId;
      }

      id = R.id.pauseExitbtn;
      // As with every lookup here, the declared type decides the expected class; a view under
      // R.id.pauseExitbtn that is not an ImageView causes a ClassCastException, not the missing-ID
      // message.
      ImageView pauseExitbtn = ViewBindings.findChildViewById(rootView, id);
      if (pauseExitbtn == null) {
        break missingId;
      }

      id = R.id.pausedlayout;
      RelativeLayout pausedlayout = ViewBindings.findChildViewById(rootView, id);
      if (pausedlayout == null) {
        break missingId;
      }

      id = R.id.playingbtn;
      ImageView playingbtn = ViewBindings.findChildViewById(rootView, id);
      if (playingbtn == null) {
        break missingId;
      }

      id = R.id.playinglayout;
      RelativeLayout playinglayout = ViewBindings.findChildViewById(rootView, id);
      if (playinglayout == null) {
        break missingId;
      }

      id = R.id.txtPlayer;
      TextView txtPlayer = ViewBindings.findChildViewById(rootView, id);
      if (txtPlayer == null) {
        break missingId;
      }

      id = R.id.txtpaused;
      TextView txtpaused = ViewBindings.findChildViewById(rootView, id);
      if (txtpaused == null) {
        break missingId;
      }

      // The cast on the root throws ClassCastException if bind received a view that is not a
      // RelativeLayout.
      return new WorkoutPausedLayoutBinding((RelativeLayout) rootView, btnForward, btnPlay,
          btnRevind, duration, exitlayout, innerlayout, lblExerciseName2, lblExit,
          lblNextExerciseValue, lblTime2, lblcurrentExercise, mainlayout, nextexe, pauseExitbtn,
          pausedlayout, playingbtn, playinglayout, txtPlayer, txtpaused);
    }
    // Example: if lblExit is absent, the first seven lookups succeed, id is left at R.id.lblExit,
    // and the message ends with id/lblExit; views later in the order, such as txtpaused, are not
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
