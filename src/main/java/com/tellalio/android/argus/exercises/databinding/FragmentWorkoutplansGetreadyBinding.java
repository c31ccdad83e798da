/*
 * Holds typed references to the views of the get-ready screen layout and one StartWorkoutViewModel
 * variable. Every static inflate and bind overload ends in ViewDataBinding's inflateInternal or
 * bind with R.layout.fragment_workoutplans_getready, which returns the binding for that layout.
 * The non-deprecated overloads fill in DataBindingUtil's default component. The views are assigned
 * once in the constructor and are final; only mViewModel can change later, through the abstract
 * setViewModel.
 */
package com.tellalio.android.argus.exercises.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellalio.android.argus.exercises.R;
import com.tellalio.android.argus.new_workoutplayer.StartWorkoutViewModel;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.FillingView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

/**
 * Data-binding base for the fragment_workoutplans_getready layout. The views are fixed at
 * construction; FragmentWorkoutplansGetreadyBindingImpl sets the variables.
 */
public abstract class FragmentWorkoutplansGetreadyBinding extends ViewDataBinding {
  @NonNull
  public final XMLTypefaceTextView activityWithFragmentToolbarTextview;

  @NonNull
  public final XMLTypefaceTextView audioText;

  @NonNull
  public final XMLTypefaceTextView bench;

  @NonNull
  public final AppCompatButton customWorkoutStartButton;

  @NonNull
  public final XMLTypefaceTextView dumbell;

  @NonNull
  public final LinearLayout eqiupmentContainer;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final FillingView mainMenuToolbars;

  @NonNull
  public final ImageView musicArrow;

  @NonNull
  public final ConstraintLayout musicLayout;

  @NonNull
  public final XMLTypefaceTextView musicText;

  @NonNull
  public final XMLTypefaceTextView nextbtn;

  @NonNull
  public final XMLTypefaceTextView normalText;

  @NonNull
  public final Space space;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View startWorkoutPanel;

  @NonNull
  public final SwitchCompat switchCompat;

  @NonNull
  public final CenteredCustomFontView toolbarBackArrow;

  @NonNull
  public final XMLTypefaceTextView towel;

  @NonNull
  public final XMLTypefaceTextView warmUp;

  @NonNull
  public final ConstraintLayout warmUpLayout;

  @Bindable
  protected StartWorkoutViewModel mViewModel;

  /**
   * The twenty views are positional, and many share the type XMLTypefaceTextView or
   * ConstraintLayout, so swapping two arguments still compiles; _localFieldCount goes straight to
   * ViewDataBinding and sizes its table of observed fields.
   */
  protected FragmentWorkoutplansGetreadyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, XMLTypefaceTextView activityWithFragmentToolbarTextview,
      XMLTypefaceTextView audioText, XMLTypefaceTextView bench,
      AppCompatButton customWorkoutStartButton, XMLTypefaceTextView dumbell,
      LinearLayout eqiupmentContainer, ConstraintLayout mainLayout, FillingView mainMenuToolbars,
      ImageView musicArrow, ConstraintLayout musicLayout, XMLTypefaceTextView musicText,
      XMLTypefaceTextView nextbtn, XMLTypefaceTextView normalText, Space space,
      View startWorkoutPanel, SwitchCompat switchCompat, CenteredCustomFontView toolbarBackArrow,
      XMLTypefaceTextView towel, XMLTypefaceTextView warmUp, ConstraintLayout warmUpLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityWithFragmentToolbarTextview = activityWithFragmentToolbarTextview;
    this.audioText = audioText;
    this.bench = bench;
    this.customWorkoutStartButton = customWorkoutStartButton;
    this.dumbell = dumbell;
    this.eqiupmentContainer = eqiupmentContainer;
    this.mainLayout = mainLayout;
    this.mainMenuToolbars = mainMenuToolbars;
    this.musicArrow = musicArrow;
    this.musicLayout = musicLayout;
    this.musicText = musicText;
    this.nextbtn = nextbtn;
    this.normalText = normalText;
    this.space = space;
    this.startWorkoutPanel = startWorkoutPanel;
    this.switchCompat = switchCompat;
    this.toolbarBackArrow = toolbarBackArrow;
    this.towel = towel;
    this.warmUp = warmUp;
    this.warmUpLayout = warmUpLayout;
  }

  /**
   * Implemented by the concrete binding, which decides how the new model reaches the views.
   */
  public abstract void setViewModel(@Nullable StartWorkoutViewModel viewModel);

  @Nullable
  public StartWorkoutViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentWorkoutplansGetreadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWorkoutplansGetreadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWorkoutplansGetreadyBinding>inflateInternal(inflater, R.layout.fragment_workoutplans_getready, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWorkoutplansGetreadyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWorkoutplansGetreadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWorkoutplansGetreadyBinding>inflateInternal(inflater, R.layout.fragment_workoutplans_getready, null, false, component);
  }

  @NonNull
  public static FragmentWorkoutplansGetreadyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWorkoutplansGetreadyBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWorkoutplansGetreadyBinding)bind(component, view, R.layout.fragment_workoutplans_getready);
  }
}
