/*
 * Binds the statistics screen's layout, whose root is a ViewSwitcher, to typed view fields so
 * callers skip repeated lookups. A caller either inflates the layout through one of the two
 * inflate methods or passes an already inflated tree to bind. Both routes end in bind, which looks
 * up each required view by id and builds the binding only when all of them are found. A missing
 * view aborts with a NullPointerException naming that view's id. The root is cast to ViewSwitcher,
 * so a layout with any other root type fails with a ClassCastException.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;
import com.tellalio.android.argus.view.XMLTypefaceToggleButton;

import hell.layouts.CheckablesGroup;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Instances come only from bind, so every public field holds a view that was found in the tree.
 * The fields are final and are never reset.
 */
public final class FragmentInsightsStatisticsBinding implements ViewBinding {
  @NonNull
  private final ViewSwitcher rootView;

  @NonNull
  public final XMLTypefaceToggleButton checkableSpanDay;

  @NonNull
  public final XMLTypefaceToggleButton checkableSpanMonth;

  @NonNull
  public final XMLTypefaceToggleButton checkableSpanWeek;

  @NonNull
  public final XMLTypefaceToggleButton checkableSpanYear;

  @NonNull
  public final CheckablesGroup checkablesGroupInsightsStatisticSpans;

  @NonNull
  public final LinearLayout containerSpanRange;

  @NonNull
  public final FlowLayout flowLayoutStatistics;

  @NonNull
  public final ConstraintLayout graphOrListStateLayout;

  @NonNull
  public final TextView graphViewButtonText;

  @NonNull
  public final View graphViewButtonUnderline;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final RelativeLayout imageButtonNextSpanRange;

  @NonNull
  public final RelativeLayout imageButtonPrevSpanRange;

  @NonNull
  public final TextView listViewButtonText;

  @NonNull
  public final View listViewButtonUnderline;

  @NonNull
  public final XMLTypefaceTextView textViewDisplayedSpanRange;

  /**
   * Holds the same object as the root, because bind fills it by casting rootView rather than by a
   * child lookup.
   */
  @NonNull
  public final ViewSwitcher viewSwitcherStatistics;

  /**
   * Private, so only bind can create a binding, and only after it has checked every view.
   */
  private FragmentInsightsStatisticsBinding(@NonNull ViewSwitcher rootView,
      @NonNull XMLTypefaceToggleButton checkableSpanDay,
      @NonNull XMLTypefaceToggleButton checkableSpanMonth,
      @NonNull XMLTypefaceToggleButton checkableSpanWeek,
      @NonNull XMLTypefaceToggleButton checkableSpanYear,
      @NonNull CheckablesGroup checkablesGroupInsightsStatisticSpans,
      @NonNull LinearLayout containerSpanRange, @NonNull FlowLayout flowLayoutStatistics,
      @NonNull ConstraintLayout graphOrListStateLayout, @NonNull TextView graphViewButtonText,
      @NonNull View graphViewButtonUnderline, @NonNull LinearLayout header,
      @NonNull RelativeLayout imageButtonNextSpanRange,
      @NonNull RelativeLayout imageButtonPrevSpanRange, @NonNull TextView listViewButtonText,
      @NonNull View listViewButtonUnderline, @NonNull XMLTypefaceTextView textViewDisplayedSpanRange,
      @NonNull ViewSwitcher viewSwitcherStatistics) {
    this.rootView = rootView;
    this.checkableSpanDay = checkableSpanDay;
    this.checkableSpanMonth = checkableSpanMonth;
    this.checkableSpanWeek = checkableSpanWeek;
    this.checkableSpanYear = checkableSpanYear;
    this.checkablesGroupInsightsStatisticSpans = checkablesGroupInsightsStatisticSpans;
    this.containerSpanRange = containerSpanRange;
    this.flowLayoutStatistics = flowLayoutStatistics;
    this.graphOrListStateLayout = graphOrListStateLayout;
    this.graphViewButtonText = graphViewButtonText;
    this.graphViewButtonUnderline = graphViewButtonUnderline;
    this.header = header;
    this.imageButtonNextSpanRange = imageButtonNextSpanRange;
    this.imageButtonPrevSpanRange = imageButtonPrevSpanRange;
    this.listViewButtonText = listViewButtonText;
    this.listViewButtonUnderline = listViewButtonUnderline;
    this.textViewDisplayedSpanRange = textViewDisplayedSpanRange;
    this.viewSwitcherStatistics = viewSwitcherStatistics;
  }

  @Override
  @NonNull
  public ViewSwitcher getRoot() {
    // Returns the ViewSwitcher type, the same object as viewSwitcherStatistics, so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static FragmentInsightsStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params from XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInsightsStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here and adds the view by hand afterwards. Passing the parent still lets
    // the root's XML layout params be generated for it. When attachToParent is true, parent must
    // not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_insights_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks views in a fixed order, starting with the day, month, week and year toggles, and
   * reports only the first one missing. For example, if both header and the next-range button are
   * absent, the message names header because it is looked up earlier.
   */
  @NonNull
  public static FragmentInsightsStatisticsBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id still held in id.
    int id;
    // The labelled block lets every failed lookup jump to the single throw below. Only a complete
    // set of views reaches the return inside it.
    missingId: {
      id = R.id.checkable_span_day;
      // findChildViewById searches below rootView and returns null rather than throwing when the
      // id is absent; that null is what drives each break.
      XMLTypefaceToggleButton checkableSpanDay = ViewBindings.findChildViewById(rootView, id);
      if (checkableSpanDay == null) {
        break missingId;
      }

      id = R.id.checkable_span_month;
      XMLTypefaceToggleButton checkableSpanMonth = ViewBindings.findChildViewById(rootView, id);
      if (checkableSpanMonth == null) {
        break missingId;
      }

      id = R.id.checkable_span_week;
      XMLTypefaceToggleButton checkableSpanWeek = ViewBindings.findChildViewById(rootView, id);
      if (checkableSpanWeek == null) {
        break missingId;
      }

      id = R.id.checkable_span_year;
      XMLTypefaceToggleButton checkableSpanYear = ViewBindings.findChildViewById(rootView, id);
      if (checkableSpanYear == null) {
        break missingId;
      }

      id = R.id.checkables_group_insights_statistic_spans;
      CheckablesGroup checkablesGroupInsightsStatisticSpans = ViewBindings.findChildViewById(rootView, id);
      if (checkablesGroupInsightsStatisticSpans == null) {
        break missingId;
      }

      id = R.id.container_span_range;
      LinearLayout containerSpanRange = ViewBindings.findChildViewById(rootView, id);
      if (containerSpanRange == null) {
        break missingId;
      }

      id = R.id.flow_layout_statistics;
      FlowLayout flowLayoutStatistics = ViewBindings.findChildViewById(rootView, id);
      if (flowLayoutStatistics == null) {
        break missingId;
      }

      id = R.id.graphOrListStateLayout;
      ConstraintLayout graphOrListStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (graphOrListStateLayout == null) {
        break missingId;
      }

      id = R.id.graphViewButtonText;
      TextView graphViewButtonText = ViewBindings.findChildViewById(rootView, id);
      if (graphViewButtonText == null) {
        break missingId;
      }

      id = R.id.graphViewButtonUnderline;
      View graphViewButtonUnderline = ViewBindings.findChildViewById(rootView, id);
      if (graphViewButtonUnderline == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.image_button_next_span_range;
      RelativeLayout imageButtonNextSpanRange = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonNextSpanRange == null) {
        break missingId;
      }

      id = R.id.image_button_prev_span_range;
      RelativeLayout imageButtonPrevSpanRange = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonPrevSpanRange == null) {
        break missingId;
      }

      id = R.id.listViewButtonText;
      TextView listViewButtonText = ViewBindings.findChildViewById(rootView, id);
      if (listViewButtonText == null) {
        break missingId;
      }

      id = R.id.listViewButtonUnderline;
      View listViewButtonUnderline = ViewBindings.findChildViewById(rootView, id);
      if (listViewButtonUnderline == null) {
        break missingId;
      }

      id = R.id.text_view_displayed_span_range;
      XMLTypefaceTextView textViewDisplayedSpanRange = ViewBindings.findChildViewById(rootView, id);
      if (textViewDisplayedSpanRange == null) {
        break missingId;
      }

      // The root itself stands in for viewSwitcherStatistics, so it is cast instead of looked up;
      // a search below the root would not return the root.
      ViewSwitcher viewSwitcherStatistics = (ViewSwitcher) rootView;

      return new FragmentInsightsStatisticsBinding((ViewSwitcher) rootView, checkableSpanDay,
          checkableSpanMonth, checkableSpanWeek, checkableSpanYear, checkablesGroupInsightsStatisticSpans,
          containerSpanRange, flowLayoutStatistics, graphOrListStateLayout, graphViewButtonText,
          graphViewButtonUnderline, header, imageButtonNextSpanRange, imageButtonPrevSpanRange,
          listViewButtonText, listViewButtonUnderline, textViewDisplayedSpanRange,
          viewSwitcherStatistics);
    }
    // The name comes back as "package:type/entry", for example
    // "com.tellalio.android.argus:id/header", so the message names the view's XML id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so the failure surfaces as a required non-null view that
    // is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
