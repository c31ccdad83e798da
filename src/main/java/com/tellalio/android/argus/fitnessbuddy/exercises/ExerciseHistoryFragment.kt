/*
 * Shows the logged history of one exercise, chosen by exerciseId, across the user's check-ins: its
 * non-draft sets are grouped by day and session, with totals for session count and either volume
 * or duration. onViewCreated subscribes to the user profile and then asks
 * CheckinDataHolder.provider for check-ins through a GetWorkoutHistoryCheckins callback. That
 * callback builds per-day lists, flattens them newest day first into single-key rows ("date",
 * "header" or "sets"), and works out which columns any set needs. It then hands the rows and
 * column flags to MultiViewTypeAdapter, which picks a layout from each row's key and shows the
 * same columns on every row. The view binding is valid only between onCreateView and
 * onDestroyView.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tellalio.android.argus.api.model.CheckIn
import com.tellalio.android.argus.api.model.UnitsType
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl
import com.tellalio.android.argus.calories.common.BaseFragment
import com.tellalio.android.argus.check_ins.timeline.formatters.DurationFormatter
import com.tellalio.android.argus.exercises.R
import com.tellalio.android.argus.exercises.databinding.FragmentExerciseHistoryBinding
import com.tellalio.android.argus.utils.Common
import com.tellalio.android.argus.utils.ConvertersUtils
import com.tellalio.android.argus.utils.logOnError
import com.tellalio.android.fitnessbuddy.common.WrongViewType
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date

class ExerciseHistoryFragment : BaseFragment() {
    /**
     * Matched as decimal text against each exercise entry's "exercise_id", so it must be set
     * before the check-in callback runs; left at 0, only entries whose id is the String "0" match.
     */
    var exerciseId: Long = 0
    /**
     * Filled by the profile subscription in onViewCreated and then dereferenced with !! in the
     * check-in callback, both for unit conversion and for the adapter.
     */
    var profile: UserProfile? = null

    private var _binding: FragmentExerciseHistoryBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    interface GetCheckinListener {
        fun getResult(checkins: ArrayList<CheckIn>)
    }

    /**
     * Passed to CheckinDataHolder.provider.showCheckinsData; all history building happens inside
     * its single method.
     */
    interface GetWorkoutHistoryCheckins {
        fun getHistoryCheckinsData(checkins: ArrayList<CheckIn>)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        _binding = FragmentExerciseHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Resets every total and flag each time the view is created, starts the profile load, shows
     * placeholder text, and defers all history building to the check-in callback.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Declare and initialize variables
        var totalSessions = 0
        // These locals are captured and changed by the anonymous callback below, so their values
        // are only final once that callback returns.
        var totalDuration = 0.0
        var volumeTotal = 0.0
        var maximumVolume = 0.0
        var sets_duration = false
        var sets_weight_reps = false
        var sets_weight_duration = false
        var sets_reps = false
        var sets_duration_only = false

        // Load user profile
        TestProfileRepositoryImpl.getUser()
            .subscribe({ profile = it }, { logOnError(it) })
            .also { disposeOnDetach(it) }

        // Keyed by the day value from Common.countTimeStampInDays; each list holds, for every
        // session that day, one header map (date plus header flag) followed by that session's set
        // rows.
        val dicExerciseHistoryData = hashMapOf<Long, ArrayList<HashMap<String, Any?>>>()
        val data = ArrayList<HashMap<String, Any?>>()
        // Stays empty when no check-in contains this exercise, so the name view then shows an
        // empty string.
        var exerciseName = ""

        // Update exercise name
        binding.exerciseName.text = exerciseName

        // Total volume
        binding.totalVolume.text = String.format(getString(R.string.total_volume), totalSessions)

        // Get checkin data
        CheckinDataHolder.provider.showCheckinsData(object : GetWorkoutHistoryCheckins {
            override fun getHistoryCheckinsData(checkins: ArrayList<CheckIn>) {
                // Process checkins here
                for (checkin in checkins) {
                    if (checkin.containsProperty("exercises")) {
                        // Unchecked cast: a check-in whose "exercises" value is not a list of maps
                        // fails with ClassCastException when the loop reads it.
                        val exerciseCheckins = checkin.getProperty("exercises") as ArrayList<HashMap<String, Any>>

                        for (exercise in exerciseCheckins) {
                            // Compares Any? with a String, so an id stored as a number never
                            // matches even if its value equals exerciseId.
                            if (exercise["exercise_id"] == exerciseId.toString()) {
                                // Later matching entries overwrite earlier ones, so the name shown
                                // comes from the last match in list order.
                                exerciseName = exercise["exercise_name"].toString()
                                var dayData = ArrayList<HashMap<String, Any?>>()

                                val timeStamp = checkin.timeStamp
                                val time = Common.countTimeStampInDays(timeStamp, null)

                                // Reuses the list already stored for this day, so a second session
                                // on the same day appends its header and sets after the first;
                                // otherwise a fresh list is used.
                                if (dicExerciseHistoryData.isEmpty()) {
                                    dayData = ArrayList()
                                } else if (dicExerciseHistoryData.containsKey(time)) {
                                    dayData = dicExerciseHistoryData[time]!!
                                }

                                // A missing "sets" key makes this non-null cast throw, so every
                                // matching entry must carry a sets list.
                                val sets = exercise["sets"] as ArrayList<HashMap<String, Any>>

                                if (sets.isNotEmpty()) {
                                    var volume = 0.0

                                    for (pair in dayData) {
                                        if (pair["volume"] != null) {
                                            val pairVolume = pair["volume"] as Double
                                            volume += pairVolume
                                        }
                                    }
                                    // Guarantees one header per exercise entry, added only on the
                                    // first non-draft set; an entry whose sets are all drafts adds
                                    // no header and is not counted as a session.
                                    var isCreated = false
                                    val arrayData = ArrayList<HashMap<String, Any?>>()
                                    for (i in 0 until sets.size) {
                                        val temp = hashMapOf<String, Any?>()
                                        // Draft sets ("draft" true) are skipped, as in the
                                        // check-in's details. Sets with no "draft" key, or with
                                        // draft set to false, are kept.
                                        if (sets[i].containsKey("draft") && (sets[i]["draft"] as Boolean)) {
                                            continue
                                        }

                                        if (!isCreated) {
                                            val headerData = HashMap<String, Any?>()
                                            headerData["date"] = timeStamp
                                            headerData["header"] = true

                                            arrayData.add(headerData)
                                            totalSessions += 1
                                            isCreated = true
                                        }

                                        // Sets with no "weight" key count as weight 0.0, which
                                        // later marks them as reps-only or duration-only.
                                        var weight: Number = 0.0

                                        if (sets[i].containsKey("weight")) {
                                            weight = sets[i]["weight"] as Number
                                        }
                                        // Converted before any volume or flag is computed, so
                                        // volumes, the total and the shown weights are all in the
                                        // profile's units.
                                        val unitsType = profile!!.unitsOrDefault
                                        if (UnitsType.IMPERIAL == unitsType) {
                                            weight = ConvertersUtils.getWeightConverter(unitsType)
                                                .convertFromSIUnits(weight.toDouble())
                                        }
                                        // reps and duration must be stored as Int; another numeric
                                        // type here throws ClassCastException.
                                        val reps = if (sets[i].containsKey("reps")) {
                                            sets[i]["reps"] as Int
                                        } else {
                                            0
                                        }
                                        val duration = if (sets[i].containsKey("duration")) {
                                            sets[i]["duration"] as Int
                                        } else {
                                            0
                                        }
                                        val notes = if (sets[i].containsKey("notes")) {
                                            sets[i]["notes"] as String
                                        } else {
                                            ""
                                        }
                                        // A zero duration or weight counts as 1 so it does not
                                        // zero the product. Example: weight 20, duration 0, reps
                                        // 10 gives 20 × 1 × 10 = 200; weight 0, duration 30, reps
                                        // 0 gives 0, so duration-only sets add no volume.
                                        val durationForVolume = if (duration == 0) 1 else duration
                                        val weightForVolume =
                                            if (weight.toDouble() == 0.0) 1.0 else weight.toDouble()
                                        val volumeItem = weightForVolume * durationForVolume * reps
                                        // Raw durations are summed, including sets whose reps make
                                        // their volume zero; this total is shown only when no set
                                        // has volume.
                                        totalDuration += duration
                                        volumeTotal += volumeItem
                                        sets_duration = true

                                        // Numbered from the original index, drafts included, so
                                        // sets [a, draft, c] appear as 1 and 3.
                                        temp["set"] = i + 1
                                        temp["reps"] = reps
                                        temp["weight"] = weight
                                        temp["duration"] = duration
                                        temp["notes"] = notes
                                        temp["volume"] = volumeItem
                                        temp["exerciseCheckin"] = exercise
                                        volume += volumeItem

                                        // Wrapped under a single "sets" key so the adapter sees
                                        // exactly one key for this row.
                                        val set = hashMapOf<String, Any?>()
                                        set["sets"] = temp
                                        arrayData.add(set)
                                    }
                                    dayData.addAll(arrayData)
                                    if (volume > maximumVolume)
                                        maximumVolume = volume
                                    // Only non-empty lists are stored, so every stored list starts
                                    // with a header that has a "date" for the sort below.
                                    if (dayData.size > 0) {
                                        dicExerciseHistoryData[time] = dayData
                                    }
                                }

                            }
                        }
                    }
                }

                // Days are emitted newest first (by their first header's date), as the check-ins come.
                for (value in dicExerciseHistoryData.values.sortedByDescending { it[0]["date"] as Long }) {
                    for (item in value) {

                        // The header map holds both "date" and "header"; it is split here into a
                        // date-only row and a header-only row, so each session shows a date cell,
                        // a column-header cell, then its set cells, and every row has one key for
                        // getItemViewType.
                        if (item.containsKey("date")) {
                            val temp: HashMap<String, Any?> = HashMap()
                            temp["date"] = item["date"] as Long
                            data.add(temp)
                        }
                        if (item.containsKey("header")) {
                            val temp: HashMap<String, Any?> = HashMap()
                            temp["header"] = item["header"] as Boolean
                            data.add(temp)
                        }
                        if (item.containsKey("sets")) {
                            val temp: HashMap<String, Any?> = HashMap()
                            // Copies only the outer map; the inner set map is shared with the day
                            // list, not duplicated.
                            temp.putAll(item)
                            data.add(temp)
                        }
                    }
                }

                // Update views with data
                binding.exerciseName.text = exerciseName
                // The session count fills the total_volume format string.
                binding.totalVolume.text = String.format(getString(R.string.total_volume), totalSessions)
                // Zero fraction digits with locale grouping: a volume of 1234.6 shows as "1,235"
                // in an English locale.
                val nf: NumberFormat = NumberFormat.getInstance()
                nf.maximumFractionDigits = 0
                val workoutsAmount: String
                // Volume is zero when every set is duration-only, so total duration is shown
                // instead: three 30-unit plank sets with 0 reps give volume 0 and show the
                // formatted 90.
                if (volumeTotal == 0.0) {
                    workoutsAmount = DurationFormatter(false).format(totalDuration).toString()
                    binding.numberOfWorkouts.text = workoutsAmount
                } else {
                    workoutsAmount = nf.format(volumeTotal)
                    binding.numberOfWorkouts.text = workoutsAmount
                }

                // Flags are ORed over all set rows and apply to every row alike. Example: a set
                // with weight 20 and reps 10 sets only sets_weight_reps; weight 0, reps 0,
                // duration 30 sets only sets_duration_only.
                for (exercise in data) {
                    if (exercise.containsKey("sets")) {
                        val set = exercise["sets"] as HashMap<String, Any?>
                        val weight = set["weight"] as Number
                        val reps = set["reps"] as Int
                        val duration = set["duration"] as Int
                        if (weight.toDouble() > 0.0 && reps > 0) {
                            sets_weight_reps = true
                        }
                        if (weight.toDouble() > 0.0 && duration > 0) {
                            sets_weight_duration = true
                        }
                        if (reps > 0 && weight.toDouble() == 0.0) {
                            sets_reps = true
                        }
                        if (duration > 0 && reps == 0) {
                            sets_duration_only = true
                        }
                    }
                }

                // Setup RecyclerView
                val adapter = MultiViewTypeAdapter(
                    profile!!,
                    data,
                    sets_weight_reps,
                    sets_weight_duration,
                    sets_reps,
                    sets_duration_only
                )
                val layoutManager = LinearLayoutManager(activity)
                // Found through the view passed to onViewCreated rather than the binding; the
                // LinearLayoutManager gives a vertical list.
                val recyclerView = view.findViewById<RecyclerView>(R.id.history_recyclerView)
                recyclerView.layoutManager = layoutManager
                recyclerView.adapter = adapter
            }
        })
    }

    // [ViewTypeAdapter]
    class MultiViewTypeAdapter(
        private val userProfile: UserProfile,
        private val dataSet: ArrayList<HashMap<String, Any?>>,
        private val weightReps: Boolean,
        private val weightDuration: Boolean,
        private val repsOnly: Boolean,
        private val durationOnly: Boolean
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Maps the row's key to a layout: 0 date cell, 1 column header, 2 set cell; an unknown key
         * falls back to the date layout.
         */
        override fun getItemViewType(position: Int): Int {
            // Only the first key of the row decides its type
            when (dataSet[position].keys.firstOrNull()) {
                "date" -> {
                    return 0
                }
                "header" -> {
                    return 1
                }
                "sets" -> {
                    return 2
                }
                else -> return 0
            }
        }

        /**
         * Each view type gets its own layout and holder; any type other than 0–2 throws
         * WrongViewType, which getItemViewType never returns.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view: View
            return when (viewType) {
                0 -> {
                    view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.exercise_history_date_cell, parent, false)
                    DateViewHolder(view)
                }
                1 -> {
                    view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.exercise_history_set_view, parent, false)
                    SetTypeViewHolder(view)
                }
                2 -> {
                    view = LayoutInflater.from(parent.context).inflate(
                        R.layout.exercise_history_cell_view, parent, false
                    )
                    CellViewHolder(view)
                }
                else -> {
                    throw WrongViewType()
                }
            }
        }

        /**
         * Loops over the row's keys, but every row built by the fragment has exactly one key, so
         * one branch runs and its holder cast matches the type chosen in getItemViewType.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, listPosition: Int) {
            val item = dataSet[listPosition]

            for (key in item.keys) {
                when (key) {
                    "date" -> {
                        val date = item["date"] as Long
                        // Full weekday, short month, two-digit day, year, the literal "at", then
                        // 12-hour time with AM/PM, in the default locale; Date(long) reads the
                        // stored value as milliseconds since the epoch.
                        val sdf = SimpleDateFormat("EEEE MMM dd, yyyy' at 'hh:mm a")
                        val resultDate = Date(date)
                        (holder as DateViewHolder).dateValue.text = sdf.format(resultDate)
                    }
                    "header" -> {
                        (holder as SetTypeViewHolder).weightTextView.visibility = View.GONE
                        // All columns are hidden before the flags reveal some, so a recycled
                        // holder never keeps visibility from an earlier bind.
                        holder.repsTextView.visibility = View.GONE
                        holder.durationTextView.visibility = View.GONE

                        // Only the label changes here; the weights themselves were already
                        // converted when the rows were built.
                        val unitsType = userProfile.unitsOrDefault
                        if (UnitsType.IMPERIAL == unitsType) {
                            holder.weightTextView.text = "WEIGHT (LBS)"
                        } else {
                            holder.weightTextView.text = "WEIGHT (KG)"
                        }

                        if (weightReps) {
                            holder.weightTextView.visibility = View.VISIBLE
                            holder.repsTextView.visibility = View.VISIBLE
                        }
                        if (weightDuration) {
                            holder.weightTextView.visibility = View.VISIBLE
                            holder.durationTextView.visibility = View.VISIBLE
                        }
                        if (repsOnly) {
                            holder.repsTextView.visibility = View.VISIBLE
                        }
                        if (durationOnly) {
                            holder.durationTextView.visibility = View.VISIBLE
                        }
                    }
                    "sets" -> {
                        // The inner map was stored as HashMap<String, Any?>; the second cast only
                        // relabels it as non-null, and missing keys still throw at the casts
                        // below.
                        val item_data: HashMap<String, Any> =
                            item["sets"] as HashMap<String, Any?> as HashMap<String, Any>
                        val set = item_data["set"]
                        val cellViewHolder = holder as CellViewHolder
                        cellViewHolder.setCount.text = set.toString()
                        // Reset before the flags below, as with the header, so recycled cells
                        // match the shared column layout.
                        cellViewHolder.weightValue.visibility = View.GONE
                        cellViewHolder.repsValue.visibility = View.GONE
                        cellViewHolder.durationValue.visibility = View.GONE
                        cellViewHolder.notesValue.visibility = View.GONE
                        if (weightDuration) {
                            cellViewHolder.repsValue.visibility = View.GONE
                            cellViewHolder.weightValue.visibility = View.VISIBLE
                            cellViewHolder.durationValue.visibility = View.VISIBLE
                        }
                        if (weightReps) {
                            cellViewHolder.weightValue.visibility = View.VISIBLE
                            cellViewHolder.repsValue.visibility = View.VISIBLE
                        }
                        if (repsOnly) {

                            cellViewHolder.repsValue.visibility = View.VISIBLE
                        }
                        if (durationOnly) {
                            cellViewHolder.durationValue.visibility = View.VISIBLE
                        }

                        val weight = item_data["weight"]
                        val nf: NumberFormat = NumberFormat.getInstance()
                        // One fraction digit: a converted weight of 72.57 shows as "72.6".
                        nf.maximumFractionDigits = 1
                        cellViewHolder.weightValue.text = nf.format(weight as Number).toString()

                        cellViewHolder.repsValue.text = item_data["reps"].toString()
                        val duration = item_data["duration"] as Int
                        cellViewHolder.durationValue.text = DurationFormatter(false).format(duration)
                        val notes = item_data["notes"] as String
                        // The notes button is shown on every set; only its background shows
                        // whether notes exist.
                        cellViewHolder.notesValue.visibility = View.VISIBLE
                        if (!TextUtils.isEmpty(notes)) {
                            cellViewHolder.notesValue.setBackgroundResource(R.drawable.icon_note_on_blue)
                        } else {
                            cellViewHolder.notesValue.setBackgroundResource(com.tellalio.android.argus.core.R.drawable.icon_note_off)
                        }
                    }
                }
            }
        }

        /**
         * Counts date, header and set rows together, matching the flattened list built by the
         * fragment.
         */
        override fun getItemCount(): Int = dataSet.size

        /**
         * Holds the date text view bound by the "date" branch.
         */
        class DateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var dateValue: TextView = itemView.findViewById(R.id.date)
        }

        /**
         * Holds the three column labels shown or hidden by the "header" branch.
         */
        class SetTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var weightTextView: TextView = itemView.findViewById(R.id.weight)
            var repsTextView: TextView = itemView.findViewById(R.id.reps)
            var durationTextView: TextView = itemView.findViewById(R.id.duration)
        }

        /**
         * Holds one set's number, value fields and notes button, bound by the "sets" branch.
         */
        class CellViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var setCount: TextView = itemView.findViewById(R.id.setCount)
            var weightValue: TextView = itemView.findViewById(R.id.weightValue)
            var repsValue: TextView = itemView.findViewById(R.id.repsValue)
            var durationValue: TextView = itemView.findViewById(R.id.durationValue)
            var notesValue: ImageButton = itemView.findViewById(R.id.notesValue)
        }
    }
    // [END ViewTypeAdapter]

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment stops holding views after they are destroyed; binding
        // throws from this point on.
        _binding = null
    }
}
