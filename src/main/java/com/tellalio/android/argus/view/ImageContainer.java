package com.tellalio.android.argus.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * One row of square avatars, as many as nine across the given width.
 */
public class ImageContainer extends ViewGroup {

    private static final int ELEMENTS_PER_ROW = 9;

    private int elementCount;
    private int rowWidth;
    private String itemId;
    private String endpointType;

    public ImageContainer(Context context) {
        super(context);
    }

    public ImageContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The number of avatars and the width the row has for them, in pixels. */
    public void setAllElements(int elementCount, int rowWidth) {
        this.elementCount = elementCount;
        this.rowWidth = rowWidth;
        requestLayout();
    }

    /** The item the avatars belong to and the kind of endpoint it comes from. */
    public void setData(String itemId, String endpointType) {
        this.itemId = itemId;
        this.endpointType = endpointType;
    }

    private int elementSize(int width) {
        return width / ELEMENTS_PER_ROW;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = rowWidth > 0 ? rowWidth : MeasureSpec.getSize(widthMeasureSpec);
        int size = elementSize(width);
        int spec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
        int shown = Math.min(Math.max(elementCount, getChildCount()), ELEMENTS_PER_ROW);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), shown > 0 ? size : 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int size = elementSize(rowWidth > 0 ? rowWidth : r - l);
        for (int i = 0; i < getChildCount() && i < ELEMENTS_PER_ROW; i++) {
            View child = getChildAt(i);
            child.layout(i * size, 0, (i + 1) * size, size);
        }
    }
}
