/*
 * Draws a section header in the calendar list that shows only the item's title. It uses the
 * category layout and its own holder type.
 */
package com.tellalio.android.argus.diabetesCalendar.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.tellalio.android.argus.R
import com.tellalio.android.argus.diabetesCalendar.model.DiabetesDataItem
import com.tellalio.android.argus.view.XMLTypefaceTextView

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.ExpandableViewHolder

class DiabetesCalendarHeaderItem(
    override val item: DiabetesDataItem
) : DiabetesCalendarBaseItem(DiabetesCalendarItemType.HEADER, item) {

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder?>?>
    ): HeaderItemViewHolder {
        return HeaderItemViewHolder(view, adapter);
    }

    /**
     * The cast holds only if the holder came from createViewHolder above. Any other holder type
     * throws ClassCastException.
     */
    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder?>?>,
        holder: ExpandableViewHolder,
        position: Int,
        payloads: List<Any?>
    ) {
        super.bindViewHolder(adapter, holder, position, payloads)
        val headerHolder = holder as HeaderItemViewHolder;
        headerHolder.title.text = item.title;
    }

    override fun getLayoutRes(): Int {
        return R.layout.diabetes_plan_category_item;
    }

    /**
     * Finds the title view once, when the holder is created, not on every bind.
     */
    class HeaderItemViewHolder(
        itemView: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder?>?>
    ) : ExpandableViewHolder(itemView, adapter) {
        val title: XMLTypefaceTextView = itemView.findViewById(R.id.title);
    }
}
