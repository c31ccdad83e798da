/*
 * Builds a small vertical block in code: a row holding the value and unit text views, then the
 * description, then an optional divider line. The constructor reads the styling attributes and
 * recycles them before building the children, keeping the layout choices in local flags. After
 * construction this class sets only the value text; the unit and description views are handed out
 * for callers to fill.
 */
package com.tellalio.android.argus.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.tellalio.android.argus.R;

/**
 * A value with its unit beside it and a description below, e.g. "5.2 km" over "Distance".
 * Attributes: valueViewTextSize, valueViewTextColor, valueViewLayoutExpand (the value row fills
 * the width), descriptionViewTextSize, descriptionLeftAlign, displayDivider (a line at the end).
 */
public class DetailedValue extends LinearLayout {

    private final TextView valueView;
    private final TextView unitView;
    private final TextView descriptionView;

    public DetailedValue(Context context) {
        this(context, null);
    }

    public DetailedValue(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailedValue(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        valueView = new AppCompatTextView(context);
        unitView = new AppCompatTextView(context);
        descriptionView = new AppCompatTextView(context);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DetailedValueView, defStyleAttr, 0);
        if (a.hasValue(R.styleable.DetailedValueView_valueViewTextSize)) {
            valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.DetailedValueView_valueViewTextSize, 0));
        }
        // One attribute colours both the value and its unit, so the two read as one.
        if (a.hasValue(R.styleable.DetailedValueView_valueViewTextColor)) {
            int color = a.getColor(R.styleable.DetailedValueView_valueViewTextColor, Color.BLACK);
            valueView.setTextColor(color);
            unitView.setTextColor(color);
        }
        if (a.hasValue(R.styleable.DetailedValueView_descriptionViewTextSize)) {
            descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    a.getDimension(R.styleable.DetailedValueView_descriptionViewTextSize, 0));
        }
        // The three flags are read before recycle because the TypedArray cannot be used after it.
        boolean expand = a.getBoolean(R.styleable.DetailedValueView_valueViewLayoutExpand, false);
        boolean leftAlign = a.getBoolean(R.styleable.DetailedValueView_descriptionLeftAlign, false);
        boolean divider = a.getBoolean(R.styleable.DetailedValueView_displayDivider, false);
        a.recycle();

        LinearLayout valueRow = new LinearLayout(context);
        valueRow.setOrientation(HORIZONTAL);
        // Bottom gravity lines the unit up with the bottom of the value, which matters when the
        // value text is larger.
        valueRow.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        valueRow.addView(valueView);
        valueRow.addView(unitView);
        // With expand the row fills the width, and its own centre gravity still keeps the value
        // and unit in the middle.
        int rowWidth = expand ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;
        LayoutParams rowParams = new LayoutParams(rowWidth, LayoutParams.WRAP_CONTENT);
        rowParams.gravity = Gravity.CENTER_HORIZONTAL;
        addView(valueRow, rowParams);

        LayoutParams descriptionParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // START follows the layout direction, so in a right-to-left locale the description sits on
        // the right.
        descriptionParams.gravity = leftAlign ? Gravity.START : Gravity.CENTER_HORIZONTAL;
        addView(descriptionView, descriptionParams);

        if (divider) {
            View line = new View(context);
            line.setBackgroundColor(Color.LTGRAY);
            // One density-independent pixel rounded to whole pixels: at density 1.5 it is 1.5,
            // which rounds to 2.
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT,
                    Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()))));
        }
    }

    public void setValueText(CharSequence text) {
        valueView.setText(text);
    }

    public TextView getUnitView() {
        return unitView;
    }

    public TextView getDescriptionView() {
        return descriptionView;
    }

    /** The box holding value, unit and description: the part that is selected and clicked. */
    public View getContainerView() {
        return this;
    }
}
