/*
 * Base binding for the pause overlay layout: it holds the end-workout button and one bindable
 * VideoPlayerViewModel. The button is fixed in the constructor and exposed as a public final
 * field. Every static inflate and bind overload resolves to R.layout.view_workout_player_pause.
 * The non-deprecated overloads supply DataBindingUtil's default component. The video player screen
 * binding owns this binding as an include and hands it the view model.
 */
package com.tellalio.android.argus.exercises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellalio.android.argus.exercises.R;
import com.tellalio.android.argus.new_workoutplayer.VideoPlayerViewModel;
import com.tellalio.android.argus.view.XMLTypefaceButton;

/**
 * Data-binding base for the view_workout_player_pause layout. The views are fixed at construction;
 * ViewWorkoutPlayerPauseBindingImpl sets the variables.
 */
public abstract class ViewWorkoutPlayerPauseBinding extends ViewDataBinding {
  /**
   * The only view stored; final, so it cannot be swapped after construction.
   */
  @NonNull
  public final XMLTypefaceButton endWorkoutButton;

  /**
   * Returned by getViewModel; null until the subclass stores a model.
   */
  @Bindable
  protected VideoPlayerViewModel mViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding before the button is stored.
   */
  protected ViewWorkoutPlayerPauseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, XMLTypefaceButton endWorkoutButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endWorkoutButton = endWorkoutButton;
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
  public static ViewWorkoutPlayerPauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewWorkoutPlayerPauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewWorkoutPlayerPauseBinding>inflateInternal(inflater, R.layout.view_workout_player_pause, root, attachToRoot, component);
  }

  @NonNull
  public static ViewWorkoutPlayerPauseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewWorkoutPlayerPauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewWorkoutPlayerPauseBinding>inflateInternal(inflater, R.layout.view_workout_player_pause, null, false, component);
  }

  @NonNull
  public static ViewWorkoutPlayerPauseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewWorkoutPlayerPauseBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewWorkoutPlayerPauseBinding)bind(component, view, R.layout.view_workout_player_pause);
  }
}
