/*
 * Adds two-step swipe-to-delete to a list row. Tapping the delete view shows the confirm control
 * and a touch mask, and slides the swipe view left by swipeMargin() over 200 ms. Tapping confirm
 * closes the row and deletes. One AtomicReference is passed to each row and holds the row now
 * open, so opening a row first closes the one before it, and every close clears the reference.
 * Subclasses supply the views and margin. One of the enableSwipeAction overloads must be called to
 * attach the listeners: one removes the item from the adapter's list itself, the other leaves
 * deletion to the callback.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.list

import android.animation.ObjectAnimator
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import java.util.concurrent.atomic.AtomicReference

abstract class DeletableItem<VH : RecyclerView.ViewHolder, T>(private val currentlyOpenedViewReference: AtomicReference<ClosableView?>) : ClosableView {
    fun enableSwipeAction(adapter: RecyclerView.Adapter<VH>,
                          viewHolder: RecyclerView.ViewHolder,
                          items: MutableList<T>,
                          deleteCallback: (() -> Unit)? = null) {
        setUpDeleteView()
        confirmDeleteView().setOnClickListener {
            close()
            items.removeAt(viewHolder.adapterPosition)
            adapter.notifyDataSetChanged()
            deleteCallback?.invoke()
        }
    }

    fun enableSwipeAction(deleteCallback: (() -> Unit)? = null) {
        setUpDeleteView()
        confirmDeleteView().setOnClickListener {
            close()
            deleteCallback?.invoke()
        }
    }

    private fun setUpDeleteView() {
        confirmDeleteView().setVisibility(View.GONE)
        deleteView().setOnClickListener { onDeleteRequested() }
    }

    private fun onDeleteRequested() {
        confirmDeleteView().setVisibility(View.VISIBLE)
        closePreviouslyRequestedItem()
        animator.setDuration(200)
        animator.start()
        confirmDeleteMaskView().setVisibility(View.VISIBLE)
        // Any touch on the mask closes the row, and returning false leaves the touch unconsumed.
        confirmDeleteMaskView().setOnTouchListener { v, event ->
            close()
            false
        }
    }

    private fun closePreviouslyRequestedItem() {
        // Calling close() on the old row sets the reference to null, so set(this) has to come
        // after it or this row would be cleared.
        currentlyOpenedViewReference.get()?.close()
        currentlyOpenedViewReference.set(this)
    }

    abstract fun confirmDeleteView(): View

    abstract fun confirmDeleteMaskView(): View

    abstract fun deleteView(): View

    abstract fun swipeView(): View

    abstract fun swipeMargin(): Float

    // Slides the swipe view left by the swipe margin to reveal the delete controls
    private val animator by lazy {
        ObjectAnimator.ofFloat(
            swipeView(), "translationX", 0f, -swipeMargin())
    }


    override fun close() {
        confirmDeleteMaskView().setVisibility(View.GONE)
        animator.reverse()
        confirmDeleteView().setVisibility(View.GONE)
        currentlyOpenedViewReference.set(null)

    }
}
