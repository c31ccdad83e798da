/*
 * Typed holder for the fragment_reminder_settings layout: a TimePicker, a CheckBox, two
 * RelativeLayouts and four text views, plus one nullable DiabetesCalendarViewModel variable. The
 * subclass finds the eight views and passes them to the constructor, which keeps them in public
 * final fields. Storing the model goes through the abstract setViewModel, and getViewModel reads
 * it back. Every inflate and bind overload resolves to the fragment_reminder_settings layout id,
 * and the component-less forms fill in DataBindingUtil's default component.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.diabetesCalendar.DiabetesCalendarViewModel;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

/**
 * Data-binding base for the fragment_reminder_settings layout. The views are fixed at
 * construction; FragmentReminderSettingsBindingImpl sets the variables.
 */
public abstract class FragmentReminderSettingsBinding extends ViewDataBinding {
  /**
   * The fields are public and final, so callers use the views directly, and the references never
   * change after construction.
   */
  @NonNull
  public final XMLTypefaceTextView atWhatTime;

  @NonNull
  public final XMLTypefaceTextView dailtTitle;

  @NonNull
  public final XMLTypefaceTextView dailyReminderText;

  @NonNull
  public final RelativeLayout healthRecordLayout;

  @NonNull
  public final RelativeLayout timeLayoutView;

  @NonNull
  public final TimePicker timePicker;

  @NonNull
  public final XMLTypefaceTextView timeValue;

  @NonNull
  public final CheckBox toggleButton;

  /**
   * The field stays null until the subclass's setViewModel stores a model.
   */
  @Bindable
  protected DiabetesCalendarViewModel mViewModel;

  /**
   * The parameters follow the fields in alphabetical order of their names. Four share
   * XMLTypefaceTextView and two share RelativeLayout, so a reordered argument of the same type
   * would compile and bind the wrong view.
   */
  protected FragmentReminderSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, XMLTypefaceTextView atWhatTime, XMLTypefaceTextView dailtTitle,
      XMLTypefaceTextView dailyReminderText, RelativeLayout healthRecordLayout,
      RelativeLayout timeLayoutView, TimePicker timePicker, XMLTypefaceTextView timeValue,
      CheckBox toggleButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.atWhatTime = atWhatTime;
    this.dailtTitle = dailtTitle;
    this.dailyReminderText = dailyReminderText;
    this.healthRecordLayout = healthRecordLayout;
    this.timeLayoutView = timeLayoutView;
    this.timePicker = timePicker;
    this.timeValue = timeValue;
    this.toggleButton = toggleButton;
  }

  /**
   * The subclass implements this method, and it decides how the model change reaches the views.
   */
  public abstract void setViewModel(@Nullable DiabetesCalendarViewModel viewModel);

  @Nullable
  public DiabetesCalendarViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentReminderSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // It supplies the default component and forwards to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReminderSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentReminderSettingsBinding>inflateInternal(inflater, R.layout.fragment_reminder_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReminderSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReminderSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned root is not attached.
    return ViewDataBinding.<FragmentReminderSettingsBinding>inflateInternal(inflater, R.layout.fragment_reminder_settings, null, false, component);
  }

  @NonNull
  public static FragmentReminderSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReminderSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_reminder_settings.
    return (FragmentReminderSettingsBinding)bind(component, view, R.layout.fragment_reminder_settings);
  }
}
