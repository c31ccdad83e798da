/*
 * Shows one list row per logged exercise: its name, a "logged" label on the first row only, an
 * image, and a multi-line text with one numbered line per finished series. Each series line is
 * built in populateLoggedExerciseSeries from the series' weight, reps, duration and notes, using
 * the user profile's units when one was given. For custom exercises the image URL comes from a
 * database lookup by remote id; other exercises get a URL built from their name. Tapping a row
 * passes that row's item and position to the OnClickListener. Only the secondary constructor sets
 * the lateinit fields, so an adapter made with the empty constructor throws as soon as its list or
 * context is read.
 */
package com.tellalio.android.argus.check_ins.details.sections.fragments.workouts

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.LeadingMarginSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tellalio.android.argus.R
import com.tellalio.android.argus.exercises.R as ExercisesR
import com.tellalio.android.argus.api.model.UnitsType
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.check_ins.timeline.formatters.DurationFormatter
import com.tellalio.android.argus.check_ins.timeline.formatters.WeightFormatter
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.stuff.ExerciseImageUrlGenerator
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.stuff.WorkoutImageLoader
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.LoggedSeries
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.dao.CustomDBExerciseDAO
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.model.LoggedExerciseAccess
import java.text.NumberFormat

class WorkoutListDetailsAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var mLoggedExerciseList: List<LoggedExerciseAccess>
    /**
     * Null only when the adapter was made with the empty constructor; then weights are formatted
     * with UnitsType.DEFAULT.
     */
    private var mUserProfile: UserProfile? = null
    private lateinit var mOnItemClickListener: OnClickListener
    private lateinit var context: Context
    /**
     * One DAO per adapter, used only by loadImage to look up custom exercises by remote id.
     */
    private val dao = CustomDBExerciseDAO.Default()

    constructor(context: Context, workoutExercisesList: List<LoggedExerciseAccess>,
                userprofile: UserProfile, clickListener: OnClickListener) : this() {
        mLoggedExerciseList = workoutExercisesList
        mUserProfile = userprofile
        mOnItemClickListener = clickListener
        this.context = context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.listview_workout_detail, parent, false)
        return ExercisesViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (mLoggedExerciseList.get(position) != null) {
            // The cast holds because onCreateViewHolder only ever returns ExercisesViewHolder.
            bindExerciseData(holder as ExercisesViewHolder, mLoggedExerciseList.get(position),
                    position)
        }
    }

    override fun getItemCount(): Int {
        return mLoggedExerciseList.size
    }

    /**
     * Returning the position makes every row its own view type, so RecyclerView only reuses a
     * holder for the same position; onCreateViewHolder ignores viewType and always inflates the
     * same layout.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Called with the tapped row's exercise and its adapter position.
     */
    interface OnClickListener {
        fun setOnClickListener(workoutDataModel: LoggedExerciseAccess, position: Int)
    }

    class ExercisesViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {

        var mExerciseName: TextView
        var mSets: TextView
        var mExerciseLogged: TextView
        var mNotes: TextView
        var image: ImageView
        var holderView: View

        /**
         * Looks the child views up once per holder; the row layout must contain all four ids, or
         * the casts fail when the holder is created.
         */
        init {
            holderView = mView
            mExerciseName = mView.findViewById(R.id.exercise_name) as TextView
            image = mView.findViewById(R.id.cell_exercise_icon_image) as ImageView
            mSets = mView.findViewById(R.id.sets) as TextView
            mExerciseLogged = mView.findViewById(R.id.exercise_logged) as TextView
            mNotes = mView.findViewById(R.id.notes) as TextView
        }
    }

    internal var nf: NumberFormat
    var count: Int = 0

    init {
        nf = NumberFormat.getInstance()
    }

    private fun bindExerciseData(holder: ExercisesViewHolder, loggedSeriesExercise: LoggedExerciseAccess,
                                 position: Int) {
        holder.mExerciseName.setText(loggedSeriesExercise.name)
        val exerciseLoggedTxt = context.resources.getString(ExercisesR.string.exercises_logged)
        holder.mExerciseLogged.setText(exerciseLoggedTxt)
        // The label is shown on row 0 only, so it appears once above the whole list.
        if (position == 0) {
            holder.mExerciseLogged.visibility = View.VISIBLE
        } else {
            holder.mExerciseLogged.visibility = View.GONE
        }

        val loggedSeriesList = loggedSeriesExercise.loggedSeries

        val setsStringBuilder = SpannableStringBuilder()
        // The counter advances for every series, drafts included, so set numbers follow each
        // series' place in the full list. For example, series [final, draft, final] are shown as
        // Set 1 and Set 3.
        var counter = 0
        setsStringBuilder.clear()
        nf.setMinimumFractionDigits(0)
        for (ls in loggedSeriesList) {
            if (!ls.isDraft) {
                populateLoggedExerciseSeries(context, ls, setsStringBuilder, counter)
            }
            counter++
        }

        holder.mSets.setText(setsStringBuilder)

        loadImage(loggedSeriesExercise, holder)

        // Each bind replaces the click listener and captures this row's own item and position.
        holder.holderView.setOnClickListener(View.OnClickListener {
            mOnItemClickListener.setOnClickListener(loggedSeriesExercise, position)
        })
    }

    /**
     * If a custom exercise has no remote id, no stored record or no image URL, nothing is loaded
     * and the ImageView keeps whatever it showed before.
     */
    private fun loadImage (loggedSeriesExercise:LoggedExerciseAccess, holder: ExercisesViewHolder) {
        if (loggedSeriesExercise.isCustom) {
            if (loggedSeriesExercise.exercise_remoteid != null) {
                val customEx = dao.selectByRemoteId(loggedSeriesExercise.exercise_remoteid!!)
                if (customEx!= null) {
                    if (customEx.imgUrl != null) {
                        WorkoutImageLoader.loadExerciseImage(holder.image, customEx?.imgUrl, context)
                    }
                }
            }
        } else {
            // Built-in exercises need no database lookup; their URL is built from the exercise
            // name alone.
            val image = ExerciseImageUrlGenerator.buildImageUrl(loggedSeriesExercise.name)
            WorkoutImageLoader.loadExerciseImage(holder.image, image, context)
        }
    }

    /**
     * Both margins use the same dimension, so the first line and every wrapped line of a note are
     * indented equally.
     */
    private fun createIndentedText(text: String): SpannableString {

        val sb = SpannableString(text)
        val leadingMargin1 = context.resources
                .getDimensionPixelOffset(ExercisesR.dimen.margin_text_value)
        val leadingMargin2 = context.resources
                .getDimensionPixelOffset(ExercisesR.dimen.margin_text_value)

        sb.setSpan(LeadingMarginSpan.Standard(leadingMargin1, leadingMargin2), 0, text.length, 0)

        return sb
    }

    // pos is the zero-based index of the series; the shown set number is one-based
    private fun populateLoggedExerciseSeries(context: Context, loggedSeries: LoggedSeries, sb: SpannableStringBuilder, pos:Int) {
        // The five blocks below have conditions that exclude each other, so at most one writes a
        // line and the counter is raised once. pos 0 prints "1". A series with no weight, reps or
        // duration adds nothing.
        var counter = pos

        val durationFormatter = DurationFormatter()
        var weightFormatter = WeightFormatter(UnitsType.DEFAULT)

        if (mUserProfile != null) {
            // The profile's units replace the default ones only when a profile is present; the two
            // settings below apply either way.
            weightFormatter = WeightFormatter(mUserProfile!!.unitsOrDefault)
        }
        weightFormatter.relativeUnitsHeight = 1.0f
        weightFormatter.preciseFormat = true

        if (loggedSeries.reps != null && loggedSeries.weight != null) {

            val weightString = weightFormatter.format(loggedSeries.weight!!, false)
            val repsString = " reps"
            // Reps are shown as the raw number plus " reps", e.g. 12 becomes "12 reps".
            val repsText = loggedSeries.reps.toString() + repsString

            // A newline goes before each set unless nothing has been written yet, so lines are
            // separated without a trailing newline.
            if (sb.isNotEmpty()) {
                sb.append("\n")
            }
            counter++
            sb.append(context.getString(ExercisesR.string.set) + " " + counter + ": ")

            sb.append(weightString)
                    .append(" x ")
                    .append(repsText)

            // TextUtils.isEmpty treats both null and "" as empty, so a note gets its own indented
            // line only when it has text, and the ?: "" fallback is never used.
            if (!TextUtils.isEmpty(loggedSeries.notes)) {
                sb.append("\n")
                sb.append(createIndentedText(loggedSeries.notes ?: ""))
            }
        }

        // Weight alone, with no reps and no duration, gives "Set n: <weight>" with nothing after
        // it.
        if (loggedSeries.duration == null && loggedSeries.reps == null && loggedSeries.weight != null) {

            val weightString = weightFormatter.format(loggedSeries.weight!!, false)
            if (sb.isNotEmpty()) {
                sb.append("\n")
            }
            counter++
            sb.append(context.getString(ExercisesR.string.set) + " " + counter + ": ")

            sb.append(weightString)

            if (!TextUtils.isEmpty(loggedSeries.notes)) {
                sb.append("\n")
                sb.append(createIndentedText(loggedSeries.notes ?: ""))
            }
        }

        // A series that also holds reps was shown by the reps block, so it keeps to that one
        // numbered line.
        if (loggedSeries.duration != null && loggedSeries.weight != null && loggedSeries.reps == null) {

            val weightString = weightFormatter.format(loggedSeries.weight!!, false)
            val duration = loggedSeries.duration

            if (sb.isNotEmpty()) {
                sb.append("\n")
            }
            counter++
            sb.append(context.getString(ExercisesR.string.set) + " " + counter + ": ")

            // The duration follows the " x " separator, giving "Set n: <weight> x <duration>
            // <unit>".
            sb.append(weightString)
                    .append(" x ")



            if (duration != null) {
                // Values above 60 get the minutes label and 60 or less the seconds label; the same
                // formatter call produces the number either way, so only the unit label changes.
                if (duration > 60) {
                    sb.append(durationFormatter.format(duration,null))
                            .append(" "+context.getString(ExercisesR.string.duration_minutes))
                } else {
                    sb.append(durationFormatter.format(duration,null))
                            .append(" "+context.getString(ExercisesR.string.secs))
                }
            }

            if (!TextUtils.isEmpty(loggedSeries.notes)) {
                sb.append("\n")
                sb.append(createIndentedText(loggedSeries.notes ?: ""))
            }
        }

        // Without weight, reps or else duration adds the numbered line, so a series with both
        // still yields one.
        if(loggedSeries.weight == null) {
            if(loggedSeries.reps != null) {

                val repsString = " reps"
                val repsText = loggedSeries.reps.toString() + repsString

                if (sb.isNotEmpty()) {
                    sb.append("\n")
                }
                counter++
                sb.append(context.getString(ExercisesR.string.set) + " " + counter + ": ")
                // A reps-only line reads like "Set 2: 10 reps", with no weight and no " x ".
                sb.append(repsText)

                if (!TextUtils.isEmpty(loggedSeries.notes)) {
                    sb.append("\n")
                    sb.append(createIndentedText(loggedSeries.notes ?: ""))
                }
            }

            if(loggedSeries.duration != null && loggedSeries.reps == null) {
                val duration = loggedSeries.duration

                if (sb.isNotEmpty()) {
                    sb.append("\n")
                }
                counter++
                sb.append(context.getString(ExercisesR.string.set) + " " + counter + ": ")

                // Uses the same above-60 threshold as the weighted-duration case, so both kinds of
                // series label a duration the same way.
                if (duration != null) {
                    if (duration > 60) {
                        sb.append(durationFormatter.format(duration,null))
                                .append(" "+context.getString(ExercisesR.string.duration_minutes))
                    } else {
                        sb.append(durationFormatter.format(duration,null))
                                .append(" "+context.getString(ExercisesR.string.secs))
                    }
                }

                if (!TextUtils.isEmpty(loggedSeries.notes)) {
                    sb.append("\n")
                    sb.append(createIndentedText(loggedSeries.notes ?: ""))
                }
            }
        }

    }
}
