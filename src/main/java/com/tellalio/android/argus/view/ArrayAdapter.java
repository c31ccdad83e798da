package com.tellalio.android.argus.view;

import android.content.Context;

import java.util.List;

/**
 * The app's list adapter base: a framework ArrayAdapter over a list of items, each row inflated
 * from the given layout.
 */
public class ArrayAdapter<T> extends android.widget.ArrayAdapter<T> {

    public ArrayAdapter(Context context, int layoutId, List<T> objects) {
        super(context, layoutId, objects);
    }
}
