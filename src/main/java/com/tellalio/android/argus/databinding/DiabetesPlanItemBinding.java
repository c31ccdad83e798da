/*
 * Holds typed references to the views of the diabetes_plan_item layout and provides the static
 * ways to get one. Every inflate overload ends in ViewDataBinding.inflateInternal with that layout
 * id. Every bind overload wraps a view that was already inflated. Both return the concrete
 * subclass the data-binding library picks for the layout, and that subclass fills the final fields
 * through the protected constructor. The shorter overloads pass DataBindingUtil's default
 * component, and the deprecated ones take an explicit component.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.CenteredCustomFontView;

public abstract class DiabetesPlanItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cardShadowShapeView;

  @NonNull
  public final ConstraintLayout cardShadowView;

  @NonNull
  public final ImageView completionIndicator;

  @NonNull
  public final ImageView gbCellDot1;

  @NonNull
  public final ImageView gbCellDot2;

  @NonNull
  public final LinearLayout itemDotView;

  @NonNull
  public final CenteredCustomFontView itemIcon;

  @NonNull
  public final LinearLayout progressLayout;

  /**
   * This is the binding of the included show-details layout, not a plain view. The icon and text
   * inside it are reached through its own fields.
   */
  @NonNull
  public final DiabetesShowDetailsButtonBinding showDetailsButton;

  /**
   * The subclass locates the views and passes them in, and this constructor only stores them.
   * _localFieldCount tells the base class how many observable fields the subclass watches;
   * DiabetesPlanItemBindingImpl passes 0.
   */
  protected DiabetesPlanItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cardShadowShapeView, ConstraintLayout cardShadowView,
      ImageView completionIndicator, ImageView gbCellDot1, ImageView gbCellDot2,
      LinearLayout itemDotView, CenteredCustomFontView itemIcon, LinearLayout progressLayout,
      DiabetesShowDetailsButtonBinding showDetailsButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardShadowShapeView = cardShadowShapeView;
    this.cardShadowView = cardShadowView;
    this.completionIndicator = completionIndicator;
    this.gbCellDot1 = gbCellDot1;
    this.gbCellDot2 = gbCellDot2;
    this.itemDotView = itemDotView;
    this.itemIcon = itemIcon;
    this.progressLayout = progressLayout;
    this.showDetailsButton = showDetailsButton;
  }

  @NonNull
  public static DiabetesPlanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes whatever component was set through DataBindingUtil.setDefaultComponent, or null if
    // none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiabetesPlanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DiabetesPlanItemBinding>inflateInternal(inflater, R.layout.diabetes_plan_item, root, attachToRoot, component);
  }

  @NonNull
  public static DiabetesPlanItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiabetesPlanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the item gets no layout params from a container until a caller
    // adds it to one.
    return ViewDataBinding.<DiabetesPlanItemBinding>inflateInternal(inflater, R.layout.diabetes_plan_item, null, false, component);
  }

  public static DiabetesPlanItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiabetesPlanItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call is given this layout id, and the cast relies on the view having been
    // inflated from diabetes_plan_item.
    return (DiabetesPlanItemBinding)bind(component, view, R.layout.diabetes_plan_item);
  }
}
