package com.tellalio.android.argus.utils.span_range;

import android.app.Activity;

import com.tellalio.android.argus.insights.IHRInsightsStatisticsFragment;

import hell.views.Checkable;

/**
 * Lets the screen hosting the insights statistics take part in span changes.
 */
public interface OnTimeSpanRangeChangedListener {
    /** Whether the statistics may switch to the controller, e.g. false for spans needing premium. */
    boolean shouldChangeTimeSpanRangeController(Activity activity, IHRInsightsStatisticsFragment fragment,
                                                TimeSpanRangeController controller);

    /** Called after the statistics switched to the controller. */
    void onChangeTimeSpanRangeController(Activity activity, IHRInsightsStatisticsFragment fragment,
                                         TimeSpanRangeController controller);

    /** Lets the host style the span item of the controller. */
    void setupTimeSpanRangeViewForController(Activity activity, IHRInsightsStatisticsFragment fragment,
                                             TimeSpanRangeController controller, Checkable checkable);
}
