/*
 * Base binding for the landscape controls layout: it holds one bindable VideoPlayerViewModel and
 * no view fields. The static inflate and bind overloads all resolve to
 * R.layout.view_video_player_controls_landscape. The non-deprecated overloads supply
 * DataBindingUtil's default component, and the deprecated ones pass a caller's component through.
 * The video player screen binding sets the model on each pass that carries a new view model.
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

/**
 * Data-binding base for the view_video_player_controls_landscape layout. The views are fixed at
 * construction; ViewVideoPlayerControlsLandscapeBindingImpl sets the variables.
 */
public abstract class ViewVideoPlayerControlsLandscapeBinding extends ViewDataBinding {
  /**
   * Returned by getViewModel; null until the subclass stores a model.
   */
  @Bindable
  protected VideoPlayerViewModel mViewModel;

  /**
   * No views are passed, so this base exposes only the root and the model.
   */
  protected ViewVideoPlayerControlsLandscapeBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implemented by the subclass, which decides whether a new model schedules a rebind.
   */
  public abstract void setViewModel(@Nullable VideoPlayerViewModel viewModel);

  @Nullable
  public VideoPlayerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewVideoPlayerControlsLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewVideoPlayerControlsLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewVideoPlayerControlsLandscapeBinding>inflateInternal(inflater, R.layout.view_video_player_controls_landscape, root, attachToRoot, component);
  }

  @NonNull
  public static ViewVideoPlayerControlsLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewVideoPlayerControlsLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewVideoPlayerControlsLandscapeBinding>inflateInternal(inflater, R.layout.view_video_player_controls_landscape, null, false, component);
  }

  @NonNull
  public static ViewVideoPlayerControlsLandscapeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewVideoPlayerControlsLandscapeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewVideoPlayerControlsLandscapeBinding)bind(component, view, R.layout.view_video_player_controls_landscape);
  }
}
