/*
 * Adds no behavior to AppCompatImageView; each of its three constructors only passes its arguments
 * to the matching superclass constructor.
 */
package com.tellalio.android.argus.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class MapView extends AppCompatImageView
{
	public MapView(Context context)
	{
		super(context);
	}

	public MapView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public MapView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
}
