package com.tellalio.android.argus.diabetesCalendar.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.tellalio.android.argus.diabetesCalendar.model.DiabetesDataItem
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractExpandableItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.ExpandableViewHolder

/**
 * A row of the diabetes plan list for one item of the plan. Rows are equal when they show the same
 * item in the same way.
 */
abstract class DiabetesCalendarBaseItem(
    open val type: DiabetesCalendarItemType,
    open val item: DiabetesDataItem
) : AbstractExpandableItem<ExpandableViewHolder, DiabetesCalendarBaseItem>() {

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder?>?>,
        holder: ExpandableViewHolder,
        position: Int,
        payloads: List<Any?>
    ) {
        holder.itemView.isEnabled = isEnabled
    }

    /** The card clips its content to its outline. */
    open fun bindCardShadowShapeView(cardShadowShapeView: ViewGroup) {
        cardShadowShapeView.clipToOutline = true
    }

    /** The progress bar's first child fills the part of the bar that the item's progress reached. */
    open fun bindProgressView(progressView: LinearLayout) {
        val bar = progressView.getChildAt(0) ?: return
        val progress = (item.progress ?: 0f).coerceIn(0f, 1f)
        progressView.weightSum = 1f
        bar.layoutParams = (bar.layoutParams as LinearLayout.LayoutParams).apply {
            width = 0
            weight = progress
        }
    }

    /** The timeline dot links a row to the next one, so the last row has none. */
    open fun bindDotView(dotView: View, position: Int, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder?>?>) {
        dotView.visibility = if (position < adapter.itemCount - 1) View.VISIBLE else View.INVISIBLE
    }

    override fun equals(other: Any?): Boolean =
        other is DiabetesCalendarBaseItem && other.type == type && other.item.id == item.id

    override fun hashCode(): Int = 31 * type.hashCode() + item.id.hashCode()
}
