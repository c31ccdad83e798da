/*
 * Builds a strip of text tabs from a pager's adapter and draws an underline that moves with it.
 * setViewPager attaches the page listener, rebuilds one tab per page and marks the current one
 * selected. Scroll callbacks store the page index and fraction and trigger a redraw, and onDraw
 * slides the underline between the current tab and the next. Tab clicks only ask the pager to
 * change page; the selected state follows from its onPageSelected callback.
 */
package com.tellalio.android.argus.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tellalio.android.argus.core.R;

/**
 * One tab per page of a {@link ViewPager}, titled with the page titles, with a line under the
 * current tab that follows the pager while it scrolls. Attributes: indicator_color,
 * indicator_height, tab_text_color (the selected state colours the current tab), tab_text_size,
 * text_all_caps.
 */
public class ViewPagerTabView extends LinearLayout {

    private final Paint indicatorPaint = new Paint();
    private int indicatorHeight;
    private ColorStateList textColor;
    private float textSize;
    private boolean allCaps;
    /**
     * Strips built from XML keep these defaults, equal widths and no tab padding; only the code
     * constructor changes them.
     */
    private boolean expand = true;
    private int tabPadding;
    private ViewPager pager;
    /**
     * Page index and fraction from the last scroll callback; the underline is placed from these,
     * not from which tab is selected.
     */
    private int position;
    private float positionOffset;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            ViewPagerTabView.this.position = position;
            ViewPagerTabView.this.positionOffset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    public ViewPagerTabView(Context context) {
        this(context, (AttributeSet) null);
    }

    public ViewPagerTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerTabView);
        indicatorPaint.setColor(a.getColor(R.styleable.ViewPagerTabView_indicator_color, Color.WHITE));
        // Two density-independent pixels unless the attribute says otherwise, which is 6 px at
        // density 3.
        indicatorHeight = a.getDimensionPixelSize(R.styleable.ViewPagerTabView_indicator_height, dp(2));
        textColor = a.getColorStateList(R.styleable.ViewPagerTabView_tab_text_color);
        textSize = a.getDimension(R.styleable.ViewPagerTabView_tab_text_size, 0);
        allCaps = a.getBoolean(R.styleable.ViewPagerTabView_text_all_caps, true);
        a.recycle();
        init();
    }

    /**
     * For tab strips built in code: expand makes the tabs share the width equally, otherwise each
     * is as wide as its title plus tabPadding on both sides.
     */
    public ViewPagerTabView(Context context, int indicatorColor, int indicatorHeight, boolean allCaps,
                            boolean expand, int tabPadding) {
        super(context);
        indicatorPaint.setColor(indicatorColor);
        this.indicatorHeight = indicatorHeight;
        this.allCaps = allCaps;
        this.expand = expand;
        this.tabPadding = tabPadding;
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        // A view group skips onDraw by default, so without this the underline would never be
        // painted.
        setWillNotDraw(false);
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    /** Builds the tabs from the pager's adapter, which must be set already. */
    public void setViewPager(ViewPager pager) {
        // Detaches from the previous pager so its scrolling no longer moves this strip's
        // underline.
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // A pager without an adapter gives an empty strip, and an adapter set later is not picked
        // up until setViewPager runs again.
        int count = adapter != null ? adapter.getCount() : 0;
        for (int i = 0; i < count; i++) {
            addView(createTab(adapter.getPageTitle(i), i), expand
                    ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Resets the underline to the current page so a fraction left from the previous pager
        // cannot shift it.
        position = pager.getCurrentItem();
        positionOffset = 0;
        selectTab(position);
    }

    private View createTab(CharSequence title, final int index) {
        TextView tab = new AppCompatTextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setAllCaps(allCaps);
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        // Applied only when the attribute was given; the code constructor never sets it, so tabs
        // built that way keep their default colour.
        if (textColor != null) {
            tab.setTextColor(textColor);
        }
        // getDimension already returned pixels, so the pixel unit is used to avoid scaling the
        // size twice.
        if (textSize > 0) {
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        tab.setOnClickListener(v -> pager.setCurrentItem(index));
        return tab;
    }

    private void selectTab(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Null when the index is past the last tab, for example before any tabs are built, and
        // then nothing is drawn.
        View current = getChildAt(position);
        if (current == null) {
            return;
        }
        float left = current.getLeft();
        float right = current.getRight();
        View next = getChildAt(position + 1);
        // Moves each edge towards the next tab's edge by the scroll fraction. With the current tab
        // at 0 to 100, the next at 100 to 180 and an offset of 0.5, the line runs from 50 to 140,
        // so its width also changes between tabs of different sizes.
        if (next != null && positionOffset > 0) {
            left += (next.getLeft() - left) * positionOffset;
            right += (next.getRight() - right) * positionOffset;
        }
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
