/*
 * Gives a toggle button an assets typeface through the shared loader in XMLTypefaceTextView, and
 * reports changes of its checked state to two hell listeners. One listener is set through the hell
 * OnCheckedChangeListener setter, the other by a CheckablesGroup. setChecked calls both only when
 * the state actually flips, the checkable listener first, then the group listener.
 */
package com.tellalio.android.argus.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ToggleButton;

import com.tellalio.android.argus.core.R;

import hell.layouts.CheckablesGroup;
import hell.views.Checkable;

/**
 * A toggle button with an assets typeface (typeface attribute) that can sit in a
 * {@link CheckablesGroup}.
 */
public class XMLTypefaceToggleButton extends ToggleButton implements Checkable {

    // Both are null while the super constructor calls setChecked. Inside this class the simple
    // name OnCheckedChangeListener means CompoundButton's, so hell's is named in full.
    private hell.views.OnCheckedChangeListener checkableListener;
    private CheckablesGroup.OnCheckedChangeCheckableGroupListener groupListener;

    public XMLTypefaceToggleButton(Context context) {
        super(context);
    }

    public XMLTypefaceToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init gets 0 as the default style attribute, so a typeface given only by a theme default
        // style is not read.
        init(context, attrs, 0);
    }

    public XMLTypefaceToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XMLCustomTypefaceToggleButton, defStyleAttr, 0);
        Typeface typeface = XMLTypefaceTextView.loadTypeface(context, a.getString(R.styleable.XMLCustomTypefaceToggleButton_typeface));
        a.recycle();
        if (typeface != null) {
            setTypeface(typeface);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        // Read before super.setChecked changes the state, so setting the current value again, e.g.
        // true on a checked button, calls neither listener.
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        // These calls run after super.setChecked has stored the new state, so both listeners see
        // isChecked() already equal to checked.
        if (changed) {
            if (checkableListener != null) {
                checkableListener.onCheckedChange(this, checked);
            }
            if (groupListener != null) {
                groupListener.onCheckedChanged(this, checked);
            }
        }
    }

    @Override
    public void setOnCheckedChangeListener(hell.views.OnCheckedChangeListener listener) {
        // Replaces any earlier listener; null stops these notifications.
        checkableListener = listener;
    }

    @Override
    public void setOnCheckedChangeGroupListener(CheckablesGroup.OnCheckedChangeCheckableGroupListener listener) {
        groupListener = listener;
    }
}
