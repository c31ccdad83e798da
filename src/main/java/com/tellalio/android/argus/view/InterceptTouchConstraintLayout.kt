/*
 * A constraint layout that lets one external listener claim touch events before the layout's own
 * handling. Both overrides ask the listener first and fall back to ConstraintLayout only when it
 * returns false. When no listener is set, a placeholder that always returns false stands in.
 */
package com.tellalio.android.argus.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

class InterceptTouchConstraintLayout : ConstraintLayout {
    interface OnInterceptTouchEventListener {
        fun onInterceptTouchEvent(viewGroup: InterceptTouchConstraintLayout, event: MotionEvent): Boolean
        fun onTouchEvent(viewGroup: InterceptTouchConstraintLayout, event: MotionEvent): Boolean
    }

    private class DummyInterceptTouchEventListener : OnInterceptTouchEventListener {
        override fun onInterceptTouchEvent(
            viewGroup: InterceptTouchConstraintLayout, event: MotionEvent
        ): Boolean {
            return false
        }

        override fun onTouchEvent(
            viewGroup: InterceptTouchConstraintLayout, event: MotionEvent
        ): Boolean {
            return false
        }
    }

    private var mInterceptTouchEventListener: OnInterceptTouchEventListener = DUMMY_LISTENER

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setOnInterceptTouchEventListener(listener: OnInterceptTouchEventListener?) {
        // Passing null restores the placeholder, so the overrides never need a null check.
        this.mInterceptTouchEventListener = listener ?: DUMMY_LISTENER
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Short-circuits: when the listener returns true, super.onInterceptTouchEvent is skipped
        // and the layout takes the gesture from its children.
        return mInterceptTouchEventListener.onInterceptTouchEvent(this, ev) || super.onInterceptTouchEvent(
            ev
        )
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return mInterceptTouchEventListener.onTouchEvent(this, event) || super.onTouchEvent(event)
    }

    companion object {
        private val DUMMY_LISTENER: OnInterceptTouchEventListener = DummyInterceptTouchEventListener()
    }
}
