/*
 * Typed holder for the gb_categories_item layout, which has a text view, an icon view and a
 * ConstraintLayout, plus two nullable variables: a LogCategory and a LoggingViewModel. The
 * constructor keeps the views that the subclass located. Each variable has an abstract setter that
 * the subclass implements and a getter that returns the protected field. Both variables are
 * independent, so either may be null while the other is set. The inflate and bind overloads all
 * target the gb_categories_item layout id and fall back to DataBindingUtil's default component.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.v3logger.LogCategory;
import com.tellalio.android.argus.v3logger.LoggingViewModel;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

/**
 * Data-binding base for the gb_categories_item layout. The views are fixed at construction;
 * GbCategoriesItemBindingImpl sets the variables.
 */
public abstract class GbCategoriesItemBinding extends ViewDataBinding {
  /**
   * The fields are public and final, so callers reach the views directly, and each reference is
   * fixed at construction.
   */
  @NonNull
  public final XMLTypefaceTextView categoryText;

  @NonNull
  public final CenteredCustomFontView imageIcon;

  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * The subclass's setLogCategory writes this field, and getLogCategory returns null until it
   * does.
   */
  @Bindable
  protected LogCategory mLogCategory;

  /**
   * The field is null until the subclass's setViewModel runs, independently of mLogCategory.
   */
  @Bindable
  protected LoggingViewModel mViewModel;

  protected GbCategoriesItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XMLTypefaceTextView categoryText, CenteredCustomFontView imageIcon,
      ConstraintLayout mainLayout) {
    // The three views have different types, so passing the arguments in the wrong order fails at
    // compile time instead of binding the wrong view.
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryText = categoryText;
    this.imageIcon = imageIcon;
    this.mainLayout = mainLayout;
  }

  /**
   * The subclass implements this setter, and it decides whether setting the category also
   * schedules a rebind.
   */
  public abstract void setLogCategory(@Nullable LogCategory logCategory);

  @Nullable
  public LogCategory getLogCategory() {
    return mLogCategory;
  }

  public abstract void setViewModel(@Nullable LoggingViewModel viewModel);

  @Nullable
  public LoggingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static GbCategoriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // It fills in DataBindingUtil's default component and delegates to the deprecated
    // four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GbCategoriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GbCategoriesItemBinding>inflateInternal(inflater, R.layout.gb_categories_item, root, attachToRoot, component);
  }

  @NonNull
  public static GbCategoriesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GbCategoriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the inflated item is returned detached.
    return ViewDataBinding.<GbCategoriesItemBinding>inflateInternal(inflater, R.layout.gb_categories_item, null, false, component);
  }

  @NonNull
  public static GbCategoriesItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GbCategoriesItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from gb_categories_item.
    return (GbCategoriesItemBinding)bind(component, view, R.layout.gb_categories_item);
  }
}
