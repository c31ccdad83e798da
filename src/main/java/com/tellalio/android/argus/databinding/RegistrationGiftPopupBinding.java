/*
 * Binds the registration_gift_popup layout through data binding. It holds final references to the
 * popup's text views, gift image, separator and root ConstraintLayout, an optional binding for the
 * included loader, and a bindable TrialViewModel. The static inflate overloads inflate the layout
 * through ViewDataBinding.inflateInternal, and bind wraps a view that is already inflated. The
 * overloads that take no component pass DataBindingUtil's default component. A concrete subclass
 * implements setViewModel and resolves the views, passing them to the constructor in its parameter
 * order.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.tellalio.android.argus.view.XMLTypefaceTextView;

public abstract class RegistrationGiftPopupBinding extends ViewDataBinding {
  @NonNull
  public final XMLTypefaceTextView cancelAnytime;

  @NonNull
  public final XMLTypefaceTextView freeTrial;

  @NonNull
  public final XMLTypefaceTextView getUnlimited;

  @NonNull
  public final ImageView giftImage;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel; it stays null until a
   * model is set.
   */
  @Bindable
  protected TrialViewModel mViewModel;

  /**
   * This is the only nullable view reference: the subclass passes null when the inflated view has
   * no loader view to wrap.
   */
  @Nullable
  public final ViewCenteredLoaderBinding loader;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final XMLTypefaceTextView measurementGift;

  @NonNull
  public final RelativeLayout separator;

  @NonNull
  public final XMLTypefaceTextView startMeasurements;

  @NonNull
  public final XMLTypefaceTextView terms;

  @NonNull
  public final XMLTypefaceTextView termsAndService;

  @NonNull
  public final XMLTypefaceTextView thanksMsg;

  /**
   * Stores each view reference as given. _localFieldCount tells ViewDataBinding how many
   * observable local fields this binding tracks.
   */
  protected RegistrationGiftPopupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, XMLTypefaceTextView cancelAnytime, XMLTypefaceTextView freeTrial,
      XMLTypefaceTextView getUnlimited, ImageView giftImage, ViewCenteredLoaderBinding loader,
      ConstraintLayout mainLayout, XMLTypefaceTextView measurementGift, RelativeLayout separator,
      XMLTypefaceTextView startMeasurements, XMLTypefaceTextView terms,
      XMLTypefaceTextView termsAndService, XMLTypefaceTextView thanksMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelAnytime = cancelAnytime;
    this.freeTrial = freeTrial;
    this.getUnlimited = getUnlimited;
    this.giftImage = giftImage;
    this.loader = loader;
    this.mainLayout = mainLayout;
    this.measurementGift = measurementGift;
    this.separator = separator;
    this.startMeasurements = startMeasurements;
    this.terms = terms;
    this.termsAndService = termsAndService;
    this.thanksMsg = thanksMsg;
  }

  /**
   * The subclass implements this; the base class only declares the contract and exposes the field
   * through getViewModel.
   */
  public abstract void setViewModel(@Nullable TrialViewModel viewModel);

  @Nullable
  public TrialViewModel getViewModel() {
    // Returns whatever was last passed to setViewModel, or null if nothing has been set.
    return mViewModel;
  }

  @NonNull
  public static RegistrationGiftPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, but uses DataBindingUtil's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RegistrationGiftPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it. root and
    // attachToRoot behave as they do in LayoutInflater.inflate.
    return ViewDataBinding.<RegistrationGiftPopupBinding>inflateInternal(inflater, R.layout.registration_gift_popup, root, attachToRoot, component);
  }

  @NonNull
  public static RegistrationGiftPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RegistrationGiftPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent, so the inflated root gets no layout params from one and is not attached
    // anywhere.
    return ViewDataBinding.<RegistrationGiftPopupBinding>inflateInternal(inflater, R.layout.registration_gift_popup, null, false, component);
  }

  @NonNull
  public static RegistrationGiftPopupBinding bind(@NonNull View view) {
    // Delegates with the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RegistrationGiftPopupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for an existing view under this layout id and casts the result to this
    // type.
    return (RegistrationGiftPopupBinding)bind(component, view, R.layout.registration_gift_popup);
  }
}
