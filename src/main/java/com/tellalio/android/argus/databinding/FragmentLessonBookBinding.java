/*
 * Typed holder for the fragment_lesson_book layout, exposing one RecyclerView and a nullable
 * DiabetesCalendarViewModel variable. The subclass finds the list view and passes it to the
 * constructor, which keeps it in a final field. setViewModel is abstract, and getViewModel returns
 * whatever the subclass stored. Every inflate and bind overload is tied to the
 * fragment_lesson_book layout id, and the forms without a component use DataBindingUtil's default
 * one.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.diabetesCalendar.DiabetesCalendarViewModel;

/**
 * Data-binding base for the fragment_lesson_book layout. The views are fixed at construction;
 * FragmentLessonBookBindingImpl sets the variables.
 */
public abstract class FragmentLessonBookBinding extends ViewDataBinding {
  /**
   * It is public and final, so callers attach adapters directly to this list, and the reference
   * never changes after construction.
   */
  @NonNull
  public final RecyclerView diabetesPlans;

  /**
   * The field is null until the subclass's setViewModel stores a model.
   */
  @Bindable
  protected DiabetesCalendarViewModel mViewModel;

  protected FragmentLessonBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView diabetesPlans) {
    // _localFieldCount goes straight to ViewDataBinding as the number of observables the subclass
    // will watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.diabetesPlans = diabetesPlans;
  }

  public abstract void setViewModel(@Nullable DiabetesCalendarViewModel viewModel);

  @Nullable
  public DiabetesCalendarViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLessonBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This delegates with the default component to the deprecated overload that calls
    // inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLessonBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLessonBookBinding>inflateInternal(inflater, R.layout.fragment_lesson_book, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLessonBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLessonBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the inflated root is detached.
    return ViewDataBinding.<FragmentLessonBookBinding>inflateInternal(inflater, R.layout.fragment_lesson_book, null, false, component);
  }

  @NonNull
  public static FragmentLessonBookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLessonBookBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_lesson_book.
    return (FragmentLessonBookBinding)bind(component, view, R.layout.fragment_lesson_book);
  }
}
