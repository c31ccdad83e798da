/*
 * Hosts a ViewPagerTabView inside a horizontal scroll view and draws an underline beneath it. The
 * constructor reads the styled attributes: the indicator, caps, expand and padding settings go to
 * the tab view, while the underline's color and height stay here. setViewPager hands the pager to
 * the tab view, and onDraw paints the underline after the scroll view's own drawing.
 */
package com.tellalio.android.argus.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.HorizontalScrollView;

import androidx.viewpager.widget.ViewPager;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.view.ViewPagerTabView;

/**
 * A scrollable row of tabs for a {@link ViewPager} over a thin underline. Attributes:
 * pstsIndicatorColor, pstsIndicatorHeight, pstsUnderlineColor, pstsUnderlineHeight,
 * pstsShouldExpand (tabs share the width), pstsTabPaddingLeftRight, pstsTextAllCaps.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Created once in the constructor; it is the scroll view's only child, as a
     * HorizontalScrollView allows.
     */
    private final ViewPagerTabView tabs;
    private final Paint underlinePaint = new Paint();
    private final int underlineHeight;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PagerSlidingTabStrip, defStyleAttr, 0);
        int indicatorColor = a.getColor(R.styleable.PagerSlidingTabStrip_pstsIndicatorColor, Color.DKGRAY);
        // Defaults scale with density, 3 dp for the indicator and 1 dp for the underline, e.g. 9
        // px and 3 px at density 3.
        int indicatorHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsIndicatorHeight, Math.round(3 * density));
        underlinePaint.setColor(a.getColor(R.styleable.PagerSlidingTabStrip_pstsUnderlineColor, Color.LTGRAY));
        underlineHeight = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsUnderlineHeight, Math.round(density));
        boolean expand = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsShouldExpand, false);
        int tabPadding = a.getDimensionPixelSize(R.styleable.PagerSlidingTabStrip_pstsTabPaddingLeftRight,
                Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics())));
        boolean allCaps = a.getBoolean(R.styleable.PagerSlidingTabStrip_pstsTextAllCaps, true);
        a.recycle();

        // Stretches the tab row to at least the strip's width when its tabs are narrower than the
        // strip.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // Makes sure onDraw is called for this view group, so the underline is painted.
        setWillNotDraw(false);
        tabs = new ViewPagerTabView(context, indicatorColor, indicatorHeight, allCaps, expand, tabPadding);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Builds the tabs from the pager's adapter, which must be set already. */
    public void setViewPager(ViewPager pager) {
        tabs.setViewPager(pager);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Children are drawn after onDraw, so the tab row and its indicator paint over this
        // underline. The canvas is in scrolled coordinates, so x runs from 0 to the tab row's
        // width.
        super.onDraw(canvas);
        // Drawn under the tabs, across the whole scrolled width.
        canvas.drawRect(0, getHeight() - underlineHeight, tabs.getWidth(), getHeight(), underlinePaint);
    }
}
