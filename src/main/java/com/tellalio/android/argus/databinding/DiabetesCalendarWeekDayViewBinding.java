/*
 * Declares the typed handle for the diabetes_calendar_week_day_view layout. It holds the dayName
 * and dayNumber text views, captured once in the constructor, and four nullable variables:
 * isCurrent, weekDayText, completionPercentage and weekDayNumber. The setters are abstract, so
 * storing a value and refreshing the views is up to the subclass, and each getter returns its
 * stored field, which stays null until its setter runs. All static factories resolve to
 * R.layout.diabetes_calendar_week_day_view, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellalio.android.argus.R;

/**
 * Data-binding base for the diabetes_calendar_week_day_view layout. The views are fixed at
 * construction; DiabetesCalendarWeekDayViewBindingImpl sets the variables.
 */
public abstract class DiabetesCalendarWeekDayViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView dayName;

  @NonNull
  public final TextView dayNumber;

  /**
   * A boxed Boolean holds three states: true, false, or not yet set (null).
   */
  @Bindable
  protected Boolean mIsCurrent;

  @Bindable
  protected String mWeekDayText;

  /**
   * This class enforces no range; getCompletionPercentage returns whatever the subclass stored, or
   * null.
   */
  @Bindable
  protected Integer mCompletionPercentage;

  /**
   * Kept apart from mWeekDayText, so the numeric day and its text can be set separately.
   */
  @Bindable
  protected Integer mWeekDayNumber;

  protected DiabetesCalendarWeekDayViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView dayName, TextView dayNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dayName = dayName;
    this.dayNumber = dayNumber;
  }

  public abstract void setIsCurrent(@Nullable Boolean isCurrent);

  /**
   * Returns the boxed value as stored. Unboxing a null result to boolean throws
   * NullPointerException.
   */
  @Nullable
  public Boolean getIsCurrent() {
    return mIsCurrent;
  }

  public abstract void setWeekDayText(@Nullable String weekDayText);

  @Nullable
  public String getWeekDayText() {
    return mWeekDayText;
  }

  public abstract void setCompletionPercentage(@Nullable Integer completionPercentage);

  @Nullable
  public Integer getCompletionPercentage() {
    return mCompletionPercentage;
  }

  public abstract void setWeekDayNumber(@Nullable Integer weekDayNumber);

  @Nullable
  public Integer getWeekDayNumber() {
    return mWeekDayNumber;
  }

  @NonNull
  public static DiabetesCalendarWeekDayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiabetesCalendarWeekDayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload with a parent ends here. When attachToRoot is true, the inflated
    // layout is added to root.
    return ViewDataBinding.<DiabetesCalendarWeekDayViewBinding>inflateInternal(inflater, R.layout.diabetes_calendar_week_day_view, root, attachToRoot, component);
  }

  @NonNull
  public static DiabetesCalendarWeekDayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiabetesCalendarWeekDayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root has no parent and the caller must place
    // it.
    return ViewDataBinding.<DiabetesCalendarWeekDayViewBinding>inflateInternal(inflater, R.layout.diabetes_calendar_week_day_view, null, false, component);
  }

  @NonNull
  public static DiabetesCalendarWeekDayViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiabetesCalendarWeekDayViewBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view that is already inflated; the generic result of bind is cast to this type.
    return (DiabetesCalendarWeekDayViewBinding)bind(component, view, R.layout.diabetes_calendar_week_day_view);
  }
}
