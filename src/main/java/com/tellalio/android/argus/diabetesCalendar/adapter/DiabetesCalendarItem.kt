/*
 * Draws a plain calendar row. It shows a title or lesson title, a subtitle, a tinted icon glyph, a
 * completion indicator, a dot and the enabled state. bindViewHolder runs these binders in a fixed
 * order. The expandable row overrides bindSubTitle, bindDotView and bindCardShadowShapeView, and
 * adjusts the show-details button after this binding. isGoalSetUp decides whether a finished item
 * can show as completed. The holder turns off expand and collapse on tap, so a row only opens when
 * it is explicitly asked to.
 */
package com.tellalio.android.argus.diabetesCalendar.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.tellalio.android.argus.R
import com.tellalio.android.argus.diabetesCalendar.model.DiabetesDataItem
import com.tellalio.android.argus.diabetesCalendar.model.DiabetesDataItemType
import com.tellalio.android.argus.main_menu.ArgusIconMap
import com.tellalio.android.argus.utils.AppContextProvider
import com.tellalio.android.argus.view.CenteredCustomFontView
import com.tellalio.android.argus.view.XMLTypefaceTextView

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.ExpandableViewHolder

open class DiabetesCalendarItem(
    val context: Context,
    override val item: DiabetesDataItem,
    private var isGoalSetUp: Boolean,
    override val type: DiabetesCalendarItemType = DiabetesCalendarItemType.ITEM,
) : DiabetesCalendarBaseItem(type, item) {

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder?>?>
    ): ItemViewHolder {
        return ItemViewHolder(view, adapter);
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder?>?>,
        holder: ExpandableViewHolder,
        position: Int,
        payloads: List<Any?>
    ) {
        super.bindViewHolder(adapter, holder, position, payloads);
        // Works only with holders made by createViewHolder; other types throw ClassCastException.
        val itemHolder: ItemViewHolder = holder as ItemViewHolder;
        bindTitle(itemHolder);
        bindSubTitle(itemHolder);
        bindActivityIcon(itemHolder);
        bindCardShadowShapeView(itemHolder.cardShadowShapeView);
        bindProgressView(itemHolder.progressView);
        bindCompletionIndicator(itemHolder)
        bindDotView(itemHolder.dotView, position, adapter);
        bindEnabled(itemHolder);
        // Plain rows never show the button; subclasses turn it back on after calling this.
        itemHolder.showDetailsButton.visibility = View.GONE;
    }

    /**
     * A disabled row's view is marked disabled, but it is still bound and shown.
     */
    private fun bindEnabled(viewHolder: ItemViewHolder) {
        viewHolder.itemView.isEnabled = item.enabled;
    }

    /**
     * Lessons use a separate title view, and only one of the two is visible. Both are set on every
     * bind, because recycled holders keep the visibility they had before.
     */
    private fun bindTitle(
        viewHolder: ItemViewHolder
    ) {
        val title = viewHolder.title;
        val lessonTitle = viewHolder.lessonTitle;
        if (item.type == DiabetesDataItemType.LESSON) {
            lessonTitle.visibility = View.VISIBLE;
            title.visibility = View.GONE;
            lessonTitle.text = item.title;
        } else {
            lessonTitle.visibility = View.GONE;
            title.visibility = View.VISIBLE;
            title.text = item.title;
        }
    }

    /**
     * A null subtitle becomes an empty string, so old text from a recycled row does not show. Only
     * GOAL items show it, unless a subclass changes that.
     */
    protected open fun bindSubTitle(viewHolder: ItemViewHolder) {
        val subTitle: XMLTypefaceTextView = viewHolder.subTitle;
        subTitle.text = item.subTitle ?: "";

        if (item.type == DiabetesDataItemType.GOAL) {
            subTitle.visibility = View.VISIBLE;
        } else {
            subTitle.visibility = View.GONE;
        }
    }

    /**
     * Picks the indicator in three cases. Complete with goals set shows the completed drawable.
     * Complete without goals shows a long toast and the not-completed drawable. Not complete shows
     * the not-completed drawable. The toast appears each time such a row is bound, including when
     * it scrolls back into view.
     */
    private fun bindCompletionIndicator(
        viewHolder: ItemViewHolder
    ) {
        val completionIndicatorRes =
            if (item.isProgressComplete) {
                if (isGoalSetUp) {
                    R.drawable.diabetes_calendar_completion_indicator;
                } else {
                    Toast.makeText(
                        AppContextProvider.getContext(),
                        AppContextProvider.getContext()
                            .getString(R.string.please_setup_goals), Toast.LENGTH_LONG
                    ).show();
                    R.drawable.diabetes_calendar_not_completed_indicator;
                }
            } else {

                R.drawable.diabetes_calendar_not_completed_indicator;
            };

        val completionIndicatorDrawable = ContextCompat
            .getDrawable(viewHolder.completionIndicator.context, completionIndicatorRes);

        viewHolder.completionIndicator.setImageDrawable(
            completionIndicatorDrawable
        );

    }

    /**
     * The glyph text is always white. The background tint comes from iconColor, or is set to null
     * when iconColor is null.
     */
    private fun bindActivityIcon(
        viewHolder: ItemViewHolder
    ) {
        val context = viewHolder.activityIcon.context;
        if (context != null) {
            viewHolder.activityIcon.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
        }

        ViewCompat.setBackgroundTintList(
            viewHolder.activityIcon, item.iconColor?.let { ColorStateList.valueOf(it) }
        )

        // The glyph is the string found for item.icon in ArgusIconMap.
        viewHolder.activityIcon.text = ArgusIconMap.getInstance().get(item.icon);

    }

    override fun getLayoutRes(): Int {
        return R.layout.diabetes_plan_item;
    }


    /**
     * Looks up all child views once, when the holder is created. The ids must exist in
     * diabetes_plan_item.
     */
    class ItemViewHolder(itemView: View, flexibleAdapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder?>?>) :
        ExpandableViewHolder(itemView, flexibleAdapter) {
        val activityIcon: CenteredCustomFontView = itemView.findViewById(R.id.itemIcon);
        val lessonTitle: XMLTypefaceTextView = itemView.findViewById(R.id.lessonTitle);
        val title: XMLTypefaceTextView = itemView.findViewById(R.id.itemTitle);
        val subTitle: XMLTypefaceTextView = itemView.findViewById(R.id.itemSubTitle);
        val dotView: LinearLayout = itemView.findViewById(R.id.itemDotView);
        val progressView: LinearLayout = itemView.findViewById(R.id.progressLayout);
        var cardShadowShapeView: ViewGroup = itemView.findViewById(R.id.cardShadowShapeView);
        var completionIndicator: ImageView = itemView.findViewById(R.id.completionIndicator);
        var showDetailsButton: View = itemView.findViewById(R.id.showDetailsButton);
        var cardShadowView: View = itemView.findViewById(R.id.cardShadowView);
        /**
         * Both return false, so tapping the row never expands or collapses it. Expansion only
         * happens through an explicit adapter call.
         */
        override fun isViewCollapsibleOnClick(): Boolean {
            return false;
        }

        override fun isViewExpandableOnClick(): Boolean {
            return false;
        }
    }
}
