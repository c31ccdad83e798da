package com.tellalio.android.argus.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scroll view of the reports screen.
 */
public class EdgeDetectingScrollView extends ScrollView {

    public EdgeDetectingScrollView(Context context) {
        super(context);
    }

    public EdgeDetectingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EdgeDetectingScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
