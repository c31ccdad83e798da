/*
 * Declares the typed view fields and the view-model slot for the workout-program layout, and
 * leaves rebinding to a concrete subclass. Every static inflate and bind overload passes
 * R.layout.activity_workout_program to the data-binding library. The library creates the concrete
 * binding for that layout and hands its views to the protected constructor. A caller inflates or
 * binds, then calls setViewModel to attach an OnBoardingViewModel, and getViewModel returns
 * whatever was last stored. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent, while those taking one are deprecated.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.core.databinding.ViewCenteredLoaderBinding;
import com.tellalio.android.argus.onboardings.OnBoardingViewModel;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public abstract class ActivityWorkoutProgramBinding extends ViewDataBinding {
  @NonNull
  public final ImageView argusLogo;

  @NonNull
  public final TextView checkMark1;

  @NonNull
  public final TextView checkMark2;

  @NonNull
  public final RelativeLayout checkView1;

  @NonNull
  public final RelativeLayout checkView2;

  @NonNull
  public final XMLTypefaceTextView desc1;

  @NonNull
  public final XMLTypefaceTextView desc2;

  @NonNull
  public final XMLTypefaceTextView gymText;

  @NonNull
  public final RelativeLayout gymWorkout;

  @NonNull
  public final XMLTypefaceTextView ignoreProgram;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final LinearLayout innerView;

  /**
   * Holds a binding object for the loader's layout rather than a single view; the loader's own
   * views are reached through that binding's fields.
   */
  @NonNull
  public final ViewCenteredLoaderBinding loader;

  @NonNull
  public final RelativeLayout mainlayout;

  @NonNull
  public final RelativeLayout nextBtnView;

  @NonNull
  public final XMLTypefaceTextView nextbtn;

  @NonNull
  public final XMLTypefaceTextView programText;

  @NonNull
  public final View separator;

  @NonNull
  public final XMLTypefaceTextView tonedText;

  @NonNull
  public final ImageView tonnedBodyImage;

  @NonNull
  public final CenteredCustomFontView toolbarBackArrow;

  @NonNull
  public final XMLTypefaceTextView weightLossText;

  /**
   * Read by getViewModel; it is null until setViewModel stores a model.
   */
  @Bindable
  protected OnBoardingViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields this binding tracks; each
   * view argument is stored as given in the matching public field.
   */
  protected ActivityWorkoutProgramBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView argusLogo, TextView checkMark1, TextView checkMark2, RelativeLayout checkView1,
      RelativeLayout checkView2, XMLTypefaceTextView desc1, XMLTypefaceTextView desc2,
      XMLTypefaceTextView gymText, RelativeLayout gymWorkout, XMLTypefaceTextView ignoreProgram,
      RelativeLayout imageLayout, LinearLayout innerView, ViewCenteredLoaderBinding loader,
      RelativeLayout mainlayout, RelativeLayout nextBtnView, XMLTypefaceTextView nextbtn,
      XMLTypefaceTextView programText, View separator, XMLTypefaceTextView tonedText,
      ImageView tonnedBodyImage, CenteredCustomFontView toolbarBackArrow,
      XMLTypefaceTextView weightLossText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.argusLogo = argusLogo;
    this.checkMark1 = checkMark1;
    this.checkMark2 = checkMark2;
    this.checkView1 = checkView1;
    this.checkView2 = checkView2;
    this.desc1 = desc1;
    this.desc2 = desc2;
    this.gymText = gymText;
    this.gymWorkout = gymWorkout;
    this.ignoreProgram = ignoreProgram;
    this.imageLayout = imageLayout;
    this.innerView = innerView;
    this.loader = loader;
    this.mainlayout = mainlayout;
    this.nextBtnView = nextBtnView;
    this.nextbtn = nextbtn;
    this.programText = programText;
    this.separator = separator;
    this.tonedText = tonedText;
    this.tonnedBodyImage = tonnedBodyImage;
    this.toolbarBackArrow = toolbarBackArrow;
    this.weightLossText = weightLossText;
  }

  /**
   * Implemented in the concrete subclass; callers attach the model here rather than writing
   * mViewModel directly.
   */
  public abstract void setViewModel(@Nullable OnBoardingViewModel viewModel);

  @Nullable
  public OnBoardingViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component; attachToRoot follows LayoutInflater semantics, so with true the
   * inflated tree is added to root.
   */
  @NonNull
  public static ActivityWorkoutProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWorkoutProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns the binding the library creates for
    // it, typed as this class.
    return ViewDataBinding.<ActivityWorkoutProgramBinding>inflateInternal(inflater, R.layout.activity_workout_program, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWorkoutProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the four-argument form with no parent and no attach, so the returned root is
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWorkoutProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWorkoutProgramBinding>inflateInternal(inflater, R.layout.activity_workout_program, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, e.g. one from a plain LayoutInflater call,
   * using the default component.
   */
  @NonNull
  public static ActivityWorkoutProgramBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWorkoutProgramBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-class bind resolves the binding class from the layout id, so the view must come
    // from activity_workout_program for the cast to hold.
    return (ActivityWorkoutProgramBinding)bind(component, view, R.layout.activity_workout_program);
  }
}
