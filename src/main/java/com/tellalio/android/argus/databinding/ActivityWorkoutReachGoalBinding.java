/*
 * Declares the typed views and the view-model slot for the reach-goal layout, and leaves
 * setViewModel and rebinding to a concrete subclass. Every inflate and bind overload passes
 * R.layout.activity_workout_reach_goal to the data-binding library. The library builds the
 * concrete binding and feeds its views to the protected constructor. Overloads without a component
 * use DataBindingUtil.getDefaultComponent.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.onboardings.OnBoardingViewModel;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public abstract class ActivityWorkoutReachGoalBinding extends ViewDataBinding {
  @NonNull
  public final ImageView argusLogo;

  @NonNull
  public final CenteredCustomFontView cross;

  @NonNull
  public final LinearLayout mainlayout;

  @NonNull
  public final LinearLayout nextBtnView;

  @NonNull
  public final XMLTypefaceTextView nextbtn;

  @NonNull
  public final TextView skip;

  /**
   * Null until setViewModel stores a model; getViewModel returns it unchanged.
   */
  @Bindable
  protected OnBoardingViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the base class tracks; the views are
   * stored as given.
   */
  protected ActivityWorkoutReachGoalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView argusLogo, CenteredCustomFontView cross,
      LinearLayout mainlayout, LinearLayout nextBtnView, XMLTypefaceTextView nextbtn,
      TextView skip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.argusLogo = argusLogo;
    this.cross = cross;
    this.mainlayout = mainlayout;
    this.nextBtnView = nextBtnView;
    this.nextbtn = nextbtn;
    this.skip = skip;
  }

  public abstract void setViewModel(@Nullable OnBoardingViewModel viewModel);

  @Nullable
  public OnBoardingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityWorkoutReachGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWorkoutReachGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWorkoutReachGoalBinding>inflateInternal(inflater, R.layout.activity_workout_reach_goal, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWorkoutReachGoalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root comes back detached for the caller to place.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWorkoutReachGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWorkoutReachGoalBinding>inflateInternal(inflater, R.layout.activity_workout_reach_goal, null, false, component);
  }

  @NonNull
  public static ActivityWorkoutReachGoalBinding bind(@NonNull View view) {
    // For a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWorkoutReachGoalBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base-class bind resolves the binding class by layout id, so the view must come from
    // activity_workout_reach_goal for the cast to hold.
    return (ActivityWorkoutReachGoalBinding)bind(component, view, R.layout.activity_workout_reach_goal);
  }
}
