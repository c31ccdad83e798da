/*
 * Shows one check-in's logged workout: a list of its exercises, a row of icons for the equipment
 * they use, and insight and workout-day text for premium users. onCreateView picks the oldest
 * check-in. onViewCreated then binds the views, builds the presenter around that check-in, reads
 * the photo argument, and asks the presenter for data. The presenter answers through the View
 * contract callbacks, which fill or hide the views. The check-in must exist before onViewCreated,
 * and initUIItems must run before any callback touches the lateinit views.
 */
package com.tellalio.android.argus.check_ins.details.sections.fragments.workouts

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.CheckIn
import com.tellalio.android.argus.api.model.ICheckIn
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.check_ins.details.sections.fragments.CheckinDetailFragment
import com.tellalio.android.argus.check_ins.gps.ExercisesActivity
import com.tellalio.android.argus.common.ColorUtils
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.Equipment
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.Exercise
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.model.LoggedExerciseAccess
import com.tellalio.android.argus.main_menu.ArgusIconMap
import com.tellalio.android.argus.view.CenteredCustomFontView
import com.tellalio.android.argus.view.XMLTypefaceTextView

/**
 * Hooks into the check-in detail screen through the CheckinDetailFragment overrides and is driven
 * by a WorkoutExerciseListContract presenter.
 */
class WorkoutExercisesListFragment : CheckinDetailFragment(),
    WorkoutExerciseListContract.View {
    private var userProfile: UserProfile? = null
    private var listCheckIns: ArrayList<CheckIn> = arrayListOf()
    private var equipmentArray: List<Equipment>? = null
    /**
     * Collects distinct equipment names across calls to updateEquipmentView; nothing here clears
     * it, so createHeader redraws every name gathered so far.
     */
    private val equipmentArrayList: MutableList<String> = ArrayList()

    private lateinit var bulbIcon: CenteredCustomFontView
    private lateinit var recyclerView: RecyclerView
    private lateinit var insightView: XMLTypefaceTextView
    private lateinit var insightLinearLayout: LinearLayout
    private lateinit var workoutDays: XMLTypefaceTextView
    /**
     * Nullable, but every use dereferences it with !!, so initUIItems must have found the view
     * first.
     */
    private var equipmemtUsed: TextView? = null
    private var equipmentLayout: LinearLayout? = null
    private lateinit var headerDivider: LinearLayout
    private lateinit var doWorkout: View
    private lateinit var footerLayout: View
    private lateinit var mainView: View
    /**
     * Comes from the CUSTOM_PHOTO argument and is handed to ExercisesActivity when the user starts
     * the workout.
     */
    private var customPhoto: String? = null

    private lateinit var presenter: WorkoutExerciseListContract.Presenter
    private lateinit var exerciseListDetailAdapter: WorkoutListDetailsAdapter
    /**
     * Must be assigned by loadExerciseAdapater before the do-workout click handler runs, because
     * prepareExercisesForWorkout reads it.
     */
    private lateinit var exercises: List<LoggedExerciseAccess>

    private var iCheckIn: ICheckIn? = null

    override fun updateInsightViewVisibility() {
        insightLinearLayout.visibility = View.VISIBLE
    }

    override fun updateWorkoutDays(spannableText: SpannableStringBuilder) {
        workoutDays.visibility = View.VISIBLE
        workoutDays.text = spannableText
    }

    /**
     * A difference of exactly 0.0 hides the insight text, and the spannable text is ignored; any
     * other value shows that text.
     */
    override fun updateInsightView(difference: Double, spannableText: SpannableStringBuilder) {
        if (difference == 0.0) {
            insightView.visibility = View.GONE
        } else {
            insightView.visibility = View.VISIBLE
            insightView.text = spannableText
        }
    }

    override fun updateUserProfile(userProfile: UserProfile) {
        this.userProfile = userProfile
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val fragment = inflater.inflate(R.layout.fragment_workout_details_new, container, false)
        // Kept now because onViewCreated builds the presenter with iCheckIn!! and throws if no
        // oldest check-in was found.
        iCheckIn = getOldestCheckIn()
        return fragment
    }

    private fun initUIItems(mView: View) {
        bulbIcon = mView.findViewById<CenteredCustomFontView>(R.id.fragmentIcon)
        insightView = mView.findViewById<XMLTypefaceTextView>(R.id.insightLayout)
        insightLinearLayout = mView.findViewById<LinearLayout>(R.id.insightView)
        workoutDays = mView.findViewById<XMLTypefaceTextView>(R.id.workoutDays)
        recyclerView = mView.findViewById<RecyclerView>(R.id.recyclerView)
        equipmemtUsed = mView.findViewById<TextView>(R.id.equipmentUsed)
        equipmentLayout = mView.findViewById<LinearLayout>(R.id.equipmentLayout)
        headerDivider = mView.findViewById<LinearLayout>(R.id.headerDivider)
        doWorkout = mView.findViewById<View>(R.id.doWorkout)
        footerLayout = mView.findViewById<View>(R.id.footerLayout)
        mainView = mView.findViewById<View>(R.id.mainView)
        // Looks up the glyph for the "highlights" key in the shared icon map.
        bulbIcon.text = ArgusIconMap.getInstance().get("highlights")
        // Opens ExercisesActivity with the prepared exercises and the custom photo, or null when
        // there is none. It then finishes the host activity, so the user does not return to this
        // screen.
        doWorkout.setOnClickListener {
            activity?.let {
                if (customPhoto != null) {
                    ExercisesActivity.start(
                        it,
                        this.getActivityDefinition()!!,
                        prepareExercisesForWorkout(),
                        customPhoto,
                        false
                    )
                } else
                    ExercisesActivity.start(
                        it,
                        this.getActivityDefinition()!!,
                        prepareExercisesForWorkout(),
                        null,
                        false
                    )
                it.finish()
            }
        }
    }


    /**
     * Builds a new ArrayList from the loaded exercises, then sets the notes of every logged series
     * to an empty string before the list is passed to the workout screen.
     */
    private fun prepareExercisesForWorkout() = ArrayList<LoggedExerciseAccess>(exercises).apply {
        for (exerciseObject in this) {
            for (loggedSeries in exerciseObject.loggedSeries) {
                loggedSeries.notes = ""
            }
        }
    }

    override fun getBackgroundColor(): Int = 0

    /**
     * Heart-rate data is not shown in this fragment, so both heart-rate callbacks do nothing.
     */
    override fun showHeartRateView(averageHR: String, maxHR: String) {}

    override fun hideHeartRateView() {}

    /**
     * The order matters: the views are bound first, then the presenter is created and the argument
     * read, and only then are onViewReady, refresh and getAllCheckins called, since their
     * callbacks write to those views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ColorUtils.setStatusBarColor(
            requireActivity(),
            Color.BLACK,
            Color.BLACK
        )
        initUIItems(view)
        presenter =
            WorkoutExerciseListPresenter(context, this, iCheckIn!!)
        analyzeArguments()
        presenter.onViewReady()
        refresh(getCheckIns())
        presenter.getAllCheckins()
    }

    private fun analyzeArguments() {
        customPhoto = arguments?.getString(CUSTOM_PHOTO)
    }

    override fun getDetailFragmentTag(): String = TAG

    /**
     * Shows the fragment when the check-in has an "exercises" property, has type "workout_log" or
     * has subtype "workout". With no check-in it returns false.
     */
    override fun shouldShowFragment(): Boolean {
        return if (iCheckIn != null) {
            (iCheckIn!!.containsProperty("exercises") ||
                iCheckIn!!.type == "workout_log" ||
                iCheckIn!!.subtype == "workout"
                )
        } else {
            false
        }
    }

    override fun isAlignedToSecondLine(): Boolean {
        return true
    }

    /**
     * Decides from the stored iCheckIn, not from the list passed in. When shown, it asks the
     * presenter to reload data for that check-in; otherwise it hides the whole root view.
     */
    override fun refresh(checkIns: List<ICheckIn>?) {
        if (shouldShowFragment() && getOldestCheckIn() != null) {
            requireView().visibility = View.VISIBLE
            presenter.refreshData(iCheckIn!!)
        } else {
            requireView().visibility = View.GONE
        }
    }

    override fun setDoWorkoutVisible(visible: Boolean) {
        this.doWorkout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * A null exercise changes nothing. For example, categories dumbbell, treadmill, dumbbell show
     * the label and divider and leave the list as [dumbbell, treadmill]; then createHeader
     * rebuilds the icons. An empty or null category list hides the label and divider instead.
     */
    override fun updateEquipmentView(exercise: Exercise?) {
        exercise?.let {
            equipmentArray = exercise.selectEquipmentCategories()
            if (equipmentArray.isNullOrEmpty()) {
                equipmemtUsed!!.visibility = View.GONE
                headerDivider.visibility = View.GONE
            } else {
                for (i in 0 until equipmentArray!!.size) {
                    equipmemtUsed!!.setText(com.tellalio.android.argus.exercises.R.string.equipment_used)
                    equipmemtUsed!!.visibility = View.VISIBLE
                    headerDivider.visibility = View.VISIBLE
                    val data = equipmentArray!![i].value
                    if (!equipmentArrayList.contains(data)) {
                        // A category with a null value throws here.
                        equipmentArrayList.add(data!!)
                    }
                }
                createHeader()
            }
        }
    }

    /**
     * Stores the list before the activity check, so the do-workout button has exercises even if
     * the adapter is not attached. Row clicks go back to the presenter with the row position.
     */
    override fun loadExerciseAdapater(
        loggedExercises: List<LoggedExerciseAccess>,
        userProfile: UserProfile
    ) {
        exercises = loggedExercises
        val activity = activity ?: return
        recyclerView.layoutManager = LinearLayoutManager(activity)
        exerciseListDetailAdapter = WorkoutListDetailsAdapter(
            activity,
            loggedExercises,
            userProfile,
            object : WorkoutListDetailsAdapter.OnClickListener {
                override fun setOnClickListener(
                    workoutDataModel: LoggedExerciseAccess,
                    position: Int
                ) {
                    presenter.handleExerciseClick(workoutDataModel, position)
                }
            })
        // With no exercises, the equipment label is cleared and hidden and the footer is hidden;
        // otherwise the footer is shown.
        if (exercises.isEmpty()) {
            equipmemtUsed!!.visibility = View.GONE
            equipmemtUsed!!.text = ""
            footerLayout.visibility = View.GONE
        } else
            footerLayout.visibility = View.VISIBLE
        recyclerView.adapter = exerciseListDetailAdapter
    }

    /**
     * Clears the equipment row, then adds one round icon view per collected name, so repeated
     * calls do not pile up duplicate icons.
     */
    private fun createHeader() {
        equipmentLayout!!.removeAllViews()
        if (!equipmentArrayList.isNullOrEmpty() && equipmentArrayList.size > 0) {
            for (i in 0 until equipmentArrayList.size) {
                val data = equipmentArrayList[i]
                // The lookup key has spaces removed, then apostrophes. For example, "jump rope"
                // becomes "jumprope" and maps to "jumping-rope", while an unlisted "kettle bell"
                // becomes "kettlebell" and falls to "FB-kettlebell".
                val name = data.replace(" ", "")
                val iconName = if (name.contains("'")) name.replace("'", "") else name
                // Maps the equipment name to its icon key
                val fitnessBuddyName = when (iconName) {
                    "running" -> "running"
                    "walking" -> "steps-hiking"
                    "dumbbell" -> "workout"
                    "treadmill" -> "treadmill"
                    "swimming" -> "seimming"
                    "cycling" -> "cycling-mountainbiking"
                    "rowing" -> "rowing"
                    "jumprope" -> "jumping-rope"
                    "resistanceband" -> "FB-resistancebend"
                    "resistance band" -> "FB-resistancebend"
                    "stepaerobics" -> "aerobics"
                    else -> "FB-$iconName"
                }
                // No icon is added while the fragment is detached from an activity.
                activity?.let { activity ->
                    val iv = CenteredCustomFontView(activity)
                    iv.setBackgroundResource(R.drawable.ic_rounded_count)
                    val lp = LinearLayout.LayoutParams(
                        resources.getDimensionPixelOffset(com.tellalio.android.argus.exercises.R.dimen.layout_params),
                        resources.getDimensionPixelOffset(com.tellalio.android.argus.exercises.R.dimen.layout_params)
                    )
                    // The icon gets left and top margins, no right margin, and a bottom margin
                    // twice the base size.
                    lp.setMargins(
                        resources.getDimensionPixelOffset(com.tellalio.android.argus.exercises.R.dimen.layout_margin),
                        resources.getDimensionPixelOffset(com.tellalio.android.argus.exercises.R.dimen.layout_margin),
                        0,
                        2 * resources.getDimensionPixelOffset(com.tellalio.android.argus.exercises.R.dimen.layout_margin)
                    )
                    iv.layoutParams = lp
                    iv.setTextSize(resources.getDimensionPixelSize(R.dimen.workout_exercise_equipment_icon_size).toFloat());
                    iv.setTextColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.white
                        )
                    );
                    // If the icon map holds nothing for the mapped key, it falls back to the name
                    // with only spaces removed, apostrophes kept.
                    iv.text = if (ArgusIconMap.getInstance()[fitnessBuddyName].isNotEmpty())
                        ArgusIconMap.getInstance()[fitnessBuddyName]
                    else
                        ArgusIconMap.getInstance()[name]
                    equipmentLayout!!.addView(iv)
                }
            }
        }
    }

    /**
     * Stores the check-ins and hides all three insight views. Only premium users then ask the
     * presenter to compute the insight content; for others these views stay hidden.
     */
    override fun showInsightsView(checkins: ArrayList<CheckIn>) {
        this.listCheckIns = checkins
        this.insightLinearLayout.visibility = View.GONE
        this.insightView.visibility = View.GONE
        this.workoutDays.visibility = View.GONE
        if (presenter.isPremium()) {
            presenter.heightAndTextForWorkoutPremiumUser(listCheckIns)
        }
    }

    /**
     * Does nothing; workoutDays is filled only through updateWorkoutDays in this class.
     */
    override fun showWorkoutDays(spannableText: SpannableStringBuilder) {}

    companion object {
        const val TAG = "WorkoutExercisesListFragment"

        /**
         * Argument key that analyzeArguments reads into customPhoto.
         */
        const val CUSTOM_PHOTO = "CUSTOM_PHOTO"
    }
}
