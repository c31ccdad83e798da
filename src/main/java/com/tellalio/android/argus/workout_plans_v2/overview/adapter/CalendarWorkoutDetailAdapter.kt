/*
 * Shows a workout's detail in a RecyclerView made of a header row, a list header with duration and
 * calories, exercise rows and a footer with rest time. Each ListItem reports its own view type
 * through getType; onCreateViewHolder inflates one layout per type, and onBindViewHolder casts the
 * holder and item to the matching classes before calling a per-type bind method. Exercise rows
 * look up the full exercise record in dataSource by ID to get a display name and thumbnail, and
 * pass taps to the onclick callback with that row's CircuitExerciseJson.
 */
package com.tellalio.android.argus.workout_plans_v2.overview.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.tellalio.android.argus.R
import com.tellalio.android.argus.dataSource.ExercisesDataSource
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader
import com.tellalio.android.argus.view.XMLTypefaceTextView
import com.tellalio.android.argus.workout_plans_v2.overview.model.CircuitExerciseJson

import java.net.URLEncoder
import java.util.Locale

class CalendarWorkoutDetailAdapter(private val items: List<ListItem>, private val context: Context, private val dataSource: ExercisesDataSource, private val onclick : ((CircuitExerciseJson)->Unit)) :  RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Any other view type is shown as an exercise item
    private val TYPE_HEADER = 0
    private val TYPE_FOOTER = 2
    private val TYPE_LIST_HEADER = 3

    /**
     * Inflates with attachToRoot false, because RecyclerView attaches the returned view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when(viewType) {
            TYPE_HEADER -> {
                val view = LayoutInflater.from(context).inflate(R.layout.cell_workout_plan_v2_workout_detail_header, parent, false)
                return HeaderViewHolder(view)
            }
            TYPE_LIST_HEADER -> {
                val view = LayoutInflater.from(context).inflate(R.layout.cell_workout_plan_v2_workout_detail_list_header, parent, false)
                return ListHeaderViewHolder(view)
            }
            TYPE_FOOTER -> {
                val view = LayoutInflater.from(context).inflate(R.layout.cell_workout_plan_v2_workout_detail_footer, parent, false)
                return FooterViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(context).inflate(R.layout.cell_workout_plan_v2_workout_detail_item, parent, false)
                return ItemViewHolder(view)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * The casts assume each item's getType matches its class, such as HeaderItem for TYPE_HEADER;
     * a mismatch throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(getItemViewType(position)) {
            TYPE_HEADER -> {
                onBindHeaderViewHolder(holder as HeaderViewHolder, items[position] as HeaderItem)
            }
            TYPE_FOOTER -> {
                onBindFooterViewHolder(holder as FooterViewHolder, items[position] as FooterItem)
            }
            TYPE_LIST_HEADER -> {
                onBindListHeaderViewHolder(holder as ListHeaderViewHolder, items[position] as ListHeaderItem)
            }
            else -> {
                onBindItemViewHolder(holder as ItemViewHolder, items[position] as ExerciseItem)
            }
        }
    }

    /**
     * Puts the name between a fixed thumbnail prefix and the "-a.jpg" suffix; the caller
     * URL-encodes it first, so "push up" becomes "push+up" in the path.
     */
    private fun createImagePath(name:String):String {
        return "https://storage.googleapis.com/cdn.fitnessbuddy.com/static/fb_app_images/fitness_img_v5.0/thumbs/thumb-"+name+"-a.jpg"
    }

    /**
     * The exercise ID is widened to Long for the lookup; when selectById returns null, the name
     * and image are not set for this row.
     */
    fun onBindItemViewHolder(viewHolder: ItemViewHolder?, item:ExerciseItem) {
        val exercise = dataSource.selectById(item.exercise.exerciseID.toLong())
        exercise?.let {
            viewHolder?.exerciseName?.apply {
                text = it.displayName.toUpperCase(Locale.getDefault())
            }
            // Encoding keeps spaces and other reserved characters from breaking the URL path.
            val encoded = URLEncoder.encode(exercise.nameWithModelSuffix, "UTF-8")
            // Goes through cancelCurrentLoadNewImage so an image request started for this recycled
            // ImageView is replaced by the new one.
            PicassoImageLoader.cancelCurrentLoadNewImage(createImagePath(encoded), viewHolder!!.exericseImage, 5)
        }
        // Cleared first so a recycled holder never keeps the previous row's reps or seconds text.
        viewHolder?.exerciseReps?.text = ""
        item.exercise.reps?.let {
            val repsValue = it.toString()
            viewHolder?.exerciseReps?.apply {
                // For example, reps 12 shows "12 REPS".
                text = "$repsValue REPS"
            }
        }
        // Duration is written after reps, so when both are set the label shows seconds. When
        // neither is set, the label is left empty.
        item.exercise.duration?.let {
            val durationValue = it.toString()
            viewHolder?.exerciseReps?.apply {
                text = "$durationValue SEC"
            }
        }

        // The listener is set again on every bind, so a recycled row reports its current item
        // rather than an earlier one.
        viewHolder?.itemView?.apply {
            setOnClickListener {
                onclick.invoke(item.exercise)
            }
        }
    }

    /**
     * The header and footer binders just copy prepared text; the nullable holder parameters are
     * handled with safe calls.
     */
    fun onBindHeaderViewHolder(viewHolder: HeaderViewHolder?, item:HeaderItem) {
        viewHolder?.setCount?.apply {
            text = item.text
        }
    }

    /**
     * Duration and calories arrive already formatted as text and are shown unchanged.
     */
    fun onBindListHeaderViewHolder(viewHolder: ListHeaderViewHolder?, item:ListHeaderItem) {
        viewHolder?.duration?.apply {
            text = item.duration
        }
        viewHolder?.calories?.apply {
            text = item.calories
        }
    }

    fun onBindFooterViewHolder(viewHolder: FooterViewHolder?, item:FooterItem) {
        viewHolder?.rest?.apply {
            text = item.text
        }
    }

    /**
     * Dispatch depends only on the item, so the same list order always gives the same row layouts.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].getType()
    }

    /**
     * The holders look up their views once, when they are built, so each layout must contain these
     * IDs.
     */
    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var setCount: XMLTypefaceTextView = itemView.findViewById(R.id.setCount)
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var exerciseName: XMLTypefaceTextView = itemView.findViewById(R.id.exerciseName)
        internal var exerciseReps: XMLTypefaceTextView = itemView.findViewById(R.id.reps)
        /**
         * The image view whose thumbnail load is cancelled and restarted on every bind.
         */
        internal var exericseImage: ImageView = itemView.findViewById(R.id.exerciseImage)
    }

    inner class ListHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var duration: XMLTypefaceTextView = itemView.findViewById(R.id.duration)
        internal var calories: XMLTypefaceTextView = itemView.findViewById(R.id.calories)
    }

    inner class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var rest: XMLTypefaceTextView = itemView.findViewById(R.id.restTime)
    }
}
