package com.tellalio.android.argus.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.tellalio.android.argus.core.R;
import com.tellalio.android.argus.utils.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * A text view whose typeface comes from a font file under assets, named by the typeface
 * attribute, e.g. "fonts/roboto_regular.ttf". Without the attribute it keeps the theme's font.
 */
public class XMLTypefaceTextView extends AppCompatTextView {

    private static final String LOG_TAG = XMLTypefaceTextView.class.getSimpleName();
    private static final Map<String, Typeface> TYPEFACES = new HashMap<>();

    public XMLTypefaceTextView(Context context) {
        this(context, null);
    }

    public XMLTypefaceTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public XMLTypefaceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XMLCustomTypefaceTextView, defStyleAttr, 0);
        setTypefaceFromAssets(context, a.getString(R.styleable.XMLCustomTypefaceTextView_typeface));
        a.recycle();
    }

    /**
     * Uses the font file at this assets path. A null path, or one that does not load, leaves the
     * typeface as it is.
     */
    public void setTypefaceFromAssets(Context context, String path) {
        Typeface typeface = loadTypeface(context, path);
        if (typeface != null) {
            setTypeface(typeface);
        }
    }

    /**
     * Loads each assets font once. Returns null for a null or empty path and for a file that
     * cannot be loaded.
     */
    static Typeface loadTypeface(Context context, String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        synchronized (TYPEFACES) {
            if (TYPEFACES.containsKey(path)) {
                return TYPEFACES.get(path);
            }
            Typeface typeface = null;
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), path);
            } catch (RuntimeException e) {
                Log.w(LOG_TAG, "Cannot load font " + path);
            }
            TYPEFACES.put(path, typeface);
            return typeface;
        }
    }
}
