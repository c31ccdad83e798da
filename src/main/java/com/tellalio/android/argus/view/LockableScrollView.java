package com.tellalio.android.argus.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.tellalio.android.argus.R;

/**
 * A ScrollView whose scrolling can be switched off through setEnabled or the android:enabled XML
 * attribute.
 */
public class LockableScrollView extends ScrollView
{
	// Diese Boolean-Variable wird verwendet, um das Scrollen zu aktivieren oder zu deaktivieren
	private boolean mEnabled = true;

	public LockableScrollView(Context context)
	{
		super(context);
		initialize(null, 0, 0);
	}

	public LockableScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initialize(attrs, 0, 0);
	}

	public LockableScrollView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		initialize(attrs, defStyleAttr, 0);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LockableScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
		initialize(attrs, defStyleAttr, defStyleRes);
	}

	private void initialize(AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		if(attrs != null)
		{
			TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.LockableScrollView, defStyleAttr, defStyleRes);
			setEnabled(styledAttributes.getBoolean(R.styleable.LockableScrollView_android_enabled, true));
			styledAttributes.recycle();
		}
	}

	/**
	 * This does not call super, so the View's own enabled flag stays as it was. isEnabled reports
	 * only this field.
	 */
	@Override
	public void setEnabled(boolean enabled)
	{
		mEnabled = enabled;
	}

	@Override
	public boolean isEnabled()
	{
		return mEnabled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		switch (ev.getAction())
		{
			// Only the down event is gated. Refusing it means the rest of that gesture is not
			// delivered here, while a gesture already under way when scrolling is disabled keeps
			// scrolling.
			case MotionEvent.ACTION_DOWN:
				// If we are disabled we do not handle this event
				// Otherwise the event is handled the usual way
				if(isEnabled())
					return super.onTouchEvent(ev);
				else
					return false;

			default:
				return super.onTouchEvent(ev);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		// If we are disabled we do not handle this event
		// Otherwise the event is handled the usual way
		if(isEnabled())
			return super.onInterceptTouchEvent(ev);
		else
			return false;
	}
}
