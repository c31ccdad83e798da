/*
 * Holds typed references to the views of the workout start program layout, along with the
 * OnBoardingViewModel bound to it, on top of the data binding library's ViewDataBinding. The
 * static inflate overloads inflate R.layout.activity_workout_start_program through
 * ViewDataBinding.inflateInternal. The bind overloads wrap a view that is already inflated. Both
 * paths return a concrete subclass, which looks up the views and hands them to the protected
 * constructor. Overloads without a component argument pass DataBindingUtil.getDefaultComponent()
 * to the deprecated overloads that take one. The model sits in mViewModel: the subclass's
 * setViewModel writes it and getViewModel reads it.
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
import com.tellalio.android.argus.view.FillingView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

/**
 * Abstract so that the subclass decides how the views are found and what setting the view model
 * does. Callers work with this type and never with the subclass directly.
 */
public abstract class ActivityWorkoutStartProgramBinding extends ViewDataBinding {
  @NonNull
  public final XMLTypefaceTextView cancelAnytime;

  @NonNull
  public final CenteredCustomFontView cancelIcon;

  @NonNull
  public final TextView checkMark1;

  @NonNull
  public final TextView checkMark2;

  @NonNull
  public final TextView checkMark3;

  @NonNull
  public final TextView checkMark4;

  @NonNull
  public final RelativeLayout checkView1;

  @NonNull
  public final RelativeLayout checkView2;

  @NonNull
  public final RelativeLayout checkView3;

  @NonNull
  public final RelativeLayout checkView4;

  @NonNull
  public final CenteredCustomFontView cross;

  @NonNull
  public final XMLTypefaceTextView designedWorkoutProgram;

  /**
   * Unlike the other fields, this is a nested binding object for the loader part of the layout,
   * not a view. Reach its own views through its fields.
   */
  @NonNull
  public final ViewCenteredLoaderBinding loader;

  @NonNull
  public final FillingView mainMenuToolbars;

  @NonNull
  public final LinearLayout mainlayout;

  @NonNull
  public final RelativeLayout nextBtnView;

  @NonNull
  public final CenteredCustomFontView programDesignedIcon;

  @NonNull
  public final XMLTypefaceTextView purchaseDetails;

  @NonNull
  public final XMLTypefaceTextView purchasebtn;

  @NonNull
  public final XMLTypefaceTextView startProgram;

  @NonNull
  public final ImageView startProgramImage;

  @NonNull
  public final XMLTypefaceTextView termsAndService;

  @NonNull
  public final XMLTypefaceTextView workoutAccess;

  @NonNull
  public final CenteredCustomFontView workoutAccessIcon;

  @NonNull
  public final CenteredCustomFontView workoutWeekIcon;

  @NonNull
  public final XMLTypefaceTextView workoutsEveryWeek;

  @Bindable
  protected OnBoardingViewModel mViewModel;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding. The view arguments are stored in the same
   * order they arrive, so a subclass must pass them in exactly this parameter order, or a view
   * lands in the wrong field.
   */
  protected ActivityWorkoutStartProgramBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XMLTypefaceTextView cancelAnytime, CenteredCustomFontView cancelIcon, TextView checkMark1,
      TextView checkMark2, TextView checkMark3, TextView checkMark4, RelativeLayout checkView1,
      RelativeLayout checkView2, RelativeLayout checkView3, RelativeLayout checkView4,
      CenteredCustomFontView cross, XMLTypefaceTextView designedWorkoutProgram,
      ViewCenteredLoaderBinding loader, FillingView mainMenuToolbars, LinearLayout mainlayout,
      RelativeLayout nextBtnView, CenteredCustomFontView programDesignedIcon,
      XMLTypefaceTextView purchaseDetails, XMLTypefaceTextView purchasebtn,
      XMLTypefaceTextView startProgram, ImageView startProgramImage,
      XMLTypefaceTextView termsAndService, XMLTypefaceTextView workoutAccess,
      CenteredCustomFontView workoutAccessIcon, CenteredCustomFontView workoutWeekIcon,
      XMLTypefaceTextView workoutsEveryWeek) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelAnytime = cancelAnytime;
    this.cancelIcon = cancelIcon;
    this.checkMark1 = checkMark1;
    this.checkMark2 = checkMark2;
    this.checkMark3 = checkMark3;
    this.checkMark4 = checkMark4;
    this.checkView1 = checkView1;
    this.checkView2 = checkView2;
    this.checkView3 = checkView3;
    this.checkView4 = checkView4;
    this.cross = cross;
    this.designedWorkoutProgram = designedWorkoutProgram;
    this.loader = loader;
    this.mainMenuToolbars = mainMenuToolbars;
    this.mainlayout = mainlayout;
    this.nextBtnView = nextBtnView;
    this.programDesignedIcon = programDesignedIcon;
    this.purchaseDetails = purchaseDetails;
    this.purchasebtn = purchasebtn;
    this.startProgram = startProgram;
    this.startProgramImage = startProgramImage;
    this.termsAndService = termsAndService;
    this.workoutAccess = workoutAccess;
    this.workoutAccessIcon = workoutAccessIcon;
    this.workoutWeekIcon = workoutWeekIcon;
    this.workoutsEveryWeek = workoutsEveryWeek;
  }

  /**
   * Abstract because the subclass controls what storing the model sets off. A null argument is
   * allowed.
   */
  public abstract void setViewModel(@Nullable OnBoardingViewModel viewModel);

  /**
   * Returns whatever the last setViewModel stored, or null if it was never called.
   */
  @Nullable
  public OnBoardingViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot passes straight through. With true and a non-null root, the inflated tree is
   * added to root.
   */
  @NonNull
  public static ActivityWorkoutStartProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWorkoutStartProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns the binding for it, cast to this
    // type.
    return ViewDataBinding.<ActivityWorkoutStartProgramBinding>inflateInternal(inflater, R.layout.activity_workout_start_program, root, attachToRoot, component);
  }

  /**
   * Produces a tree that is not attached to any parent.
   */
  @NonNull
  public static ActivityWorkoutStartProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWorkoutStartProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is null and attach is false, so no parent's LayoutParams apply to the inflated
    // root. The caller attaches it later if needed.
    return ViewDataBinding.<ActivityWorkoutStartProgramBinding>inflateInternal(inflater, R.layout.activity_workout_start_program, null, false, component);
  }

  /**
   * For a view tree that already exists, for example one set as an activity's content.
   */
  public static ActivityWorkoutStartProgramBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWorkoutStartProgramBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id is given explicitly so the library can pick the binding class for this layout.
    // The result is cast to this type.
    return (ActivityWorkoutStartProgramBinding)bind(component, view, R.layout.activity_workout_start_program);
  }
}
