/*
 * Holds the views and the ClientQuestionnaireViewModel variable of the questionnaire get-started
 * screen: a toolbar with back arrow and title, an image, title and description texts, and a
 * get-started button. The constructor receives each view and fixes it in a final field, while the
 * variable is only read here and written through the abstract setViewModel. All factory methods
 * end in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_clientquestionnaire_getstarted, the overloads without a component supplying
 * DataBindingUtil.getDefaultComponent().
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.client_questionnaire.ClientQuestionnaireViewModel;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

/**
 * Data-binding base for the activity_clientquestionnaire_getstarted layout. The views are fixed at
 * construction; ActivityClientquestionnaireGetstartedBindingImpl sets the variables.
 */
public abstract class ActivityClientquestionnaireGetstartedBinding extends ViewDataBinding {
  /**
   * Non-null final view fields: the layout must contain each of these views, and they never change
   * after construction.
   */
  @NonNull
  public final XMLTypefaceTextView getstartedbtn;

  @NonNull
  public final ImageView image;

  @NonNull
  public final XMLTypefaceTextView questionnaireDescription;

  @NonNull
  public final XMLTypefaceTextView questionnaireTitle;

  @NonNull
  public final CenteredCustomFontView toolbarBackArrow;

  @NonNull
  public final Toolbar toolbarMain;

  @NonNull
  public final TextView toolbarTextViewTitle;

  /**
   * Null until setViewModel's implementation assigns it; getViewModel only reads it.
   */
  @Bindable
  protected ClientQuestionnaireViewModel mViewModel;

  protected ActivityClientquestionnaireGetstartedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, XMLTypefaceTextView getstartedbtn, ImageView image,
      XMLTypefaceTextView questionnaireDescription, XMLTypefaceTextView questionnaireTitle,
      CenteredCustomFontView toolbarBackArrow, Toolbar toolbarMain, TextView toolbarTextViewTitle) {
    // The base is initialised first, as Java requires, before the seven view fields are stored;
    // _localFieldCount passes through unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.getstartedbtn = getstartedbtn;
    this.image = image;
    this.questionnaireDescription = questionnaireDescription;
    this.questionnaireTitle = questionnaireTitle;
    this.toolbarBackArrow = toolbarBackArrow;
    this.toolbarMain = toolbarMain;
    this.toolbarTextViewTitle = toolbarTextViewTitle;
  }

  public abstract void setViewModel(@Nullable ClientQuestionnaireViewModel viewModel);

  @Nullable
  public ClientQuestionnaireViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityClientquestionnaireGetstartedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClientquestionnaireGetstartedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityClientquestionnaireGetstartedBinding>inflateInternal(inflater, R.layout.activity_clientquestionnaire_getstarted, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityClientquestionnaireGetstartedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClientquestionnaireGetstartedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent and not attached; the caller adds the binding's root view itself,
    // for example with setContentView.
    return ViewDataBinding.<ActivityClientquestionnaireGetstartedBinding>inflateInternal(inflater, R.layout.activity_clientquestionnaire_getstarted, null, false, component);
  }

  @NonNull
  public static ActivityClientquestionnaireGetstartedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClientquestionnaireGetstartedBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned binding is cast to this type, so view should be the root of
    // activity_clientquestionnaire_getstarted.
    return (ActivityClientquestionnaireGetstartedBinding)bind(component, view, R.layout.activity_clientquestionnaire_getstarted);
  }
}
