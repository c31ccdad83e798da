/*
 * Gives typed access to the video player screen's views and its VideoPlayerViewModel variable, and
 * creates bindings either by inflating or by attaching to an existing view. Each inflate and bind
 * overload without a component argument passes DataBindingUtil.getDefaultComponent() to its
 * deprecated counterpart. That counterpart does the work through ViewDataBinding.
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

import com.google.android.exoplayer2.ui.PlayerView;
import com.tellalio.android.argus.exercises.R;
import com.tellalio.android.argus.new_workoutplayer.VideoPlayerViewModel;

/**
 * Data-binding base for the fragment_video_player layout. The views are fixed at construction;
 * FragmentVideoPlayerBindingImpl sets the variables.
 */
public abstract class FragmentVideoPlayerBinding extends ViewDataBinding {
  /**
   * Both control layouts are nested bindings that exist together, each with its own views.
   */
  @NonNull
  public final ViewVideoPlayerControlsLandscapeBinding controlsLandscape;

  @NonNull
  public final ViewVideoPlayerControlsPotraitBinding controlsPortrait;

  @NonNull
  public final PlayerView videoView;

  /**
   * Protected so that the subclass's setViewModel can store it; getViewModel returns null until
   * that setter runs.
   */
  @Bindable
  protected VideoPlayerViewModel mViewModel;

  protected FragmentVideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewVideoPlayerControlsLandscapeBinding controlsLandscape,
      ViewVideoPlayerControlsPotraitBinding controlsPortrait, PlayerView videoView) {
    // The local field count tells ViewDataBinding how many observable sources this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.controlsLandscape = controlsLandscape;
    this.controlsPortrait = controlsPortrait;
    this.videoView = videoView;
  }

  public abstract void setViewModel(@Nullable VideoPlayerViewModel viewModel);

  @Nullable
  public VideoPlayerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVideoPlayerBinding>inflateInternal(inflater, R.layout.fragment_video_player, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root's layout parameters from the XML are not applied and
    // the view is not attached anywhere.
    return ViewDataBinding.<FragmentVideoPlayerBinding>inflateInternal(inflater, R.layout.fragment_video_player, null, false, component);
  }

  @NonNull
  public static FragmentVideoPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideoPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_video_player, because the result is cast to this
    // binding type.
    return (FragmentVideoPlayerBinding)bind(component, view, R.layout.fragment_video_player);
  }
}
