/*
 * Declares the typed handle for the dialog_title_subtitle_rounded_single_button layout. It exposes
 * one view, okButton, and holds three string variables: title, subtitle and buttonTitle. The
 * setters are abstract for the subclass, and each getter returns its stored field, which is null
 * until set. All static factories resolve to R.layout.dialog_title_subtitle_rounded_single_button,
 * and DataBindingUtil.getDefaultComponent() is used when no component is passed.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellalio.android.argus.R;

/**
 * Data-binding base for the dialog_title_subtitle_rounded_single_button layout. The views are
 * fixed at construction; DialogTitleSubtitleRoundedSingleButtonBindingImpl sets the variables.
 */
public abstract class DialogTitleSubtitleRoundedSingleButtonBinding extends ViewDataBinding {
  /**
   * The only view held here; final and set once in the constructor.
   */
  @NonNull
  public final Button okButton;

  /**
   * Null until setTitle runs; nothing in this class checks for empty text.
   */
  @Bindable
  protected String mTitle;

  @Bindable
  protected String mSubtitle;

  /**
   * Holds text, unlike the okButton field, which holds the Button view itself.
   */
  @Bindable
  protected String mButtonTitle;

  protected DialogTitleSubtitleRoundedSingleButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button okButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.okButton = okButton;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    // Returns the stored title as is, with null meaning it was never set.
    return mTitle;
  }

  public abstract void setSubtitle(@Nullable String subtitle);

  @Nullable
  public String getSubtitle() {
    return mSubtitle;
  }

  public abstract void setButtonTitle(@Nullable String buttonTitle);

  @Nullable
  public String getButtonTitle() {
    return mButtonTitle;
  }

  @NonNull
  public static DialogTitleSubtitleRoundedSingleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component and the caller's parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTitleSubtitleRoundedSingleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths end in ViewDataBinding.inflateInternal with this layout id.
    return ViewDataBinding.<DialogTitleSubtitleRoundedSingleButtonBinding>inflateInternal(inflater, R.layout.dialog_title_subtitle_rounded_single_button, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTitleSubtitleRoundedSingleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTitleSubtitleRoundedSingleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflate: no parent, and attachToRoot is false.
    return ViewDataBinding.<DialogTitleSubtitleRoundedSingleButtonBinding>inflateInternal(inflater, R.layout.dialog_title_subtitle_rounded_single_button, null, false, component);
  }

  @NonNull
  public static DialogTitleSubtitleRoundedSingleButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTitleSubtitleRoundedSingleButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view and narrows the result to this type.
    return (DialogTitleSubtitleRoundedSingleButtonBinding)bind(component, view, R.layout.dialog_title_subtitle_rounded_single_button);
  }
}
