/*
 * Declares the data-binding class for the premium_trial_popup layout. It holds final references to
 * the popup's text views, the ConstraintLayout root and a nested binding for the loader, plus a
 * bindable TrialViewModel. The inflate and bind overloads without a component take
 * DataBindingUtil's default component and forward to the deprecated overloads that accept it as
 * Object. Those overloads in turn call ViewDataBinding's inflateInternal or bind with this layout
 * id. PremiumTrialPopupBindingImpl is the concrete subclass that implements setViewModel.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.core.databinding.ViewCenteredLoaderBinding;
import com.tellalio.android.argus.main_menu.TrialViewModel;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public abstract class PremiumTrialPopupBinding extends ViewDataBinding {
  @NonNull
  public final XMLTypefaceTextView allPremiumFeatures;

  @NonNull
  public final XMLTypefaceTextView cancelAnytime;

  /**
   * A nested binding rather than a view, giving access to the loader layout's own children.
   */
  @NonNull
  public final ViewCenteredLoaderBinding loader;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final XMLTypefaceTextView okButton;

  @NonNull
  public final XMLTypefaceTextView terms;

  @NonNull
  public final XMLTypefaceTextView termsAndService;

  @NonNull
  public final XMLTypefaceTextView weekFreeTrial;

  /**
   * Holds the model given to setViewModel; getViewModel only reads this field, so it stays null
   * until a subclass stores a model.
   */
  @Bindable
  protected TrialViewModel mViewModel;

  protected PremiumTrialPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XMLTypefaceTextView allPremiumFeatures, XMLTypefaceTextView cancelAnytime,
      ViewCenteredLoaderBinding loader, ConstraintLayout mainLayout, XMLTypefaceTextView okButton,
      XMLTypefaceTextView terms, XMLTypefaceTextView termsAndService,
      XMLTypefaceTextView weekFreeTrial) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allPremiumFeatures = allPremiumFeatures;
    this.cancelAnytime = cancelAnytime;
    this.loader = loader;
    this.mainLayout = mainLayout;
    this.okButton = okButton;
    this.terms = terms;
    this.termsAndService = termsAndService;
    this.weekFreeTrial = weekFreeTrial;
  }

  public abstract void setViewModel(@Nullable TrialViewModel viewModel);

  @Nullable
  public TrialViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PremiumTrialPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is a DataBindingComponent passed as Object.
   */
  @Deprecated
  @NonNull
  public static PremiumTrialPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes this layout id so the library inflates premium_trial_popup and returns its binding,
    // attached to root only when attachToRoot is true.
    return ViewDataBinding.<PremiumTrialPopupBinding>inflateInternal(inflater, R.layout.premium_trial_popup, root, attachToRoot, component);
  }

  @NonNull
  public static PremiumTrialPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is a DataBindingComponent passed as Object.
   */
  @Deprecated
  @NonNull
  public static PremiumTrialPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attachment, so the returned root view
    // has no parent.
    return ViewDataBinding.<PremiumTrialPopupBinding>inflateInternal(inflater, R.layout.premium_trial_popup, null, false, component);
  }

  @NonNull
  public static PremiumTrialPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is a DataBindingComponent passed as Object.
   */
  @Deprecated
  @NonNull
  public static PremiumTrialPopupBinding bind(@NonNull View view, @Nullable Object component) {
    // Forwards to ViewDataBinding.bind with this layout id and casts the result back to this type.
    return (PremiumTrialPopupBinding)bind(component, view, R.layout.premium_trial_popup);
  }
}
