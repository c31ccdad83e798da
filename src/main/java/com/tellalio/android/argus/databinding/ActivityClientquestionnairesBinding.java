/*
 * Holds the views and the ClientQuestionnaireViewModel variable of the multi-page questionnaire
 * screen: a ViewPager for the pages, back and next buttons, the llDots LinearLayout, the toolbar
 * with back arrow and title, and a ConstraintLayout rootView. Views are handed in once through the
 * constructor and kept in final fields; the variable is read by getViewModel but written only by
 * the abstract setViewModel. Every factory goes to ViewDataBinding with
 * R.layout.activity_clientquestionnaires, the overloads without a component filling in
 * DataBindingUtil.getDefaultComponent().
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.client_questionnaire.ClientQuestionnaireViewModel;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

/**
 * Data-binding base for the activity_clientquestionnaires layout. The views are fixed at
 * construction; ActivityClientquestionnairesBindingImpl sets the variables.
 */
public abstract class ActivityClientquestionnairesBinding extends ViewDataBinding {
  @NonNull
  public final XMLTypefaceTextView backButton;

  @NonNull
  public final LinearLayout llDots;

  @NonNull
  public final XMLTypefaceTextView nextButton;

  /**
   * rootView is a field of this class, distinct from ViewDataBinding's getRoot() method.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CenteredCustomFontView toolbarBackArrow;

  @NonNull
  public final Toolbar toolbarMain;

  @NonNull
  public final TextView toolbarTextViewTitle;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Stays null until setViewModel's implementation stores a model.
   */
  @Bindable
  protected ClientQuestionnaireViewModel mViewModel;

  protected ActivityClientquestionnairesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, XMLTypefaceTextView backButton, LinearLayout llDots,
      XMLTypefaceTextView nextButton, ConstraintLayout rootView,
      CenteredCustomFontView toolbarBackArrow, Toolbar toolbarMain, TextView toolbarTextViewTitle,
      ViewPager viewpager) {
    // super must run first; it receives _localFieldCount unchanged, then the eight views are
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.llDots = llDots;
    this.nextButton = nextButton;
    this.rootView = rootView;
    this.toolbarBackArrow = toolbarBackArrow;
    this.toolbarMain = toolbarMain;
    this.toolbarTextViewTitle = toolbarTextViewTitle;
    this.viewpager = viewpager;
  }

  public abstract void setViewModel(@Nullable ClientQuestionnaireViewModel viewModel);

  @Nullable
  public ClientQuestionnaireViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityClientquestionnairesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller attaches the
    // returned root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClientquestionnairesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityClientquestionnairesBinding>inflateInternal(inflater, R.layout.activity_clientquestionnaires, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityClientquestionnairesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClientquestionnairesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the tree is built detached.
    return ViewDataBinding.<ActivityClientquestionnairesBinding>inflateInternal(inflater, R.layout.activity_clientquestionnaires, null, false, component);
  }

  @NonNull
  public static ActivityClientquestionnairesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClientquestionnairesBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts what ViewDataBinding.bind returns for this layout id, so view must be the root of
    // activity_clientquestionnaires.
    return (ActivityClientquestionnairesBinding)bind(component, view, R.layout.activity_clientquestionnaires);
  }
}
