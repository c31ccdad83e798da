/*
 * Typed holder for the fragment_diabetes_calendar layout: a toolbar, a MaterialCalendarView, a
 * RecyclerView inside a SwipeRefreshLayout and their containers, plus one nullable
 * DiabetesCalendarViewModel variable. The subclass locates the nine views and hands them to the
 * constructor, which keeps them in final fields. Storing the model is left to the abstract
 * setViewModel, and getViewModel only reads it back. Each inflate overload reaches inflateInternal
 * with this layout id, and each bind overload reaches the framework's bind, using the default
 * component when none is given.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.tellalio.android.argus.R;
import com.tellalio.android.argus.diabetesCalendar.DiabetesCalendarViewModel;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

/**
 * Data-binding base for the fragment_diabetes_calendar layout. The views are fixed at
 * construction; FragmentDiabetesCalendarBindingImpl sets the variables.
 */
public abstract class FragmentDiabetesCalendarBinding extends ViewDataBinding {
  /**
   * The fields are public and final, so fragments reach the views directly, and each reference
   * stays the one passed at construction.
   */
  @NonNull
  public final LinearLayout calendarContainer;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialCalendarView dayOfWeekCalendarView;

  @NonNull
  public final RecyclerView diabetesPlans;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshView;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final XMLTypefaceTextView toolbarMonthName;

  @NonNull
  public final CenteredCustomFontView toolbarProfileIcon;

  @NonNull
  public final XMLTypefaceTextView toolbarTextViewTitle;

  /**
   * The subclass's setViewModel writes this field, so it is null until that call.
   */
  @Bindable
  protected DiabetesCalendarViewModel mViewModel;

  /**
   * The parameters follow the fields in alphabetical order of their names. Because two are
   * ConstraintLayout and two are XMLTypefaceTextView, a subclass that swapped either pair would
   * still compile but bind the wrong view.
   */
  protected FragmentDiabetesCalendarBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout calendarContainer, ConstraintLayout container,
      MaterialCalendarView dayOfWeekCalendarView, RecyclerView diabetesPlans,
      SwipeRefreshLayout swipeRefreshView, ConstraintLayout toolbar,
      XMLTypefaceTextView toolbarMonthName, CenteredCustomFontView toolbarProfileIcon,
      XMLTypefaceTextView toolbarTextViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarContainer = calendarContainer;
    this.container = container;
    this.dayOfWeekCalendarView = dayOfWeekCalendarView;
    this.diabetesPlans = diabetesPlans;
    this.swipeRefreshView = swipeRefreshView;
    this.toolbar = toolbar;
    this.toolbarMonthName = toolbarMonthName;
    this.toolbarProfileIcon = toolbarProfileIcon;
    this.toolbarTextViewTitle = toolbarTextViewTitle;
  }

  /**
   * The subclass implements this method, so how a new model reaches the views depends on it.
   */
  public abstract void setViewModel(@Nullable DiabetesCalendarViewModel viewModel);

  @Nullable
  public DiabetesCalendarViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDiabetesCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // It supplies DataBindingUtil's default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiabetesCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDiabetesCalendarBinding>inflateInternal(inflater, R.layout.fragment_diabetes_calendar, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDiabetesCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiabetesCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the caller must attach the returned root
    // itself.
    return ViewDataBinding.<FragmentDiabetesCalendarBinding>inflateInternal(inflater, R.layout.fragment_diabetes_calendar, null, false, component);
  }

  @NonNull
  public static FragmentDiabetesCalendarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDiabetesCalendarBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, which assumes the view came from
    // fragment_diabetes_calendar.
    return (FragmentDiabetesCalendarBinding)bind(component, view, R.layout.fragment_diabetes_calendar);
  }
}
