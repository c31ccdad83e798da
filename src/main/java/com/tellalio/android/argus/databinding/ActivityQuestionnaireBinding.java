/*
 * Gives typed access to the questionnaire screen's fragment container, back and next buttons and
 * close icon, plus a ClientQuestionnaireViewModel. ActivityQuestionnaireBindingImpl supplies these
 * views from fixed slots of its bindings array and implements setViewModel by only storing the
 * model. inflate and bind overloads route to ViewDataBinding helpers with the
 * activity_questionnaire layout id.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.client_questionnaire.ClientQuestionnaireViewModel;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

/**
 * Data-binding base for the activity_questionnaire layout. The views are fixed at construction;
 * ActivityQuestionnaireBindingImpl sets the variables.
 */
public abstract class ActivityQuestionnaireBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout activityWithFragmentContainer;

  @NonNull
  public final XMLTypefaceTextView backButton;

  @NonNull
  public final XMLTypefaceTextView nextButton;

  @NonNull
  public final CenteredCustomFontView toolbarCross;

  /**
   * ActivityQuestionnaireBindingImpl stores the model here without scheduling a rebind, so setting
   * it changes no view.
   */
  @Bindable
  protected ClientQuestionnaireViewModel mViewModel;

  protected ActivityQuestionnaireBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout activityWithFragmentContainer, XMLTypefaceTextView backButton,
      XMLTypefaceTextView nextButton, CenteredCustomFontView toolbarCross) {
    // The Impl passes 0 as the local field count, so no observable field is tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityWithFragmentContainer = activityWithFragmentContainer;
    this.backButton = backButton;
    this.nextButton = nextButton;
    this.toolbarCross = toolbarCross;
  }

  public abstract void setViewModel(@Nullable ClientQuestionnaireViewModel viewModel);

  @Nullable
  public ClientQuestionnaireViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingUtil component, or null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unless attachToRoot is true, root only supplies layout params for the inflated view.
    return ViewDataBinding.<ActivityQuestionnaireBinding>inflateInternal(inflater, R.layout.activity_questionnaire, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the root has no container layout params.
    return ViewDataBinding.<ActivityQuestionnaireBinding>inflateInternal(inflater, R.layout.activity_questionnaire, null, false, component);
  }

  @NonNull
  public static ActivityQuestionnaireBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuestionnaireBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of an activity_questionnaire layout. The general binding is cast to this
    // type.
    return (ActivityQuestionnaireBinding)bind(component, view, R.layout.activity_questionnaire);
  }
}
