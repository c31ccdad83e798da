package com.tellalio.android.argus.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * One of the category buttons (status, eat, move, workout, sleep) of the activity picker.
 */
public class IrregularButton extends AppCompatButton {

    public IrregularButton(Context context) {
        super(context);
    }

    public IrregularButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IrregularButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
