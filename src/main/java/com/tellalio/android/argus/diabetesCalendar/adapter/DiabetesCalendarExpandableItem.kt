/*
 * Draws a calendar row that can be opened to show its detail rows. It builds on the plain calendar
 * row and restyles the card shadow, dot and show-details button to match the expansion state. The
 * detail rows are mapped from the item's sub-items when the row is built. The holder does not
 * expand when the row is tapped. Only the show-details button does, through the adapter.
 */
package com.tellalio.android.argus.diabetesCalendar.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider

import androidx.recyclerview.widget.RecyclerView

import com.tellalio.android.argus.R
import com.tellalio.android.argus.diabetesCalendar.model.ExpandableDiabetesDataItem
import com.tellalio.android.argus.utils.RoundedTopOutlineProvider

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.ExpandableViewHolder

class DiabetesCalendarExpandableItem(
    context: Context,
    override val item: ExpandableDiabetesDataItem,
    isGoalSetup: Boolean
) : DiabetesCalendarItem(context, item, isGoalSetup, DiabetesCalendarItemType.EXPANDABLE_ITEM) {

    /**
     * Turns the item's raw sub-items into detail rows, once, when the row is built.
     */
    val mapper: DiabetesCalendarItemsMapper = DiabetesCalendarItemsMapper.Default(context);

    init {
        // Inserts the mapped detail rows at index 0, so they are already there when the adapter
        // first expands this row.
        addSubItems(0, mapper.mapDetails(item.subItems));
    }

    /**
     * Adds nothing; the base row already creates an ItemViewHolder, which the cast in
     * bindViewHolder needs.
     */
    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder?>?>
    ): ItemViewHolder {
        return super.createViewHolder(view, adapter);
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder?>?>,
        holder: ExpandableViewHolder,
        position: Int,
        payloads: List<Any?>
    ) {
        // The base binding runs first and hides the show-details button. bindShowDetails must run
        // after it so a collapsed row shows the button again. The base also binds the dot through
        // the override below, so the call at the end repeats that step.
        super.bindViewHolder(adapter, holder, position, payloads);
        val itemHolder = holder as ItemViewHolder;
        bindCardShadowView(itemHolder);
        bindShowDetails(itemHolder);
        bindDotView(itemHolder.dotView, position, adapter);
        // The only way to open this row, since ItemViewHolder turns off expand-on-tap.
        itemHolder.showDetailsButton.setOnClickListener {
            this.expand(adapter);
        }
    }

    override fun bindSubTitle(viewHolder: ItemViewHolder) {
        super.bindSubTitle(viewHolder);
        viewHolder.subTitle.visibility = View.VISIBLE;
    }

    /**
     * Finds this row's global position and asks the adapter to expand it. The result and the
     * sub-items are only printed.
     */
    private fun expand(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder?>?>) {
        val subItems = this.getSubItems();
        val expand = adapter.expand(adapter.getGlobalPositionOf(this), true);
        println(expand);
        println(subItems);
    }

    /**
     * When expanded, the card uses a top-only shadow shape, no bottom margin and top-rounded
     * corners, so it meets the detail rows below. When collapsed, it uses the full shape, the
     * dimension margin and the background outline.
     */
    override fun bindCardShadowShapeView(cardShadowShapeView: ViewGroup) {
        cardShadowShapeView.setBackgroundResource(
            if (isExpanded) {
                R.drawable.card_top_shadow_shape
            } else {
                R.drawable.card_shadow_shape
            }
        );
        val layoutParams = cardShadowShapeView.layoutParams;

        // Assumes the parent layout gives margin params; any other params type throws
        // ClassCastException here.
        val params = layoutParams as ViewGroup.MarginLayoutParams;
        val dimension = cardShadowShapeView.resources
            .getDimension(R.dimen.diabetes_plan_item_card_shape_view_bottom_margin);
        params.bottomMargin = if (isExpanded) {
            0;
        } else {
            dimension.toInt();
        };

        cardShadowShapeView.outlineProvider = if (isExpanded) {
            RoundedTopOutlineProvider(cardShadowShapeView.resources.getDimension(R.dimen.card_radius));
        } else {
            ViewOutlineProvider.BACKGROUND;
        };

        super.bindCardShadowShapeView(cardShadowShapeView);
    }

    /**
     * The base picks the dot's visibility first; an expanded row then always hides it.
     */
    override fun bindDotView(
        dotView: View,
        position: Int,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder?>?>
    ) {
        super.bindDotView(dotView, position, adapter);
        if (isExpanded) {
            dotView.visibility = View.GONE;
        };
    }

    /**
     * Top-only shadow while expanded, full shadow while collapsed.
     */
    private fun bindCardShadowView(holder: ItemViewHolder) {
        holder.cardShadowView.setBackgroundResource(
            if (isExpanded) {
                R.drawable.card_top_shadow;
            } else {
                R.drawable.card_shadow;
            }
        );
    }

    /**
     * Shown only while collapsed, because an expanded row has nothing left to reveal.
     */
    private fun bindShowDetails(holder: ItemViewHolder) {
        holder.showDetailsButton.visibility =
            if (!isExpanded) {
                View.VISIBLE;
            } else {
                View.GONE;
            }
    }

}
