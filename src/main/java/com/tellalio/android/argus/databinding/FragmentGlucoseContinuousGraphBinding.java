/*
 * Binds the continuous glucose graph layout: a date display, two views held only as plain View, a
 * LineChart from the MPAndroidChart library and a nested GraphScrubBinding for the value preview.
 * bind looks each id up in turn, wraps the preview view in its own binding, and throws an
 * exception naming the first id that is missing.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;
import com.github.mikephil.charting.charts.LineChart;

public final class FragmentGlucoseContinuousGraphBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XMLTypefaceTextView dateValue;

  @NonNull
  public final LinearLayout dateView;

  /**
   * Held as a plain View, so any view class found under this id satisfies bind; the same holds for
   * fragmentPadding.
   */
  @NonNull
  public final View fragmentDivider;

  @NonNull
  public final View fragmentPadding;

  @NonNull
  public final LineChart lineChart;

  /**
   * Holds a nested binding rather than a view, built by GraphScrubBinding.bind from the view found
   * under value_preview.
   */
  @NonNull
  public final GraphScrubBinding valuePreview;

  private FragmentGlucoseContinuousGraphBinding(@NonNull ConstraintLayout rootView,
      @NonNull XMLTypefaceTextView dateValue, @NonNull LinearLayout dateView,
      @NonNull View fragmentDivider, @NonNull View fragmentPadding,
      @NonNull LineChart lineChart, @NonNull GraphScrubBinding valuePreview) {
    this.rootView = rootView;
    this.dateValue = dateValue;
    this.dateView = dateView;
    this.fragmentDivider = fragmentDivider;
    this.fragmentPadding = fragmentPadding;
    this.lineChart = lineChart;
    this.valuePreview = valuePreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGlucoseContinuousGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGlucoseContinuousGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, but attaching waits for the check below, so bind
    // receives the layout's root.
    View root = inflater.inflate(R.layout.fragment_glucose_continuous_graph, parent, false);
    // When true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGlucoseContinuousGraphBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.dateValue;
      XMLTypefaceTextView dateValue = ViewBindings.findChildViewById(rootView, id);
      if (dateValue == null) {
        break missingId;
      }

      id = R.id.dateView;
      LinearLayout dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.fragment_divider;
      View fragmentDivider = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDivider == null) {
        break missingId;
      }

      id = R.id.fragment_padding;
      View fragmentPadding = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPadding == null) {
        break missingId;
      }

      id = R.id.line_chart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.value_preview;
      // The preview is found as a plain View first, so a missing preview is reported as
      // value_preview by the check below before anything is handed to GraphScrubBinding.bind.
      View valuePreview = ViewBindings.findChildViewById(rootView, id);
      if (valuePreview == null) {
        break missingId;
      }
      GraphScrubBinding binding_valuePreview = GraphScrubBinding.bind(valuePreview);

      // The ConstraintLayout cast happens only here, after every lookup has succeeded.
      return new FragmentGlucoseContinuousGraphBinding((ConstraintLayout) rootView, dateValue,
          dateView, fragmentDivider, fragmentPadding, lineChart, binding_valuePreview);
    }
    // Reached only by a break; id is the last one assigned, which is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
