/*
 * Shows a list of curriculum lessons as cards in a RecyclerView, each with a title, a fixed icon,
 * a completion indicator and colours that depend on whether the lesson is completed. The caller
 * passes a click callback at construction and fills the list through loadData. onBindViewHolder
 * reads the current list by position and hands the holder to a chain of bind helpers, each of
 * which sets both the completed and the not-completed look, so recycled holders carry no state
 * from an earlier row. A click is resolved to the lesson at the holder's position at the moment it
 * happens.
 */
package com.tellalio.android.argus.lesson_book.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.tellalio.android.argus.R
import com.tellalio.android.argus.diabetesCalendar.model.CurriculumLessonModel
import com.tellalio.android.argus.main_menu.ArgusIconMap
import com.tellalio.android.argus.view.CenteredCustomFontView
import com.tellalio.android.argus.view.XMLTypefaceTextView

class WeeklyLessonAdapter(
    private val onclick: (CurriculumLessonModel) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list read by every adapter callback; it starts empty, so getItemCount returns 0
     * before any data is loaded.
     */
    var items: List<CurriculumLessonModel> = emptyList()

    /**
     * Replaces the list reference without notifying RecyclerView, so the caller has to trigger a
     * notify call afterwards or rows keep showing the old data.
     */
    fun loadData(
        data: List<CurriculumLessonModel>
    ) {
        this.items = data
    }

    override fun getItemViewType(position: Int): Int {
        // The lesson's week is used as the view type, so RecyclerView keeps holders for different
        // weeks in separate recycle pools, even though onCreateViewHolder inflates the same layout
        // for every type.
        return items[position].week
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.weekely_plan_item, parent, false)

        return ItemViewHolder(view).also {
            // The listener is attached once per holder and looks up the position when the click
            // arrives, so it follows the row after the holder is rebound; NO_POSITION, for example
            // while the row is being removed, is ignored.
            it.itemView.setOnClickListener { _ ->
                val position = it.adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    val model = items[position]
                    onclick(model)
                }
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val model = items[position]
        // The cast holds because onCreateViewHolder only creates ItemViewHolder.
        val itemHolder = holder as ItemViewHolder
        onBindItemViewHolder(itemHolder, model)
        // Only the final row hides its dot view: with three items, position 2 gets GONE and
        // positions 0 and 1 get VISIBLE.
        if (position == items.size - 1) {
            itemHolder.dotView.visibility = View.GONE
        } else {
            itemHolder.dotView.visibility = View.VISIBLE
        }

    }

    private fun onBindItemViewHolder(
        viewHolder: ItemViewHolder,
        item: CurriculumLessonModel
    ) {
        viewHolder.title.text = item.title
        bindActivityIcon(viewHolder, item)
        bindProgressView(viewHolder, item)
        bindContainerView(viewHolder, item)
        bindCompletionIndicator(viewHolder, item)
    }

    private fun bindCompletionIndicator(
        viewHolder: WeeklyLessonAdapter.ItemViewHolder,
        item: CurriculumLessonModel
    ) {
        val drawableRes = when {
            item.isCompleted -> {
                R.drawable.diabetes_calendar_completion_indicator
            }
            else -> {
                R.drawable.diabetes_calendar_not_completed_indicator
            }
        }
        viewHolder.completionIndicator.setImageDrawable(
            ContextCompat.getDrawable(
                viewHolder.completionIndicator.context,
                drawableRes
            )
        )
    }

    private fun bindContainerView(
        viewHolder: WeeklyLessonAdapter.ItemViewHolder,
        item: CurriculumLessonModel
    ) {
        // The tint is reset to white first and overwritten only for completed lessons, so a holder
        // reused from a completed row does not keep the completed tint.
        ViewCompat.setBackgroundTintList(
            viewHolder.containerView,
            ColorStateList.valueOf(
                Color.parseColor("#ffffff")
            )
        )
        if (item.isCompleted) {
            ViewCompat.setBackgroundTintList(
                viewHolder.containerView,
                ColorStateList.valueOf(
                    ContextCompat.getColor(viewHolder.containerView.context,
                        R.color.diabetes_calendar_not_completed_color)
                )
            )
        }
    }

    private fun bindProgressView(
        viewHolder: WeeklyLessonAdapter.ItemViewHolder,
        item: CurriculumLessonModel
    ) {
        if (item.isCompleted) {
            viewHolder.progressView.setBackgroundColor(
                ContextCompat.getColor(
                    viewHolder.progressView.context,
                    R.color.diabetes_calendar_not_completed_color
                )
            )
        } else {
            viewHolder.progressView.setBackgroundColor(
                ContextCompat.getColor(
                    viewHolder.progressView.context,
                    R.color.white
                )
            )
        }
    }

    private fun bindActivityIcon(
        viewHolder: WeeklyLessonAdapter.ItemViewHolder,
        item: CurriculumLessonModel
    ) {
        val context = viewHolder.activityIcon.context
        context?.let {
            viewHolder.activityIcon.setTextColor(
                ContextCompat.getColor(
                    it,
                    R.color.white
                )
            )
        }

        // Every row gets the same icon glyph and tint; the lesson model is not consulted here.
        ViewCompat.setBackgroundTintList(
            viewHolder.activityIcon,
            ColorStateList.valueOf(
                Color.parseColor("#3a2ad1")
            )
        )
        viewHolder.activityIcon.text = ArgusIconMap.getInstance().get("smart-food-2")
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val activityIcon: CenteredCustomFontView = itemView.findViewById(R.id.itemIcon)
        val title: XMLTypefaceTextView = itemView.findViewById(R.id.itemTitle)
        val dotView: LinearLayout = itemView.findViewById(R.id.itemDotView)
        val progressView: LinearLayout = itemView.findViewById(R.id.progressLayout)
        var containerView: CardView = itemView.findViewById(R.id.containerView)
        var completionIndicator: ImageView = itemView.findViewById(R.id.completionIndicator)
    }

}
