/*
 * Binds the fragment_workout_statistics layout, whose root is a ViewSwitcher, into typed fields:
 * span toggle buttons and their checkables group, span range controls and a label, a header and a
 * flow layout. Every inflate path ends in bind, which looks up the eleven children by id and
 * throws on the first one missing. The root appears twice, through getRoot and as the public
 * viewSwitcherStatistics field, and both refer to the same object.
 */
package com.tellalio.android.argus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.XMLTypefaceTextView;
import com.tellalio.android.argus.view.XMLTypefaceToggleButton;

import hell.layouts.CheckablesGroup;

import org.apmem.tools.layouts.FlowLayout;

public final class FragmentWorkoutStatisticsBinding implements ViewBinding {
  /**
   * Same object as viewSwitcherStatistics; getRoot returns it typed as ViewSwitcher.
   */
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
  public final LinearLayout header;

  @NonNull
  public final RelativeLayout imageButtonNextSpanRange;

  @NonNull
  public final RelativeLayout imageButtonPrevSpanRange;

  @NonNull
  public final XMLTypefaceTextView textViewDisplayedSpanRange;

  /**
   * Not looked up as a child: bind assigns the root itself here. Calling showNext or
   * setDisplayedChild on this field changes which child of the root is visible.
   */
  @NonNull
  public final ViewSwitcher viewSwitcherStatistics;

  /**
   * Private so every instance comes from bind with all twelve views resolved.
   */
  private FragmentWorkoutStatisticsBinding(@NonNull ViewSwitcher rootView,
      @NonNull XMLTypefaceToggleButton checkableSpanDay,
      @NonNull XMLTypefaceToggleButton checkableSpanMonth,
      @NonNull XMLTypefaceToggleButton checkableSpanWeek,
      @NonNull XMLTypefaceToggleButton checkableSpanYear,
      @NonNull CheckablesGroup checkablesGroupInsightsStatisticSpans,
      @NonNull LinearLayout containerSpanRange, @NonNull FlowLayout flowLayoutStatistics,
      @NonNull LinearLayout header, @NonNull RelativeLayout imageButtonNextSpanRange,
      @NonNull RelativeLayout imageButtonPrevSpanRange,
      @NonNull XMLTypefaceTextView textViewDisplayedSpanRange,
      @NonNull ViewSwitcher viewSwitcherStatistics) {
    this.rootView = rootView;
    this.checkableSpanDay = checkableSpanDay;
    this.checkableSpanMonth = checkableSpanMonth;
    this.checkableSpanWeek = checkableSpanWeek;
    this.checkableSpanYear = checkableSpanYear;
    this.checkablesGroupInsightsStatisticSpans = checkablesGroupInsightsStatisticSpans;
    this.containerSpanRange = containerSpanRange;
    this.flowLayoutStatistics = flowLayoutStatistics;
    this.header = header;
    this.imageButtonNextSpanRange = imageButtonNextSpanRange;
    this.imageButtonPrevSpanRange = imageButtonPrevSpanRange;
    this.textViewDisplayedSpanRange = textViewDisplayedSpanRange;
    this.viewSwitcherStatistics = viewSwitcherStatistics;
  }

  @Override
  @NonNull
  public ViewSwitcher getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkoutStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must place getRoot() into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkoutStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root itself, which bind needs to cast to
    // ViewSwitcher; the parent is used only for layout params.
    View root = inflater.inflate(R.layout.fragment_workout_statistics, parent, false);
    // A true attachToParent with a null parent fails with NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkoutStatisticsBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.checkable_span_day;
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

      id = R.id.text_view_displayed_span_range;
      XMLTypefaceTextView textViewDisplayedSpanRange = ViewBindings.findChildViewById(rootView, id);
      if (textViewDisplayedSpanRange == null) {
        break missingId;
      }

      // The root is cast directly rather than looked up, so this field can never be the missing
      // view. A root that is not a ViewSwitcher throws ClassCastException here.
      ViewSwitcher viewSwitcherStatistics = (ViewSwitcher) rootView;

      // The same cast object fills both the root slot and the viewSwitcherStatistics slot.
      return new FragmentWorkoutStatisticsBinding((ViewSwitcher) rootView, checkableSpanDay,
          checkableSpanMonth, checkableSpanWeek, checkableSpanYear,
          checkablesGroupInsightsStatisticSpans, containerSpanRange, flowLayoutStatistics, header,
          imageButtonNextSpanRange, imageButtonPrevSpanRange, textViewDisplayedSpanRange,
          viewSwitcherStatistics);
    }
    // Example: if the four toggle buttons and the group are found but container_span_range is not,
    // id was last set to R.id.container_span_range. The message names that resource, and
    // flow_layout_statistics and the views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
