/*
 * A plain view with the three standard constructors and no drawing or state of its own, so it
 * shows only its background.
 */
package com.tellalio.android.argus.view.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The chart area of the bar graph fragment.
 */
public class BarGraph extends View {

    public BarGraph(Context context) {
        super(context);
    }

    public BarGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarGraph(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
