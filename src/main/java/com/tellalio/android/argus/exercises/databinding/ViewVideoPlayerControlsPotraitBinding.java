/*
 * Base binding for the portrait controls layout: it holds the exercise texts, buttons, segmented
 * progress bar and timer views, plus one bindable VideoPlayerViewModel. The views are fixed in the
 * constructor and exposed as public final fields for code that drives them directly. Every static
 * inflate and bind overload resolves to R.layout.view_video_player_controls_potrait. The
 * non-deprecated overloads supply DataBindingUtil's default component. The video player screen
 * binding pushes the view model in on each pass that carries a new one.
 */
package com.tellalio.android.argus.exercises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.carlosmuvi.segmentedprogressbar.SegmentedProgressBar;
import com.tellalio.android.argus.exercises.R;
import com.tellalio.android.argus.new_workoutplayer.VideoPlayerViewModel;
import com.tellalio.android.argus.view.XMLTypefaceButton;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

/**
 * Data-binding base for the view_video_player_controls_potrait layout. The views are fixed at
 * construction; ViewVideoPlayerControlsPotraitBindingImpl sets the variables.
 */
public abstract class ViewVideoPlayerControlsPotraitBinding extends ViewDataBinding {
  @NonNull
  public final XMLTypefaceTextView exerciseName;

  @NonNull
  public final XMLTypefaceTextView exerciseReps;

  @NonNull
  public final AppCompatButton finishExerciseButton;

  @NonNull
  public final XMLTypefaceTextView nextExercise;

  @NonNull
  public final AppCompatButton nextExerciseButton;

  @NonNull
  public final XMLTypefaceTextView nextText;

  /**
   * A SegmentedProgressBar from an external library; only the reference is stored here, and no
   * binding writes to it.
   */
  @NonNull
  public final SegmentedProgressBar segmentedProgressBarPortait;

  @NonNull
  public final XMLTypefaceTextView workoutTimer;

  /**
   * Typed as XMLTypefaceButton, unlike the neighbouring timer text view.
   */
  @NonNull
  public final XMLTypefaceButton workoutTimerWarmupMarker;

  /**
   * Returned by getViewModel; null until the subclass stores a model.
   */
  @Bindable
  protected VideoPlayerViewModel mViewModel;

  /**
   * The nine views are positional, and several share the type XMLTypefaceTextView or
   * AppCompatButton, so a swapped argument still compiles and binds the wrong view.
   */
  protected ViewVideoPlayerControlsPotraitBinding(Object _bindingComponent, View _root,
      int _localFieldCount, XMLTypefaceTextView exerciseName, XMLTypefaceTextView exerciseReps,
      AppCompatButton finishExerciseButton, XMLTypefaceTextView nextExercise,
      AppCompatButton nextExerciseButton, XMLTypefaceTextView nextText,
      SegmentedProgressBar segmentedProgressBarPortait, XMLTypefaceTextView workoutTimer,
      XMLTypefaceButton workoutTimerWarmupMarker) {
    // The base class must be set up before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.exerciseName = exerciseName;
    this.exerciseReps = exerciseReps;
    this.finishExerciseButton = finishExerciseButton;
    this.nextExercise = nextExercise;
    this.nextExerciseButton = nextExerciseButton;
    this.nextText = nextText;
    this.segmentedProgressBarPortait = segmentedProgressBarPortait;
    this.workoutTimer = workoutTimer;
    this.workoutTimerWarmupMarker = workoutTimerWarmupMarker;
  }

  /**
   * Implemented by the subclass, which decides how a new model is scheduled.
   */
  public abstract void setViewModel(@Nullable VideoPlayerViewModel viewModel);

  @Nullable
  public VideoPlayerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewVideoPlayerControlsPotraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewVideoPlayerControlsPotraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewVideoPlayerControlsPotraitBinding>inflateInternal(inflater, R.layout.view_video_player_controls_potrait, root, attachToRoot, component);
  }

  @NonNull
  public static ViewVideoPlayerControlsPotraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewVideoPlayerControlsPotraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewVideoPlayerControlsPotraitBinding>inflateInternal(inflater, R.layout.view_video_player_controls_potrait, null, false, component);
  }

  @NonNull
  public static ViewVideoPlayerControlsPotraitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewVideoPlayerControlsPotraitBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewVideoPlayerControlsPotraitBinding)bind(component, view, R.layout.view_video_player_controls_potrait);
  }
}
