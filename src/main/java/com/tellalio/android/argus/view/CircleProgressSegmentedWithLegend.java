/*
 * Stacks a segmented progress ring above a row of legend entries. Most methods pass straight
 * through to the ring. The legend is managed on its own by clearLegend and addLegendItem, so
 * callers must keep the legend entries and the segments in step themselves.
 */
package com.tellalio.android.argus.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import com.tellalio.android.argus.core.databinding.CircleProgressLegendLabelsBinding;
import com.tellalio.android.argus.core.databinding.CircleProgressWithLegendBinding;

/**
 * A {@link CircleProgressSegmented} with a legend row under it: one entry per segment, a label
 * over a second label, both in the segment's colour.
 */
public class CircleProgressSegmentedWithLegend extends LinearLayout {

    private final CircleProgressSegmented circle;
    private final LinearLayout legend;

    public CircleProgressSegmentedWithLegend(Context context) {
        this(context, null);
    }

    public CircleProgressSegmentedWithLegend(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressSegmentedWithLegend(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // The binding inflates its layout directly into this view, so the ring comes first and the
        // legend added next sits under it.
        circle = CircleProgressWithLegendBinding.inflate(LayoutInflater.from(context), this).segmentedCircle;
        legend = new LinearLayout(context);
        legend.setOrientation(HORIZONTAL);
        legend.setGravity(Gravity.CENTER_HORIZONTAL);
        // The legend row takes the full width so its weighted entries can share it.
        addView(legend, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public CircleProgressSegmented getSegmentedCircle() {
        return circle;
    }

    public int getColorFrom() {
        return circle.getColorFrom();
    }

    public void setColorFrom(int color) {
        circle.setColorFrom(color);
    }

    public int getColorTo() {
        return circle.getColorTo();
    }

    public void setColorTo(int color) {
        circle.setColorTo(color);
    }

    @ColorRes
    public int getBlankProgressColor() {
        return circle.getBlankProgressColor();
    }

    public void setBlankProgressColor(@ColorRes int colorRes) {
        circle.setBlankProgressColor(colorRes);
    }

    public TextView getUpperText() {
        return circle.getUpperText();
    }

    public TextView getLowerText() {
        return circle.getLowerText();
    }

    /** See {@link CircleProgressSegmented#setSegments(float[], int[])}. */
    public void setSegments(float[] fractions, int[] colors) {
        circle.setSegments(fractions, colors);
    }

    /**
     * Removes only the legend entries; the ring's segments stay as they are.
     */
    public void clearLegend() {
        legend.removeAllViews();
    }

    public void addLegendItem(CharSequence top, CharSequence bottom, int color) {
        CircleProgressLegendLabelsBinding item =
                CircleProgressLegendLabelsBinding.inflate(LayoutInflater.from(getContext()), legend, false);
        item.labelTop.setText(top);
        item.labelTop.setTextColor(color);
        item.labelBottom.setText(bottom);
        item.labelBottom.setTextColor(color);
        // Width 0 with weight 1 gives every entry an equal share of the row, for example a third
        // each for three entries; these layout params replace the inflated ones.
        legend.addView(item.getRoot(), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }
}
