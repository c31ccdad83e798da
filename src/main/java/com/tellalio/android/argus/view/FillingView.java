package com.tellalio.android.argus.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

/**
 * The toolbar at the top of a screen, filled with one colour.
 */
public class FillingView extends Toolbar {

    public FillingView(Context context) {
        super(context);
    }

    public FillingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FillingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Fills the toolbar with this colour. */
    public void setColor(int color) {
        setBackgroundColor(color);
    }
}
