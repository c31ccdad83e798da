/*
 * Binds each lesson of a lessons book to one row of a RecyclerView and reports taps through the
 * constructor callback. onBindViewHolder hides the connector dot on the last row, then runs a
 * fixed chain of bind helpers over the same holder: title, lock state, progress text, progress
 * bar, container tint and completion icon. Later helpers rely on earlier ones. The lock helper
 * always sets the card tint, and the container helper only overrides it to light green for
 * completed progress. loadData only replaces the list, so the caller must notify the adapter
 * afterwards.
 */
package com.tellalio.android.argus.diabetesCalendar.adapter

import android.content.res.ColorStateList
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.tellalio.android.argus.R
import com.tellalio.android.argus.diabetesCalendar.model.LesssonsBookDataItem
import com.tellalio.android.argus.main_menu.ArgusIconMap
import com.tellalio.android.argus.view.CenteredCustomFontView
import com.tellalio.android.argus.view.XMLTypefaceTextView
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import java.text.NumberFormat

/**
 * The callback receives the data item of the tapped row, looked up when the tap happens rather
 * than when the row was bound.
 */
class LessonsBookAdapter (private val onclick: (LesssonsBookDataItem) -> Unit): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<LesssonsBookDataItem> = emptyList()

    /**
     * Swaps the list reference only. Without a later notify call the RecyclerView keeps showing
     * the previous rows and count.
     */
    fun loadData(data: List<LesssonsBookDataItem>) {
        items = data
    }

    inner class ItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val title: XMLTypefaceTextView = itemView.findViewById(R.id.itemTitle)
        val dotView: LinearLayout = itemView.findViewById(R.id.itemDotView)
        val progressView: LinearLayout = itemView.findViewById(R.id.progressLayout)
        var containerView: CardView = itemView.findViewById(R.id.containerView)
        var completionIndicator: ImageView = itemView.findViewById(R.id.completionIndicator)
        var progressBar: CircularProgressBar = itemView.findViewById(R.id.progressBar)
        var progressText: XMLTypefaceTextView = itemView.findViewById(R.id.progressText)
        var lockButton: CenteredCustomFontView = itemView.findViewById(R.id.lockButton)
    }
    /**
     * Uses the item's week as its view type, so rows of different weeks go into separate recycle
     * pools even though every type inflates the same layout.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].week
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.lessons_book_item, parent, false)
        return ItemViewHolder(view).apply {
            itemView.setOnClickListener {
                // adapterPosition is -1 while a row is being removed or before layout settles.
                // getOrNull then yields null and the tap is ignored instead of throwing.
                onclick.invoke(items.getOrNull(adapterPosition) ?: return@setOnClickListener)
            }
        }

    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val data = items[position]
        onBindItemViewHolder(viewHolder as ItemViewHolder, data)
        // Both branches set visibility explicitly because holders are recycled. For a five-item
        // list, only position 4 hides its dot.
        if (position == itemCount - 1) {
            viewHolder.dotView.visibility = View.GONE
        } else {
            viewHolder.dotView.visibility = View.VISIBLE
        }
    }

    /**
     * Order matters. bindLockButton sets a grey or white card tint, and bindContainerView must run
     * after it to turn completed items light green.
     */
    private fun onBindItemViewHolder(viewHolder: ItemViewHolder, data: LesssonsBookDataItem) {
        viewHolder.title.text = data.title
        bindLockButton(viewHolder, data)
        bindProgressTextView(viewHolder, data)
        bindProgressView(viewHolder, data)
        bindContainerView(viewHolder, data)
        bindCompletionIndicator(viewHolder, data)
    }

    /**
     * Picks the completed or not-completed icon from isProgressComplete, not from isCompleted.
     */
    private fun bindCompletionIndicator(viewHolder: ItemViewHolder, data: LesssonsBookDataItem) {
        val dciIndicator = if (data.isProgressComplete) R.drawable.diabetes_calendar_completion_indicator else R.drawable.diabetes_calendar_not_completed_indicator
        viewHolder.completionIndicator.setImageDrawable(ContextCompat.getDrawable(viewHolder.completionIndicator.context, dciIndicator))
    }


    private fun bindLockButton(viewHolder: ItemViewHolder, data: LesssonsBookDataItem) {
        if(data.isLocked) {
            viewHolder.lockButton.text = ArgusIconMap.getInstance().get("lock")
            setLockButtonVisibility(viewHolder, true)
            setBackgroundTintForContainer(viewHolder, R.color.diabetes_calendar_not_completed_color)
        } else {
            setLockButtonVisibility(viewHolder, false)
            setBackgroundTintForContainer(viewHolder, R.color.white)
        }
    }

    /**
     * A locked row shows the lock glyph in place of the progress bar and text. An unlocked row
     * shows the reverse.
     */
    private fun setLockButtonVisibility(viewHolder: ItemViewHolder, visibility: Boolean) {
        if (visibility) {
            viewHolder.lockButton.visibility = View.VISIBLE
            viewHolder.progressText.visibility = View.GONE
            viewHolder.progressBar.visibility = View.GONE
        } else {
            viewHolder.lockButton.visibility = View.GONE
            viewHolder.progressText.visibility = View.VISIBLE
            viewHolder.progressBar.visibility = View.VISIBLE
        }
    }

    private fun setBackgroundTintForContainer(viewHolder: ItemViewHolder, colorRes: Int) {
        val color = ContextCompat.getColor(viewHolder.containerView.context, colorRes)
        ViewCompat.setBackgroundTintList(viewHolder.containerView, ColorStateList.valueOf(color))
    }

    private fun bindContainerView(viewHolder: ItemViewHolder, data: LesssonsBookDataItem) {
        // There is no else branch. Incomplete items keep the tint that bindLockButton already
        // applied.
        if (data.isProgressComplete) {
            setBackgroundTintForContainer(viewHolder, R.color.light_green_color)
        }
    }

    /**
     * Completed progress uses green on light green. Anything else uses orange on light orange, and
     * both use a grey bar background.
     */
    private fun bindProgressView(viewHolder: ItemViewHolder, data: LesssonsBookDataItem) {
        var color: Int
        if (data.isProgressComplete) {
            color = ContextCompat.getColor(viewHolder.progressView.context, R.color.light_green_color)
            viewHolder.progressView.setBackgroundColor(color)


            viewHolder.progressBar.progressBarColor = ContextCompat.getColor(viewHolder.progressView.context, R.color.green_color)
            viewHolder.progressBar.setBackgroundColor(ContextCompat.getColor(viewHolder.progressView.context, R.color.grey_color))

        } else {
            color = ContextCompat.getColor(viewHolder.progressView.context, R.color.light_orange_color)
            viewHolder.progressView.setBackgroundColor(color)

            viewHolder.progressBar.progressBarColor = ContextCompat.getColor(viewHolder.progressView.context, R.color.orange)
            viewHolder.progressBar.setBackgroundColor(ContextCompat.getColor(viewHolder.progressView.context, R.color.grey_color))

        }
        // With null progress the bar value is left as it was. Otherwise the value is applied 500
        // ms later on the thread that created the Handler.
        if (data.progress != null) {
            Handler().postDelayed({

                viewHolder.progressBar.progress = data.percentageProgress().toFloat()
                (viewHolder.progressBar).post {
                    (viewHolder.progressBar).requestLayout()
                }

                                 }, 500 )

        }

        (viewHolder.progressView.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = data.progress?.toFloat() ?: 0f
        (viewHolder.progressView).post {
            (viewHolder.progressView).requestLayout()
        }

    }

    /**
     * Null progress clears the text unless isCompleted is set. In that case the completed
     * percentage is shown in green.
     */
    private fun bindProgressTextView(viewHolder: ItemViewHolder, data: LesssonsBookDataItem) {
        val f = NumberFormat.getInstance()
        f.minimumFractionDigits = 1
        // If progress is null and isCompleted is false, the text is cleared here.
        if(data.progress == null || data.isCompleted){
            if (data.isCompleted) {
                viewHolder.progressText.text = data.percentageProgress() + " %"
                viewHolder.progressText.setTextColor(ContextCompat.getColor(viewHolder.progressView.context, R.color.green_color))
            } else {
                viewHolder.progressText.text = ""
            }
        } else {
            viewHolder.progressText.text = data.percentageProgress() + " %"
            // Rounds the fraction to a whole percent to choose the colour. For 0.004, 0.4 rounds
            // to 0 and the text is grey. For 0.006, it rounds to 1 and the text is orange.
            if(Math.round(data.progress!! * 100).toString() == "0") {
                viewHolder.progressText.setTextColor(ContextCompat.getColor(viewHolder.progressView.context, R.color.grey_ihr_color))
            } else{
                viewHolder.progressText.setTextColor(ContextCompat.getColor(viewHolder.progressView.context, R.color.orange))

            }
        }
        (viewHolder.progressView.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = data.progress?.toFloat() ?: 0f
        (viewHolder.progressView).post {
            (viewHolder.progressView).requestLayout()
        }
    }

    /**
     * Counts the current list directly, so it changes as soon as loadData runs, even before any
     * notify call.
     */
    override fun getItemCount(): Int {
        return items.size
    }

}
