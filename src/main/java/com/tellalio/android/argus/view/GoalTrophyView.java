package com.tellalio.android.argus.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The trophy image next to a goal label; the layout gives the image.
 */
public class GoalTrophyView extends AppCompatImageView {

    public GoalTrophyView(Context context) {
        super(context);
    }

    public GoalTrophyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoalTrophyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
