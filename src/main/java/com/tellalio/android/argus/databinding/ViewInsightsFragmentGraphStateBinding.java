/*
 * Holds typed references to the views that the graph-state insights layout needs, so callers don't
 * have to look up ids again and again. Either inflate overload inflates
 * R.layout.view_insights_fragment_graph_state and passes the result to bind. bind looks up each of
 * the twenty-seven child ids in a fixed order and stops at the first one it can't find. The
 * private constructor runs only when every lookup has succeeded, so every public field is non-null
 * for the life of the object. The root is not a public field; callers reach it through getRoot.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.github.mikephil.charting.charts.CombinedChart;

/**
 * Only bind creates instances, and the constructor is private, so no caller can build a binding
 * from a partial set of views.
 */
public final class ViewInsightsFragmentGraphStateBinding implements ViewBinding {
  /**
   * This is the layout's top-level view. bind casts it to NestedScrollView only after all child
   * lookups succeed, so a layout with a different root type fails there with ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field below holds the child found under the R.id of the same name. hightableRow
   * keeps its id's lower-case t, so the field and the layout id must be renamed together.
   */
  @NonNull
  public final TableRow bloodGlucoseTableRow;

  @NonNull
  public final TextView chartTitle;

  @NonNull
  public final CombinedChart chartView;

  @NonNull
  public final ImageView downArrow;

  @NonNull
  public final TextView emptyDataMessage;

  @NonNull
  public final ConstraintLayout filtersView;

  @NonNull
  public final ConstraintLayout graphStateContainer;

  @NonNull
  public final ConstraintLayout graphStateTagsPicker;

  @NonNull
  public final TextView graphStateTagsValueView;

  @NonNull
  public final Guideline halfGuideline;

  @NonNull
  public final TextView highPercentage;

  @NonNull
  public final TextView highText;

  @NonNull
  public final TableRow hightableRow;

  @NonNull
  public final TableRow inRangeTableRow;

  @NonNull
  public final TextView lowPercentage;

  @NonNull
  public final TableRow lowTableRow;

  @NonNull
  public final TextView lowText;

  @NonNull
  public final Button measureHeartRate;

  @NonNull
  public final TextView rangePercentage;

  @NonNull
  public final TextView rangeText;

  @NonNull
  public final TableLayout tableView;

  @NonNull
  public final TextView veryHighPercentage;

  @NonNull
  public final TableRow veryHighTableRow;

  @NonNull
  public final TextView veryHighText;

  @NonNull
  public final TextView veryLowPercentage;

  @NonNull
  public final TableRow veryLowTableRow;

  @NonNull
  public final TextView veryLowText;

  /**
   * Parameters come in the same order as the fields and as bind's lookups. Many parameters share a
   * type, such as highText and lowText, both TextView. A swapped argument in bind would still
   * compile but would bind the wrong view.
   */
  private ViewInsightsFragmentGraphStateBinding(@NonNull NestedScrollView rootView,
      @NonNull TableRow bloodGlucoseTableRow, @NonNull TextView chartTitle,
      @NonNull CombinedChart chartView, @NonNull ImageView downArrow,
      @NonNull TextView emptyDataMessage, @NonNull ConstraintLayout filtersView,
      @NonNull ConstraintLayout graphStateContainer,
      @NonNull ConstraintLayout graphStateTagsPicker, @NonNull TextView graphStateTagsValueView,
      @NonNull Guideline halfGuideline, @NonNull TextView highPercentage,
      @NonNull TextView highText, @NonNull TableRow hightableRow,
      @NonNull TableRow inRangeTableRow, @NonNull TextView lowPercentage,
      @NonNull TableRow lowTableRow, @NonNull TextView lowText, @NonNull Button measureHeartRate,
      @NonNull TextView rangePercentage, @NonNull TextView rangeText,
      @NonNull TableLayout tableView, @NonNull TextView veryHighPercentage,
      @NonNull TableRow veryHighTableRow, @NonNull TextView veryHighText,
      @NonNull TextView veryLowPercentage, @NonNull TableRow veryLowTableRow,
      @NonNull TextView veryLowText) {
    this.rootView = rootView;
    this.bloodGlucoseTableRow = bloodGlucoseTableRow;
    this.chartTitle = chartTitle;
    this.chartView = chartView;
    this.downArrow = downArrow;
    this.emptyDataMessage = emptyDataMessage;
    this.filtersView = filtersView;
    this.graphStateContainer = graphStateContainer;
    this.graphStateTagsPicker = graphStateTagsPicker;
    this.graphStateTagsValueView = graphStateTagsValueView;
    this.halfGuideline = halfGuideline;
    this.highPercentage = highPercentage;
    this.highText = highText;
    this.hightableRow = hightableRow;
    this.inRangeTableRow = inRangeTableRow;
    this.lowPercentage = lowPercentage;
    this.lowTableRow = lowTableRow;
    this.lowText = lowText;
    this.measureHeartRate = measureHeartRate;
    this.rangePercentage = rangePercentage;
    this.rangeText = rangeText;
    this.tableView = tableView;
    this.veryHighPercentage = veryHighPercentage;
    this.veryHighTableRow = veryHighTableRow;
    this.veryHighText = veryHighText;
    this.veryLowPercentage = veryLowPercentage;
    this.veryLowTableRow = veryLowTableRow;
    this.veryLowText = veryLowText;
  }

  /**
   * This satisfies ViewBinding. It returns the NestedScrollView cast in bind, typed narrowly so
   * callers can use it as a scroll view without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from, and the view is not
   * attached anywhere.
   */
  @NonNull
  public static ViewInsightsFragmentGraphStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInsightsFragmentGraphStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params, but attach is always false. If
    // it were true, inflate would return parent, and bind would search the wrong root. Attaching
    // is done by hand below instead.
    View root = inflater.inflate(R.layout.view_insights_fragment_graph_state, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. If an id is missing, the view has already been added to parent by
    // the time bind throws.
    return bind(root);
  }

  /**
   * The id is stored before each lookup so the failure path knows which view was absent. Lookup
   * order decides what is reported: if chartTitle and chartView are both missing, only
   * chartTitle's name appears in the message.
   */
  @NonNull
  public static ViewInsightsFragmentGraphStateBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.bloodGlucoseTableRow;
      // The result's type is inferred from the assignment. A view that exists under this id but
      // has another type throws ClassCastException here, not the missing-view error.
      TableRow bloodGlucoseTableRow = ViewBindings.findChildViewById(rootView, id);
      if (bloodGlucoseTableRow == null) {
        break missingId;
      }

      id = R.id.chartTitle;
      TextView chartTitle = ViewBindings.findChildViewById(rootView, id);
      if (chartTitle == null) {
        break missingId;
      }

      id = R.id.chartView;
      CombinedChart chartView = ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.downArrow;
      ImageView downArrow = ViewBindings.findChildViewById(rootView, id);
      if (downArrow == null) {
        break missingId;
      }

      id = R.id.emptyDataMessage;
      TextView emptyDataMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyDataMessage == null) {
        break missingId;
      }

      id = R.id.filtersView;
      ConstraintLayout filtersView = ViewBindings.findChildViewById(rootView, id);
      if (filtersView == null) {
        break missingId;
      }

      id = R.id.graphStateContainer;
      ConstraintLayout graphStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (graphStateContainer == null) {
        break missingId;
      }

      id = R.id.graphStateTagsPicker;
      ConstraintLayout graphStateTagsPicker = ViewBindings.findChildViewById(rootView, id);
      if (graphStateTagsPicker == null) {
        break missingId;
      }

      id = R.id.graphStateTagsValueView;
      TextView graphStateTagsValueView = ViewBindings.findChildViewById(rootView, id);
      if (graphStateTagsValueView == null) {
        break missingId;
      }

      id = R.id.halfGuideline;
      Guideline halfGuideline = ViewBindings.findChildViewById(rootView, id);
      if (halfGuideline == null) {
        break missingId;
      }

      id = R.id.highPercentage;
      TextView highPercentage = ViewBindings.findChildViewById(rootView, id);
      if (highPercentage == null) {
        break missingId;
      }

      id = R.id.highText;
      TextView highText = ViewBindings.findChildViewById(rootView, id);
      if (highText == null) {
        break missingId;
      }

      id = R.id.hightableRow;
      TableRow hightableRow = ViewBindings.findChildViewById(rootView, id);
      if (hightableRow == null) {
        break missingId;
      }

      id = R.id.inRangeTableRow;
      TableRow inRangeTableRow = ViewBindings.findChildViewById(rootView, id);
      if (inRangeTableRow == null) {
        break missingId;
      }

      id = R.id.lowPercentage;
      TextView lowPercentage = ViewBindings.findChildViewById(rootView, id);
      if (lowPercentage == null) {
        break missingId;
      }

      id = R.id.lowTableRow;
      TableRow lowTableRow = ViewBindings.findChildViewById(rootView, id);
      if (lowTableRow == null) {
        break missingId;
      }

      id = R.id.lowText;
      TextView lowText = ViewBindings.findChildViewById(rootView, id);
      if (lowText == null) {
        break missingId;
      }

      id = R.id.measureHeartRate;
      Button measureHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (measureHeartRate == null) {
        break missingId;
      }

      id = R.id.rangePercentage;
      TextView rangePercentage = ViewBindings.findChildViewById(rootView, id);
      if (rangePercentage == null) {
        break missingId;
      }

      id = R.id.rangeText;
      TextView rangeText = ViewBindings.findChildViewById(rootView, id);
      if (rangeText == null) {
        break missingId;
      }

      id = R.id.tableView;
      TableLayout tableView = ViewBindings.findChildViewById(rootView, id);
      if (tableView == null) {
        break missingId;
      }

      id = R.id.veryHighPercentage;
      TextView veryHighPercentage = ViewBindings.findChildViewById(rootView, id);
      if (veryHighPercentage == null) {
        break missingId;
      }

      id = R.id.veryHighTableRow;
      TableRow veryHighTableRow = ViewBindings.findChildViewById(rootView, id);
      if (veryHighTableRow == null) {
        break missingId;
      }

      id = R.id.veryHighText;
      TextView veryHighText = ViewBindings.findChildViewById(rootView, id);
      if (veryHighText == null) {
        break missingId;
      }

      id = R.id.veryLowPercentage;
      TextView veryLowPercentage = ViewBindings.findChildViewById(rootView, id);
      if (veryLowPercentage == null) {
        break missingId;
      }

      id = R.id.veryLowTableRow;
      TableRow veryLowTableRow = ViewBindings.findChildViewById(rootView, id);
      if (veryLowTableRow == null) {
        break missingId;
      }

      // This is the last lookup. A new field needs its own block here before the return, plus a
      // constructor parameter in the matching position.
      id = R.id.veryLowText;
      TextView veryLowText = ViewBindings.findChildViewById(rootView, id);
      if (veryLowText == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups succeed. The cast is the only check on the
      // root's type.
      return new ViewInsightsFragmentGraphStateBinding((NestedScrollView) rootView,
          bloodGlucoseTableRow, chartTitle, chartView, downArrow, emptyDataMessage, filtersView,
          graphStateContainer, graphStateTagsPicker, graphStateTagsValueView, halfGuideline,
          highPercentage, highText, hightableRow, inRangeTableRow, lowPercentage, lowTableRow,
          lowText, measureHeartRate, rangePercentage, rangeText, tableView, veryHighPercentage,
          veryHighTableRow, veryHighText, veryLowPercentage, veryLowTableRow, veryLowText);
    }
    // getResourceName turns the numeric id into its full name, of the form package:id/chartTitle,
    // which makes the message readable. It runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing id appears only in the message text, so code that catches this
    // NullPointerException can't tell it apart from other null errors by type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
