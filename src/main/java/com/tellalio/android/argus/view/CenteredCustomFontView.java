package com.tellalio.android.argus.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatTextView;

import com.tellalio.android.argus.core.R;
import com.tellalio.android.argus.main_menu.ArgusIconMap;

/**
 * Text, mostly one icon glyph, centred in the view and drawn in a font from assets.
 * <ul>
 * <li>fontPath: the assets font; without it the Argus icon font (core string font_path_argus_set).</li>
 * <li>argusIconMapKey: shows the {@link ArgusIconMap} glyph of that name instead of android:text.</li>
 * <li>textAlign: 0 left, 1 centre (the default), 2 right, like Paint.Align.</li>
 * <li>android:checked, textChecked, fontPathChecked: text and font shown while checked.</li>
 * </ul>
 */
public class CenteredCustomFontView extends AppCompatTextView implements Checkable {

    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private Typeface typeface;
    private Typeface typefaceChecked;
    private CharSequence textChecked;
    private CharSequence textUnchecked;
    private boolean checked;

    public CenteredCustomFontView(Context context) {
        this(context, null);
    }

    public CenteredCustomFontView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CenteredCustomFontView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CenteredCustomFontView, defStyleAttr, 0);
        String fontPath = a.getString(R.styleable.CenteredCustomFontView_fontPath);
        if (fontPath == null) {
            fontPath = context.getString(R.string.font_path_argus_set);
        }
        String fontPathChecked = a.getString(R.styleable.CenteredCustomFontView_fontPathChecked);
        String iconKey = a.getString(R.styleable.CenteredCustomFontView_argusIconMapKey);
        int textAlign = a.getInt(R.styleable.CenteredCustomFontView_textAlign, 1);
        textChecked = a.getText(R.styleable.CenteredCustomFontView_textChecked);
        boolean checkedAttr = a.getBoolean(R.styleable.CenteredCustomFontView_android_checked, false);
        a.recycle();

        typeface = XMLTypefaceTextView.loadTypeface(context, fontPath);
        typefaceChecked = fontPathChecked != null ? XMLTypefaceTextView.loadTypeface(context, fontPathChecked) : typeface;
        if (typeface != null) {
            setTypeface(typeface);
        }
        setGravity(textAlign == 0 ? Gravity.START | Gravity.CENTER_VERTICAL
                : textAlign == 2 ? Gravity.END | Gravity.CENTER_VERTICAL : Gravity.CENTER);
        if (iconKey != null) {
            setArgusIconMapKey(iconKey);
        }
        setChecked(checkedAttr);
    }

    /** Shows the glyph that {@link ArgusIconMap} has for this name; an unknown name shows nothing. */
    public void setArgusIconMapKey(String key) {
        setText(ArgusIconMap.getInstance().get(key));
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    /**
     * While checked the view shows textChecked, when given, in the checked font. Unchecking
     * brings back the text shown before.
     */
    @Override
    public void setChecked(boolean checked) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        if (textChecked != null) {
            if (checked) {
                textUnchecked = getText();
                setText(textChecked);
            } else {
                setText(textUnchecked);
            }
        }
        Typeface stateTypeface = checked ? typefaceChecked : typeface;
        if (stateTypeface != null) {
            setTypeface(stateTypeface);
        }
        refreshDrawableState();
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        int[] states = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(states, CHECKED_STATE_SET);
        }
        return states;
    }
}
