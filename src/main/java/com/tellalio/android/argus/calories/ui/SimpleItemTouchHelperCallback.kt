package com.tellalio.android.argus.calories.ui

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.tellalio.android.argus.utils.Consumer

/**
 * Swipe handling for list rows: a row swiped in one of the allowed directions is reported (by its
 * position, or as its view holder). While swiping only the row's foreground view moves, so what
 * lies behind it shows.
 */
class SimpleItemTouchHelperCallback<VH : RecyclerView.ViewHolder> private constructor(
        private val onSwipedAt: ((Int) -> Unit)?,
        private val onSwipedHolder: Consumer<VH?>?,
        private val foregroundView: (VH) -> View?,
        private val swipeDirs: Int,
        private val swipeableViewType: Int?
) : ItemTouchHelper.Callback() {

    /** Reports the position of the swiped row. */
    constructor(onSwiped: (Int) -> Unit, foregroundViewProvider: (VH) -> View?, swipeDirs: Int)
            : this(onSwiped, null, foregroundViewProvider, swipeDirs, null)

    /** Rows of the view type swipe towards the start; their position is reported. */
    constructor(onSwiped: (Int) -> Unit, backgroundViewSupplier: (VH) -> View?, itemViewType: Int?)
            : this(onSwiped, null, backgroundViewSupplier, ItemTouchHelper.START, itemViewType)

    /** Reports the swiped row's view holder. */
    constructor(onSwiped: Consumer<VH?>, foregroundViewProvider: (VH) -> View?, swipeDirs: Int)
            : this(null, onSwiped, foregroundViewProvider, swipeDirs, null)

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        if (swipeableViewType != null && viewHolder.itemViewType != swipeableViewType) {
            return 0
        }
        return makeMovementFlags(0, swipeDirs)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    @Suppress("UNCHECKED_CAST")
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        onSwipedAt?.invoke(viewHolder.adapterPosition)
        onSwipedHolder?.consume(viewHolder as VH)
    }

    @Suppress("UNCHECKED_CAST")
    private fun foregroundOf(viewHolder: RecyclerView.ViewHolder?): View? =
            viewHolder?.let { foregroundView(it as VH) ?: it.itemView }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        foregroundOf(viewHolder)?.let { ItemTouchHelper.Callback.getDefaultUIUtil().onSelected(it) }
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                             dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(c, recyclerView, foregroundOf(viewHolder), dX, dY,
                actionState, isCurrentlyActive)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        ItemTouchHelper.Callback.getDefaultUIUtil().clearView(foregroundOf(viewHolder))
    }
}
