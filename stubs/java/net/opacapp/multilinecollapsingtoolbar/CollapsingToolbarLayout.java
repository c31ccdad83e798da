// Stand-in for multiline-collapsingtoolbar (net.opacapp.multilinecollapsingtoolbar), a small local replacement: the library is not served.
package net.opacapp.multilinecollapsingtoolbar;

import android.content.Context;
import android.util.AttributeSet;

/** Material's CollapsingToolbarLayout whose expanded title wraps onto up to 3 lines. */
public class CollapsingToolbarLayout extends com.google.android.material.appbar.CollapsingToolbarLayout {

    public CollapsingToolbarLayout(Context context) {
        this(context, null);
    }

    public CollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(3);
    }

    public CollapsingToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMaxLines(3);
    }
}
