/*
 * Holds typed references to the views of the fragment_blood_sugar_graph layout: a title, a month
 * label and a CombinedChart from the charting library, under a RelativeLayout root. inflate
 * creates the tree, attaches it only on request and passes it to bind. bind resolves the three
 * children in order and throws a NullPointerException naming the first id that is absent.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;
import com.github.mikephil.charting.charts.CombinedChart;

public final class FragmentBloodSugarGraphBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final XMLTypefaceTextView bloodSugarCharTitle;

  @NonNull
  public final TextView currentMonth;

  @NonNull
  public final CombinedChart scatterChart;

  private FragmentBloodSugarGraphBinding(@NonNull RelativeLayout rootView,
      @NonNull XMLTypefaceTextView bloodSugarCharTitle, @NonNull TextView currentMonth,
      @NonNull CombinedChart scatterChart) {
    this.rootView = rootView;
    this.bloodSugarCharTitle = bloodSugarCharTitle;
    this.currentMonth = currentMonth;
    this.scatterChart = scatterChart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a parent.
   */
  @NonNull
  public static FragmentBloodSugarGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBloodSugarGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_blood_sugar_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any view is accepted, but it must be this layout's RelativeLayout root for the final cast to
   * succeed.
   */
  @NonNull
  public static FragmentBloodSugarGraphBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches below the root. The first null result breaks out and leaves its
    // id in id for the error message.
    missingId: {
      id = R.id.blood_sugar_char_title;
      XMLTypefaceTextView bloodSugarCharTitle = ViewBindings.findChildViewById(rootView, id);
      if (bloodSugarCharTitle == null) {
        break missingId;
      }

      id = R.id.current_month;
      TextView currentMonth = ViewBindings.findChildViewById(rootView, id);
      if (currentMonth == null) {
        break missingId;
      }

      id = R.id.scatter_chart;
      CombinedChart scatterChart = ViewBindings.findChildViewById(rootView, id);
      if (scatterChart == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed.
      return new FragmentBloodSugarGraphBinding((RelativeLayout) rootView, bloodSugarCharTitle,
          currentMonth, scatterChart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
