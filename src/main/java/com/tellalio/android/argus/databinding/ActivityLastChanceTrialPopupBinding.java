/*
 * Declares the typed view references and the view-model slot for the
 * activity_last_chance_trial_popup layout on top of the data binding runtime, leaving the update
 * logic to a concrete subclass. The static inflate and bind methods pass the layout ID and a
 * binding component to ViewDataBinding, which builds the concrete instance. The overloads without
 * a component use DataBindingUtil.getDefaultComponent(). The view fields are assigned once in the
 * constructor, while mViewModel changes through setViewModel and is read back by getViewModel.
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
import com.tellalio.android.argus.main_menu.TrialViewModel;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public abstract class ActivityLastChanceTrialPopupBinding extends ViewDataBinding {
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
  public final XMLTypefaceTextView freeTrial;

  @NonNull
  public final XMLTypefaceTextView lastChanceTrial;

  @NonNull
  public final ViewCenteredLoaderBinding loader;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final RelativeLayout premiumFeatureView;

  @NonNull
  public final CenteredCustomFontView premiumIcon;

  @NonNull
  public final XMLTypefaceTextView renewText;

  @NonNull
  public final XMLTypefaceTextView terms;

  @NonNull
  public final XMLTypefaceTextView termsAndService;

  @NonNull
  public final CenteredCustomFontView trialIcon;

  @NonNull
  public final RelativeLayout trialView;

  /**
   * Holds the last view model given to setViewModel; it is null until one is set.
   */
  @Bindable
  protected TrialViewModel mViewModel;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding; the remaining
   * arguments are the views the subclass has already resolved.
   */
  protected ActivityLastChanceTrialPopupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, XMLTypefaceTextView allPremiumFeatures,
      XMLTypefaceTextView cancelAtAnytime, CenteredCustomFontView cancelIcon,
      RelativeLayout cancelView, XMLTypefaceTextView claimTrail, XMLTypefaceTextView freeTrial,
      XMLTypefaceTextView lastChanceTrial, ViewCenteredLoaderBinding loader,
      ConstraintLayout mainLayout, RelativeLayout premiumFeatureView,
      CenteredCustomFontView premiumIcon, XMLTypefaceTextView renewText, XMLTypefaceTextView terms,
      XMLTypefaceTextView termsAndService, CenteredCustomFontView trialIcon,
      RelativeLayout trialView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allPremiumFeatures = allPremiumFeatures;
    this.cancelAtAnytime = cancelAtAnytime;
    this.cancelIcon = cancelIcon;
    this.cancelView = cancelView;
    this.claimTrail = claimTrail;
    this.freeTrial = freeTrial;
    this.lastChanceTrial = lastChanceTrial;
    this.loader = loader;
    this.mainLayout = mainLayout;
    this.premiumFeatureView = premiumFeatureView;
    this.premiumIcon = premiumIcon;
    this.renewText = renewText;
    this.terms = terms;
    this.termsAndService = termsAndService;
    this.trialIcon = trialIcon;
    this.trialView = trialView;
  }

  /**
   * Implemented by the concrete subclass, which stores the model in mViewModel.
   */
  public abstract void setViewModel(@Nullable TrialViewModel viewModel);

  @Nullable
  public TrialViewModel getViewModel() {
    // Returns the stored reference as is, which may be null.
    return mViewModel;
  }

  @NonNull
  public static ActivityLastChanceTrialPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component-taking overload with the default component, so callers need not
    // pick one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLastChanceTrialPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The data binding runtime inflates the layout by its ID, attaches it to root only when
    // attachToRoot is true, and returns the matching concrete binding.
    return ViewDataBinding.<ActivityLastChanceTrialPopupBinding>inflateInternal(inflater, R.layout.activity_last_chance_trial_popup, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLastChanceTrialPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLastChanceTrialPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and no attaching.
    return ViewDataBinding.<ActivityLastChanceTrialPopupBinding>inflateInternal(inflater, R.layout.activity_last_chance_trial_popup, null, false, component);
  }

  @NonNull
  public static ActivityLastChanceTrialPopupBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLastChanceTrialPopupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding for this layout ID on the given view, and the
    // result is cast to this type.
    return (ActivityLastChanceTrialPopupBinding)bind(component, view, R.layout.activity_last_chance_trial_popup);
  }
}
