/*
 * Shows an icon glyph beside a label in a horizontal row and swaps both texts and both colours
 * when the checked state changes. Construction reads the attributes into fields for the unchecked
 * and checked values. Every setter, and setChecked, stores its value and then calls refresh, the
 * only place that pushes the chosen values into the two child views. A null checked value means
 * the unchecked one is shown instead, so only the unchecked values are required.
 */
package com.tellalio.android.argus.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.main_menu.ArgusIconMap;

/**
 * An icon glyph followed by a text, each with a second value and colour for the checked state.
 * A value not set for the checked state falls back to the unchecked one. Attributes: wt_icon and
 * wt_icon_checked (an {@link ArgusIconMap} name, or the glyph itself), wt_icon_font_path,
 * wt_icon_size, wt_icon_color(_checked), wt_text(_checked), wt_text_color(_checked), wt_text_size.
 * Clicks do not toggle it; callers call {@link #toggle()}.
 */
public class CenteredCustomFontViewWithText extends LinearLayout implements Checkable {

    private final CenteredCustomFontView iconView;
    private final TextView textView;

    private CharSequence text = "";
    /**
     * Null means there is no separate checked text, so refresh shows text while checked too.
     */
    private CharSequence textChecked;
    private CharSequence iconText = "";
    private CharSequence iconTextChecked;
    private int textColor;
    /**
     * Boxed so that null can mean unset; once a setter stores a colour here, it cannot go back to
     * null.
     */
    private Integer textColorChecked;
    private int iconColor;
    private Integer iconColorChecked;
    private boolean checked;

    public CenteredCustomFontViewWithText(Context context) {
        this(context, null);
    }

    public CenteredCustomFontViewWithText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CenteredCustomFontViewWithText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        iconView = new CenteredCustomFontView(context);
        textView = new AppCompatTextView(context);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Both colours start from the text view's default colour, so a view with no colour
        // attributes draws the icon and the label alike.
        textColor = textView.getCurrentTextColor();
        iconColor = textColor;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CenteredCustomFontViewWithText, defStyleAttr, 0);
        // The unchecked icon falls back to an empty string and the checked one to null, so the
        // checked icon inherits the unchecked glyph.
        iconText = iconAttr(a.getString(R.styleable.CenteredCustomFontViewWithText_wt_icon), "");
        iconTextChecked = iconAttr(a.getString(R.styleable.CenteredCustomFontViewWithText_wt_icon_checked), null);
        Typeface iconTypeface = XMLTypefaceTextView.loadTypeface(context,
                a.getString(R.styleable.CenteredCustomFontViewWithText_wt_icon_font_path));
        if (iconTypeface != null) {
            iconView.setTypeface(iconTypeface);
        }
        // Sizes are set only when given, so the child views otherwise keep their theme sizes; the
        // dimension is already in pixels, hence COMPLEX_UNIT_PX.
        if (a.hasValue(R.styleable.CenteredCustomFontViewWithText_wt_icon_size)) {
            iconView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    a.getDimension(R.styleable.CenteredCustomFontViewWithText_wt_icon_size, 0));
        }
        if (a.hasValue(R.styleable.CenteredCustomFontViewWithText_wt_text_size)) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    a.getDimension(R.styleable.CenteredCustomFontViewWithText_wt_text_size, 0));
        }
        CharSequence attrText = a.getText(R.styleable.CenteredCustomFontViewWithText_wt_text);
        text = attrText != null ? attrText : "";
        textChecked = a.getText(R.styleable.CenteredCustomFontViewWithText_wt_text_checked);
        textColor = a.getColor(R.styleable.CenteredCustomFontViewWithText_wt_text_color, textColor);
        // The icon colour defaults to the text colour just read, not to the theme colour: with
        // wt_text_color red and no wt_icon_color, both the icon and the label are red.
        iconColor = a.getColor(R.styleable.CenteredCustomFontViewWithText_wt_icon_color, textColor);
        textColorChecked = colorAttr(a, R.styleable.CenteredCustomFontViewWithText_wt_text_color_checked);
        iconColorChecked = colorAttr(a, R.styleable.CenteredCustomFontViewWithText_wt_icon_color_checked);
        // Recycled once every attribute has been read; refresh then applies the initial values,
        // since no setter has run yet.
        a.recycle();
        refresh();
    }

    /**
     * An empty lookup result means the string is not a known icon name, so the string itself
     * becomes the glyph. A missing attribute returns the fallback without any lookup.
     */
    private static CharSequence iconAttr(String value, CharSequence fallback) {
        if (value == null) {
            return fallback;
        }
        String glyph = ArgusIconMap.getInstance().get(value);
        return glyph.isEmpty() ? value : glyph;
    }

    private static Integer colorAttr(TypedArray a, int index) {
        // Returns null when the attribute is absent, so callers can tell unset from a colour; the
        // black default cannot be returned after hasValue.
        return a.hasValue(index) ? a.getColor(index, Color.BLACK) : null;
    }

    /**
     * For each of the four values, picks the checked one only while checked and only when it is
     * non-null; otherwise it picks the unchecked one.
     */
    private void refresh() {
        textView.setText(checked && textChecked != null ? textChecked : text);
        iconView.setText(checked && iconTextChecked != null ? iconTextChecked : iconText);
        textView.setTextColor(checked && textColorChecked != null ? textColorChecked : textColor);
        iconView.setTextColor(checked && iconColorChecked != null ? iconColorChecked : iconColor);
    }

    /** The text shown now, which is the checked text while checked. */
    public CharSequence getText() {
        return textView.getText();
    }

    public void setText(CharSequence text) {
        // Null is stored as an empty string, so refresh never shows null as the unchecked text.
        this.text = text != null ? text : "";
        refresh();
    }

    public void setTextChecked(CharSequence textChecked) {
        this.textChecked = textChecked;
        refresh();
    }

    public CharSequence getIconText() {
        return iconText;
    }

    public void setIconText(CharSequence iconText) {
        this.iconText = iconText != null ? iconText : "";
        refresh();
    }

    public CharSequence getIconTextChecked() {
        return iconTextChecked;
    }

    public void setIconTextChecked(CharSequence iconTextChecked) {
        this.iconTextChecked = iconTextChecked;
        refresh();
    }

    public void setTextColor(int color) {
        textColor = color;
        refresh();
    }

    public void setTextColorChecked(int color) {
        textColorChecked = color;
        refresh();
    }

    public void setIconColor(int color) {
        iconColor = color;
        refresh();
    }

    public void setIconColorChecked(int color) {
        iconColorChecked = color;
        refresh();
    }

    /**
     * Returns the live child view; any text or colour set on it directly is replaced on the next
     * refresh.
     */
    public CenteredCustomFontView getCenteredCustomFontView() {
        return iconView;
    }

    public TextView getTextView() {
        return textView;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        // Does nothing when the state is unchanged. refreshDrawableState makes Android call
        // onCreateDrawableState again, so state-list drawables follow the checked state.
        if (this.checked != checked) {
            this.checked = checked;
            refresh();
            refreshDrawableState();
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested because mergeDrawableStates writes state_checked into the
        // returned array and needs room for it.
        int[] states = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(states, new int[]{android.R.attr.state_checked});
        }
        return states;
    }
}
