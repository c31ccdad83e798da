/*
 * Binds the fragment_glucose_continuous_stats layout to typed fields, so callers reach its
 * ConstraintLayout root and fourteen child views without looking each one up again. Either inflate
 * overload builds the view tree and passes it to bind. bind resolves every child once and hands
 * them all to the private constructor. bind can also be called directly on a tree that was
 * inflated elsewhere. An instance holds only these final references, so it stays tied to the one
 * tree it was built from.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;

/**
 * The root is kept private and reached only through getRoot, while the children are public final
 * fields set once in the constructor.
 */
public final class FragmentGlucoseContinuousStatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XMLTypefaceTextView averageTitle;

  @NonNull
  public final XMLTypefaceTextView averageUnit;

  @NonNull
  public final XMLTypefaceTextView averageValue;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout containerAverage;

  @NonNull
  public final ConstraintLayout containerMax;

  @NonNull
  public final ConstraintLayout containerMin;

  /**
   * Typed as a plain View, so only base View operations are available on it without a cast.
   */
  @NonNull
  public final View fragmentDivider;

  @NonNull
  public final XMLTypefaceTextView maxTitle;

  @NonNull
  public final XMLTypefaceTextView maxUnit;

  @NonNull
  public final XMLTypefaceTextView maxValue;

  @NonNull
  public final XMLTypefaceTextView minTitle;

  @NonNull
  public final XMLTypefaceTextView minUnit;

  @NonNull
  public final XMLTypefaceTextView minValue;

  /**
   * Private, so that instances come only from bind, which has already checked each argument for
   * null; no check is repeated here.
   */
  private FragmentGlucoseContinuousStatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull XMLTypefaceTextView averageTitle, @NonNull XMLTypefaceTextView averageUnit,
      @NonNull XMLTypefaceTextView averageValue, @NonNull ConstraintLayout container,
      @NonNull ConstraintLayout containerAverage, @NonNull ConstraintLayout containerMax,
      @NonNull ConstraintLayout containerMin, @NonNull View fragmentDivider,
      @NonNull XMLTypefaceTextView maxTitle, @NonNull XMLTypefaceTextView maxUnit,
      @NonNull XMLTypefaceTextView maxValue, @NonNull XMLTypefaceTextView minTitle,
      @NonNull XMLTypefaceTextView minUnit, @NonNull XMLTypefaceTextView minValue) {
    this.rootView = rootView;
    this.averageTitle = averageTitle;
    this.averageUnit = averageUnit;
    this.averageValue = averageValue;
    this.container = container;
    this.containerAverage = containerAverage;
    this.containerMax = containerMax;
    this.containerMin = containerMin;
    this.fragmentDivider = fragmentDivider;
    this.maxTitle = maxTitle;
    this.maxUnit = maxUnit;
    this.maxValue = maxValue;
    this.minTitle = minTitle;
    this.minUnit = minUnit;
    this.minValue = minValue;
  }

  /**
   * Narrows the View return type of the ViewBinding interface to ConstraintLayout, so callers need
   * no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the layout_ attributes on the layout's root element have no parent to
   * build layout params from until the view is added to one.
   */
  @NonNull
  public static FragmentGlucoseContinuousStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGlucoseContinuousStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. A parent, when given, only supplies layout params; attaching is done by the addView
    // below.
    View root = inflater.inflate(R.layout.fragment_glucose_continuous_stats, parent, false);
    // Precondition: parent must not be null when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws instead of returning a partly filled binding. rootView must be a ConstraintLayout, or
   * the cast in the return throws ClassCastException.
   */
  @NonNull
  public static FragmentGlucoseContinuousStatsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the ID it searched
    // for, which skips the return and falls through to the error path.
    missingId: {
      id = R.id.averageTitle;
      XMLTypefaceTextView averageTitle = ViewBindings.findChildViewById(rootView, id);
      if (averageTitle == null) {
        break missingId;
      }

      id = R.id.averageUnit;
      XMLTypefaceTextView averageUnit = ViewBindings.findChildViewById(rootView, id);
      if (averageUnit == null) {
        break missingId;
      }

      id = R.id.averageValue;
      XMLTypefaceTextView averageValue = ViewBindings.findChildViewById(rootView, id);
      if (averageValue == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.containerAverage;
      ConstraintLayout containerAverage = ViewBindings.findChildViewById(rootView, id);
      if (containerAverage == null) {
        break missingId;
      }

      id = R.id.containerMax;
      ConstraintLayout containerMax = ViewBindings.findChildViewById(rootView, id);
      if (containerMax == null) {
        break missingId;
      }

      id = R.id.containerMin;
      ConstraintLayout containerMin = ViewBindings.findChildViewById(rootView, id);
      if (containerMin == null) {
        break missingId;
      }

      id = R.id.fragment_divider;
      View fragmentDivider = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDivider == null) {
        break missingId;
      }

      id = R.id.maxTitle;
      XMLTypefaceTextView maxTitle = ViewBindings.findChildViewById(rootView, id);
      if (maxTitle == null) {
        break missingId;
      }

      id = R.id.maxUnit;
      XMLTypefaceTextView maxUnit = ViewBindings.findChildViewById(rootView, id);
      if (maxUnit == null) {
        break missingId;
      }

      id = R.id.maxValue;
      XMLTypefaceTextView maxValue = ViewBindings.findChildViewById(rootView, id);
      if (maxValue == null) {
        break missingId;
      }

      id = R.id.minTitle;
      XMLTypefaceTextView minTitle = ViewBindings.findChildViewById(rootView, id);
      if (minTitle == null) {
        break missingId;
      }

      id = R.id.minUnit;
      XMLTypefaceTextView minUnit = ViewBindings.findChildViewById(rootView, id);
      if (minUnit == null) {
        break missingId;
      }

      id = R.id.minValue;
      XMLTypefaceTextView minValue = ViewBindings.findChildViewById(rootView, id);
      if (minValue == null) {
        break missingId;
      }

      return new FragmentGlucoseContinuousStatsBinding((ConstraintLayout) rootView, averageTitle,
          averageUnit, averageValue, container, containerAverage, containerMax, containerMin,
          fragmentDivider, maxTitle, maxUnit, maxValue, minTitle, minUnit, minValue);
    }
    // Example: if averageTitle and averageUnit resolve but averageValue does not, id equals
    // R.id.averageValue here, and the message ends with the full resource name of averageValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
