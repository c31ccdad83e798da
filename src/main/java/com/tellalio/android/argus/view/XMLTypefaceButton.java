/*
 * Gives a button the typeface of an assets font file named by its typeface attribute. The font is
 * loaded through the shared cache in XMLTypefaceTextView.loadTypeface. Only the constructors that
 * receive attributes read it; the context-only one keeps the theme's font.
 */
package com.tellalio.android.argus.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.tellalio.android.argus.core.R;

/**
 * A button whose typeface comes from the assets font named by the typeface attribute, as in
 * {@link XMLTypefaceTextView}.
 */
public class XMLTypefaceButton extends AppCompatButton {

    public XMLTypefaceButton(Context context) {
        super(context);
    }

    public XMLTypefaceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init gets 0 here, so a typeface set only in the theme's default button style is not
        // read, although the superclass still applies that style.
        init(context, attrs, 0);
    }

    public XMLTypefaceButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XMLCustomTypefaceButton, defStyleAttr, 0);
        Typeface typeface = XMLTypefaceTextView.loadTypeface(context, a.getString(R.styleable.XMLCustomTypefaceButton_typeface));
        a.recycle();
        // loadTypeface returns null for a missing or empty attribute and for a font that fails to
        // load; the button then keeps its current typeface.
        if (typeface != null) {
            setTypeface(typeface);
        }
    }
}
