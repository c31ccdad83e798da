/*
 * Holds the views of the health-records screen (a list, its surrounding layout and a toolbar with
 * back arrow and title) together with a ClientQuestionnaireViewModel. Every inflate and bind
 * overload ends in a ViewDataBinding helper with the activity_health_records layout id. The
 * overloads without a component fetch the default one first. View references are set once in the
 * constructor. The model is the only state that changes, through the subclass's setViewModel.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.client_questionnaire.ClientQuestionnaireViewModel;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

/**
 * Data-binding base for the activity_health_records layout. The views are fixed at construction;
 * ActivityHealthRecordsBindingImpl sets the variables.
 */
public abstract class ActivityHealthRecordsBinding extends ViewDataBinding {
  /**
   * As with any RecyclerView, it shows no rows until the caller gives it an adapter and a layout
   * manager.
   */
  @NonNull
  public final RecyclerView healthRecordView;

  @NonNull
  public final RelativeLayout recyclerViewLayout;

  @NonNull
  public final CenteredCustomFontView toolbarBackArrow;

  /**
   * This is the appcompat Toolbar, so it can be passed to an AppCompatActivity's
   * setSupportActionBar.
   */
  @NonNull
  public final Toolbar toolbarMain;

  @NonNull
  public final XMLTypefaceTextView toolbarTextViewTitle;

  /**
   * Null until setViewModel runs. The same model type is used by the questionnaire screen binding.
   */
  @Bindable
  protected ClientQuestionnaireViewModel mViewModel;

  protected ActivityHealthRecordsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView healthRecordView, RelativeLayout recyclerViewLayout,
      CenteredCustomFontView toolbarBackArrow, Toolbar toolbarMain,
      XMLTypefaceTextView toolbarTextViewTitle) {
    // The local field count tells ViewDataBinding how many observable fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.healthRecordView = healthRecordView;
    this.recyclerViewLayout = recyclerViewLayout;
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
  public static ActivityHealthRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, or null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHealthRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false gives the view the parent's layout params without
    // adding it to the parent.
    return ViewDataBinding.<ActivityHealthRecordsBinding>inflateInternal(inflater, R.layout.activity_health_records, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHealthRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHealthRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the root lacks container layout params.
    return ViewDataBinding.<ActivityHealthRecordsBinding>inflateInternal(inflater, R.layout.activity_health_records, null, false, component);
  }

  @NonNull
  public static ActivityHealthRecordsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHealthRecordsBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of an activity_health_records layout. The general binding from
    // ViewDataBinding.bind is cast to this type.
    return (ActivityHealthRecordsBinding)bind(component, view, R.layout.activity_health_records);
  }
}
