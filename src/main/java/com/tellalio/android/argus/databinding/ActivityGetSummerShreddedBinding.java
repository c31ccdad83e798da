/*
 * Declares the typed view fields and factory methods for the activity_get_summer_shredded data
 * binding; the binding logic is left to a concrete subclass. The protected constructor receives
 * nineteen views and the loader's nested binding, already resolved, and passes the component, root
 * and local field count to ViewDataBinding. The inflate and bind overloads that take no component
 * fetch DataBindingUtil's default component and delegate to the deprecated overloads. Those
 * overloads hand the layout id to ViewDataBinding, which returns the matching binding. mViewModel
 * is set through the abstract setViewModel and read through getViewModel.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.core.databinding.ViewCenteredLoaderBinding;
import com.tellalio.android.argus.onboardings.OnBoardingViewModel;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public abstract class ActivityGetSummerShreddedBinding extends ViewDataBinding {
  @NonNull
  public final XMLTypefaceTextView allPremiumFeatures;

  @NonNull
  public final XMLTypefaceTextView cancelAtAnytime;

  @NonNull
  public final CenteredCustomFontView cancelIcon;

  @NonNull
  public final RelativeLayout cancelView;

  @NonNull
  public final XMLTypefaceTextView claimTrail;

  @NonNull
  public final CenteredCustomFontView cross;

  @NonNull
  public final XMLTypefaceTextView featureTitle;

  @NonNull
  public final XMLTypefaceTextView fitnessBuddyPremiumText;

  @NonNull
  public final XMLTypefaceTextView freeTrial;

  @NonNull
  public final XMLTypefaceTextView headerText;

  /**
   * A nested binding for the included loader layout, not a plain view.
   */
  @NonNull
  public final ViewCenteredLoaderBinding loader;

  @NonNull
  public final RelativeLayout nextBtnView;

  @NonNull
  public final RelativeLayout premiumFeatureView;

  @NonNull
  public final CenteredCustomFontView premiumIcon;

  @NonNull
  public final XMLTypefaceTextView premiumText;

  @NonNull
  public final XMLTypefaceTextView termsAndService;

  @NonNull
  public final CenteredCustomFontView trialIcon;

  @NonNull
  public final ConstraintLayout trialLayout;

  @NonNull
  public final XMLTypefaceTextView trialText;

  @NonNull
  public final RelativeLayout trialView;

  /**
   * Protected so the subclass can store it; getViewModel returns whatever it holds, which is null
   * until a value is stored.
   */
  @Bindable
  protected OnBoardingViewModel mViewModel;

  protected ActivityGetSummerShreddedBinding(Object _bindingComponent, View _root,
      int localFieldCount, XMLTypefaceTextView allPremiumFeatures,
      XMLTypefaceTextView cancelAtAnytime, CenteredCustomFontView cancelIcon,
      RelativeLayout cancelView, XMLTypefaceTextView claimTrail, CenteredCustomFontView cross,
      XMLTypefaceTextView featureTitle, XMLTypefaceTextView fitnessBuddyPremiumText,
      XMLTypefaceTextView freeTrial, XMLTypefaceTextView headerText,
      ViewCenteredLoaderBinding loader, RelativeLayout nextBtnView,
      RelativeLayout premiumFeatureView, CenteredCustomFontView premiumIcon,
      XMLTypefaceTextView premiumText, XMLTypefaceTextView termsAndService,
      CenteredCustomFontView trialIcon, ConstraintLayout trialLayout,
      XMLTypefaceTextView trialText, RelativeLayout trialView) {
    // localFieldCount tells ViewDataBinding how many observed fields the subclass tracks; the view
    // fields are then stored once and never reassigned.
    super(_bindingComponent, _root, localFieldCount);
    this.allPremiumFeatures = allPremiumFeatures;
    this.cancelAtAnytime = cancelAtAnytime;
    this.cancelIcon = cancelIcon;
    this.cancelView = cancelView;
    this.claimTrail = claimTrail;
    this.cross = cross;
    this.featureTitle = featureTitle;
    this.fitnessBuddyPremiumText = fitnessBuddyPremiumText;
    this.freeTrial = freeTrial;
    this.headerText = headerText;
    this.loader = loader;
    this.nextBtnView = nextBtnView;
    this.premiumFeatureView = premiumFeatureView;
    this.premiumIcon = premiumIcon;
    this.premiumText = premiumText;
    this.termsAndService = termsAndService;
    this.trialIcon = trialIcon;
    this.trialLayout = trialLayout;
    this.trialText = trialText;
    this.trialView = trialView;
  }

  /**
   * Abstract, so storing the model and any rebind it triggers are left to the concrete subclass.
   */
  public abstract void setViewModel(@Nullable OnBoardingViewModel viewModel);

  @Nullable
  public OnBoardingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityGetSummerShreddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so a component registered with DataBindingUtil is used
    // without callers having to name it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGetSummerShreddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns its binding, typed by the type
    // argument.
    return ViewDataBinding.<ActivityGetSummerShreddedBinding>inflateInternal(inflater, R.layout.activity_get_summer_shredded, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGetSummerShreddedBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: delegates to the overload below with the default component, a null root and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGetSummerShreddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGetSummerShreddedBinding>inflateInternal(inflater, R.layout.activity_get_summer_shredded, null, false, component);
  }

  public static ActivityGetSummerShreddedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGetSummerShreddedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for the given layout id; the cast assumes that
    // binding is of this type.
    return (ActivityGetSummerShreddedBinding)bind(component, view, R.layout.activity_get_summer_shredded);
  }
}
