package com.tellalio.android.argus.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.tellalio.android.argus.R;

import hell.views.Size;

/**
 * Custom layout that can be masked by a custom drawable
 */
public class MaskFrameLayout extends FrameLayout
{
	private Drawable mMaskDrawable;
	private boolean mMaskTouches;

	private Bitmap mCacheBitmap;
	private Paint mCacheBitmapPaint;
	private Size mCacheBitmapSize;
	private Canvas mCacheCanvas;

	private Bitmap mCacheMask;
	private Canvas mCacheMaskCanvas;
	private Paint mCacheMaskPaint;
	private boolean mCacheRedrawMask;

	public MaskFrameLayout(Context context)
	{
		super(context);
		initialize(context, null, 0, 0);
	}

	public MaskFrameLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initialize(context, attrs, 0, 0);
	}

	public MaskFrameLayout(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		initialize(context, attrs, defStyleAttr, 0);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public MaskFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
		initialize(context, attrs, defStyleAttr, defStyleRes);
	}

	private void initialize(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		mCacheBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mCacheMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// DST_IN keeps the content already on the canvas only where the mask is opaque, scaled by
		// the mask's alpha.
		mCacheMaskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

		mMaskTouches = true;

		if(attrs != null)
		{
			TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.MaskFrameLayout, defStyleAttr, defStyleRes);
			setMaskDrawable(styledAttributes.getDrawable(R.styleable.MaskFrameLayout_mask));
			mMaskTouches = styledAttributes.getBoolean(R.styleable.MaskFrameLayout_maskTouches, true);
			styledAttributes.recycle();
		}
	}

	/**
	 * This magically makes it possible to call {@link Drawable#start()} and {@link Drawable#stop()} when using an
	 * AnimationDrawable
	 *
	 * @see android.view.View#verifyDrawable(android.graphics.drawable.Drawable)
	 */
	@Override
	protected boolean verifyDrawable(Drawable dr)
	{
		// Accepting the mask here lets it invalidate and schedule frames on this view, which
		// animated masks need.
		return super.verifyDrawable(dr) || (dr == this.mMaskDrawable);
	}

	@Override
	public void invalidateDrawable(Drawable drawable)
	{
		if(drawable == this.mMaskDrawable)
		{
			mCacheRedrawMask = true;
		}
		super.invalidateDrawable(drawable);
	}

	/**
	 * Sets the mask of this component as a drawable
	 *
	 * @param tD the mask drawable, or null to remove the mask
	 */
	public void setMaskDrawable(Drawable tD)
	{
		// The old mask's callback is cleared before it is replaced, so it can no longer invalidate
		// this view.
		if(this.mMaskDrawable != tD)
		{
			if(this.mMaskDrawable != null)
			{
				this.mMaskDrawable.setCallback(null);
				unscheduleDrawable(this.mMaskDrawable);
			}

			this.mMaskDrawable = tD;

			// Drawing is enabled only while a mask is set, so the draw override that applies the
			// mask runs. Without a mask the children are drawn directly.
			setWillNotDraw(tD == null);

			if(this.mMaskDrawable != null)
			{
				mCacheRedrawMask = true;
				this.mMaskDrawable.setCallback(this);
				if(this.mMaskDrawable.isStateful())
				{
					this.mMaskDrawable.setState(getDrawableState());
				}
			}

			invalidate();
		}
	}

	/**
	 * Lets the mask drawable skip any running transition and marks the mask for redrawing.
	 */
	@Override
	public void jumpDrawablesToCurrentState()
	{
		super.jumpDrawablesToCurrentState();

		if(this.mMaskDrawable != null)
		{
			mCacheRedrawMask = true;
			this.mMaskDrawable.jumpToCurrentState();
		}
	}

	@Override
	protected void drawableStateChanged()
	{
		super.drawableStateChanged();

		if((this.mMaskDrawable != null) && (this.mMaskDrawable.isStateful()))
		{
			mCacheRedrawMask = true;
			this.mMaskDrawable.setState(getDrawableState());
		}
	}

	@Override
	public void drawableHotspotChanged(float x, float y)
	{
		super.drawableHotspotChanged(x, y);

		if(this.mMaskDrawable != null)
		{
			this.mMaskDrawable.setHotspot(x, y);
		}
	}

	/**
	 * Returns the currently set mask drawable
	 *
	 * @return the mask drawable, or null if none is set
	 */
	public Drawable getMaskDrawable()
	{
		return this.mMaskDrawable;
	}

	@Override
	public void invalidate()
	{
		super.invalidate();
		handleInvalidate();
	}

	@Override
	public void invalidate(Rect dirty)
	{
		super.invalidate(dirty);
		handleInvalidate();
	}

	@Override
	public void invalidate(int l, int t, int r, int b)
	{
		super.invalidate(l, t, r, b);
		handleInvalidate();
	}

	/**
	 * Makes sure all cached items are properly dirtied
	 */
	private void handleInvalidate()
	{
		// Any invalidate after a size change drops both cached bitmaps. They are recreated at the
		// new size on the next draw or touch.
		if((mCacheBitmapSize != null) && ((mCacheBitmapSize.getWidth() != getWidth()) || (mCacheBitmapSize.getHeight() != getHeight())))
		{
			resetCacheBitmap();
		}
	}

	/**
	 * Resets the cache bitmap to nothing at all
	 */
	private void resetCacheBitmap()
	{
		mCacheBitmapSize = null;
		mCacheCanvas = null;

		if((mCacheBitmap != null) && (!mCacheBitmap.isRecycled()))
		{
			mCacheBitmap.recycle();
		}

		if((mCacheMask != null) && (!mCacheMask.isRecycled()))
		{
			mCacheMask.recycle();
		}

		mCacheBitmap = mCacheMask = null;
		mCacheCanvas = null;
	}

	/**
	 * Makes sure all the code variables exist and are correct
	 */
	private void ensureDrawVariablesExist()
	{
		handleInvalidate();

		if(mCacheBitmap == null)
		{
			if(mCacheBitmapSize == null)
			{
				// The cache size is taken once from the current view size and kept until
				// handleInvalidate sees it differ.
				mCacheBitmapSize = new Size(getWidth(), getHeight());
			}

			if(mCacheBitmap == null)
			{
				mCacheBitmap = Bitmap.createBitmap(mCacheBitmapSize.getWidth(), mCacheBitmapSize.getHeight(), Bitmap.Config.ARGB_8888);
				mCacheCanvas = new Canvas(mCacheBitmap);
			}
		}

		if(mMaskDrawable != null)
		{
			if(mCacheMask == null)
			{
				mCacheRedrawMask = true;
				mCacheMask = Bitmap.createBitmap(mCacheBitmapSize.getWidth(), mCacheBitmapSize.getHeight(), Bitmap.Config.ARGB_8888);
				mCacheMaskCanvas = new Canvas(mCacheMask);

				// The mask bounds follow the mask bitmap, so the mask is stretched to the view
				// size.
				mMaskDrawable.setBounds(0, 0, mCacheMask.getWidth(), mCacheMask.getHeight());
			}

			if(mCacheRedrawMask)
			{
				// The mask bitmap is cleared first so that transparent areas of a changed mask do
				// not keep old pixels.
				mCacheMaskCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
				mMaskDrawable.draw(mCacheMaskCanvas);
				mCacheRedrawMask = false;
			}
		}
		else
		{
			if((mCacheMask != null) && (!mCacheMask.isRecycled()))
			{
				mCacheMask.recycle();
			}

			mCacheMask = null;
			mCacheMaskCanvas = null;
		}
	}

	/**
	 * Mask touches defines that only the masked areas on the view can be interacted with. If view is not masked, masks
	 * out nothing
	 *
	 * @param pMaskTouches whether touches outside the mask are ignored
	 */
	public void setMaskTouches(boolean pMaskTouches)
	{
		this.mMaskTouches = pMaskTouches;
	}

	/**
	 * Returns current state of touch masking
	 *
	 * @return true if touches outside the mask are ignored
	 */
	public boolean isMaskingTouches()
	{
		return this.mMaskTouches;
	}

	@Override
	public void draw(Canvas canvas)
	{
		if(mMaskDrawable != null)
		{
			ensureDrawVariablesExist();

			// Each frame the offscreen bitmap is cleared, the children are drawn into it and
			// masked with DST_IN, and the result is drawn to the real canvas in one pass.
			mCacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

			// First draw default
			super.draw(mCacheCanvas);
			mCacheCanvas.drawBitmap(mCacheMask, 0.0f, 0.0f, mCacheMaskPaint);

			canvas.drawBitmap(mCacheBitmap, 0.0f, 0.0f, mCacheBitmapPaint);
		}
		else
		{
			super.draw(canvas);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		// Builds or updates the mask bitmap first, since a touch can arrive before the first draw.
		ensureDrawVariablesExist();

		// A down event passes on if at least one pointer lands on a mask pixel with non-zero alpha.
		// Pointers outside the view bounds never count. If no pointer qualifies, false is returned
		// and no child receives the gesture; later events of an accepted gesture always pass on.
		if((mCacheMask != null) && (mMaskTouches))
		{
			// We check if any pointer is inside the mask
			int x;
			int y;
			boolean validate = false;
			pointLoop:
			for(int ptr = 0; ptr < event.getPointerCount(); ptr++)
			{
				x = (int) event.getX(ptr);
				y = (int) event.getY(ptr);

				// A pixel with alpha 0 lies outside the mask
				if((x >= 0) && (x < mCacheMask.getWidth()) && (y >= 0) && (y < mCacheMask.getHeight()))
				{
					validate = (Color.alpha(mCacheMask.getPixel(x, y)) != 0);
				}
				if(validate)
				{
					break pointLoop;
				}
			}
			if(!validate && (event.getActionMasked() == MotionEvent.ACTION_DOWN))
			{
				return false;
			}
		}
		return super.dispatchTouchEvent(event);
	}
}
