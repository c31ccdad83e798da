/*
 * Binding adapters that set the start and end margins from float pixel values.
 */
package com.tellalio.android.argus.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.BindingAdapter;

/**
 * Layout margins set from data binding, in pixels.
 */
public final class BindingAdapters {

    private BindingAdapters() {
    }

    @BindingAdapter("android:layout_marginStart")
    public static void setLayoutMarginStart(View view, float margin) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMarginStart(Math.round(margin));
            // Setting the params again makes the view take up the new margin.
            view.setLayoutParams(params);
        }
    }

    @BindingAdapter("android:layout_marginEnd")
    public static void setLayoutMarginEnd(View view, float margin) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMarginEnd(Math.round(margin));
            view.setLayoutParams(params);
        }
    }
}
