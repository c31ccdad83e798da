/*
 * Feeds each touch to a gesture detector and turns a tap into onClick and a fast, mostly
 * horizontal fling into onSwipeLeft or onSwipeRight; subclasses override those hooks.
 */
package com.tellalio.android.argus.new_workoutplayer

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/** Tells taps and horizontal swipes on a view apart. */
open class OnSwipeTouchListener(context: Context) : View.OnTouchListener {

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true claims the gesture, so the view keeps sending the moves and the lift that
        // taps and flings are detected from.
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            onClick()
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            val start = e1 ?: return false
            val distanceX = e2.x - start.x
            // Example: 150 px left and 20 px down at 300 px/s passes every test and calls
            // onSwipeLeft.
            if (abs(distanceX) > abs(e2.y - start.y) && abs(distanceX) > SWIPE_DISTANCE && abs(velocityX) > SWIPE_VELOCITY) {
                if (distanceX < 0) onSwipeLeft() else onSwipeRight()
                return true
            }
            return false
        }
    })

    override fun onTouch(view: View, event: MotionEvent): Boolean = detector.onTouchEvent(event)

    open fun onClick() {}

    open fun onSwipeLeft() {}

    open fun onSwipeRight() {}

    private companion object {
        const val SWIPE_DISTANCE = 100
        const val SWIPE_VELOCITY = 100
    }
}
