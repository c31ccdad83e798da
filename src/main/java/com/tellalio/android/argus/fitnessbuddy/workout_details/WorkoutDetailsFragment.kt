/*
 * Shows one workout's name, category, description and exercises, and lets the user start it only
 * with premium status. onViewCreated builds the presenter with the id stored by setWorkoutId and
 * calls onViewReady on it. The presenter calls back through updateView, which fills the header and
 * builds the list, and through setExercises, which supplies the records the list binds. The nested
 * adapter pairs each workout entry with the exercise record at the same index. Tapping a row opens
 * that exercise's details, and tapping start either starts the workout through the presenter or
 * offers an upgrade.
 */
package com.tellalio.android.argus.fitnessbuddy.workout_details

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tellalio.android.argus.TellalioEventBus
import com.tellalio.android.argus.api.model.PremiumStatus
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.api.model.WorkoutExerciseJsonModel
import com.tellalio.android.argus.authentication.PremiumStatusHandler
import com.tellalio.android.argus.calories.common.BaseFragment
import com.tellalio.android.argus.common.ColorUtils
import com.tellalio.android.argus.events.CleverTapEventsLogger
import com.tellalio.android.argus.exercises.R
import com.tellalio.android.argus.exercises.databinding.CellItemWorkoutExerciseBinding
import com.tellalio.android.argus.exercises.databinding.FragmentWorkoutDetailsExercisesBinding
import com.tellalio.android.argus.fitnessbuddy.exercise_details.ExerciseDetailsActivity
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.stuff.WorkoutImageLoader
import com.tellalio.android.argus.fitnessbuddy.exercises.storage.db.Exercise
import com.tellalio.android.argus.fitnessbuddy.workout_details.model.WorkoutParamsModel
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.LooperAwareObservable
import com.tellalio.android.argus.workouts.workout_details.model.WorkoutDetailsDataModelJson
import com.tellalio.android.argus.workouts.workout_details.model.WorkoutExercisesDataModelJson
import com.fasterxml.jackson.databind.ObjectMapper

class WorkoutDetailsFragment : BaseFragment(), WorkoutDetailsContract.View, View.OnClickListener, PremiumStatusHandler.PremiumWatcher {

    /**
     * Set in onCreateView and cleared in onDestroyView so the fragment holds no view hierarchy
     * after its views are gone.
     */
    private var _binding: FragmentWorkoutDetailsExercisesBinding? = null

    /**
     * Non-null accessor for the binding; it throws if used outside the span between onCreateView
     * and onDestroyView.
     */
    private val binding get() = _binding!!

    private var cellItemBinding: CellItemWorkoutExerciseBinding? = null
    private lateinit var presenter: WorkoutDetailsContract.Presenter
    private var workoutDetailDataModel: WorkoutDetailsDataModelJson? = null
    /**
     * Read only when onViewCreated builds the presenter, so setWorkoutId must be called before
     * that; otherwise the presenter gets 0.
     */
    private var mWorkoutId = 0
    /**
     * Exercise records handed to each new adapter; setExercises replaces the list, and an adapter
     * already built keeps the list it was given.
     */
    private var workoutExercises : MutableList<Exercise> = mutableListOf()

    /**
     * Tracks whether the description is clamped to two lines; it starts true to match the setup in
     * onViewCreated.
     */
    private var isCollapsed = true
    private val EXPAND_VIEW_TEXT = "Show More"
    private val COLLAPSE_VIEW_TEXT = "Show Less"

    /**
     * Fills the header from the presenter's data and rebuilds the exercise list, throwing if
     * workoutExercises is null; it then scrolls back to the top so a reload doesn't leave the page
     * partway down.
     */
    override fun updateView(workoutDetailsData: WorkoutDetailsDataModelJson) {
        workoutDetailDataModel = workoutDetailsData

        binding.workoutName.text = workoutDetailsData.workoutName
        binding.workoutType.text = workoutDetailsData.workoutCategory
        binding.workoutDescription.text = workoutDetailsData.workoutDescription

        val workoutExercises: List<WorkoutExercisesDataModelJson> =
            workoutDetailsData.workoutExercises!!

        loadExercisesAdapter(workoutExercises)
        binding.scrollView.smoothScrollTo(0, 0)
    }

    private var isPremium = false
    private val WORKOUT_TYPE_PREMADE = "Premade"
    private val WORKOUT_TYPE_BUILTIN = "BuiltIn"

    override fun setExercises(exercises: MutableList<Exercise>) {
        workoutExercises = exercises
    }


    override fun onClick(view: View?) {
        if (view!!.id == R.id.arrow || view.id == R.id.expandCollapseView) {
            // Expanding sets the line count to the text's laid-out line count, so a description
            // that wraps to five lines goes from two shown lines to five; collapsing returns it to
            // two.
            if (isCollapsed) {
                binding.workoutDescription.setLines(binding.workoutDescription.lineCount)
                binding.arrow.setBackgroundResource(R.drawable.ic_keyboard_arrow_up_black_24dp)
                binding.expandCollapseView.text = COLLAPSE_VIEW_TEXT
                isCollapsed = false
            } else {
                binding.workoutDescription.setLines(2)
                binding.arrow.setBackgroundResource(R.drawable.ic_keyboard_arrow_down_black_24dp)
                binding.expandCollapseView.text = EXPAND_VIEW_TEXT
                isCollapsed = true
            }

        } else if (view.id == R.id.workoutDetailsStartWorkout) {
            // Premium is read from the user profile at tap time; only premium users reach the
            // presenter, and everyone else gets the upgrade dialog.
            if (!PremiumStatus.isPremium(UserProfile.getPremiumStatus())) {
                upgradeToPremium()
            } else {
                presenter.onStartWorkout()
            }
        }
    }

    private fun upgradeToPremium() {
        val builder = AlertDialog.Builder(context)
        // The dialog can't be dismissed by back or outside taps, so the user must choose: the
        // positive button requests the premium screen through the event bus, and the negative one
        // just closes the dialog.
        builder.setMessage(R.string.upgrade_to_premium_prebuilt_workouts).setCancelable(false)
            .setPositiveButton(com.tellalio.android.argus.core.R.string.learn_more_text) { _, _ ->
                CleverTapEventsLogger()
                TellalioEventBus.premiumScreenRequested(requireContext())
            }
            .setNegativeButton(com.tellalio.android.argus.core.R.string.no_thanks_text) { dialog, _ -> dialog.cancel()}

        val alert = builder.create()
        alert.show()
    }

    fun setWorkoutId(workoutId: Int) {
        mWorkoutId = workoutId
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWorkoutDetailsExercisesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun finish() {
        activity?.finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PremiumStatusHandler.addPremiumObserver(this)
        ColorUtils.setStatusBarColor(requireActivity(), Color.BLACK, Color.BLACK)

        binding.workoutDescription.setLines(2)
        binding.arrow.setBackgroundResource(R.drawable.ic_keyboard_arrow_down_black_24dp)
        binding.expandCollapseView.text = EXPAND_VIEW_TEXT

        // The presenter is built here with whatever id setWorkoutId stored, after the collapsed
        // description state is set, then told the view is ready.
        presenter = WorkoutDetailsPresenter(context, this, mWorkoutId)
        presenter.onViewReady()

        initBackArrow()
        binding.arrow.setOnClickListener(this)
        binding.expandCollapseView.setOnClickListener(this)
        binding.workoutDetailsStartWorkout.setOnClickListener(this)
    }

    fun initBackArrow() {
        // The back arrow is a text glyph looked up from the icon map rather than an image.
        binding.toolbarBackArrow.text =
            MaterialDesignIconMap.getInstance().get("arrow_left").toString()
        binding.toolbarBackArrow.setOnClickListener { activity?.finish() }
    }

    fun loadExercisesAdapter(exercisesArray: List<WorkoutExercisesDataModelJson>) {

        binding.exercisesRecylerView.layoutManager = LinearLayoutManager(activity)

        // The presenter gets the entries first; the adapter built below reads workoutExercises as
        // it stands once this call returns, so records set during the call are included and ones
        // set later are not.
        presenter.fetchExercises(exercisesArray, requireActivity())


        val onItemClickListener = object : ExercisesAdapter.OnClickListener {
            override fun setOnClickListener(categoriesModel: WorkoutExercisesDataModelJson, position: Int) {
                // The row's position indexes the same list the adapter was given, and that entry's
                // exerciseId opens the matching details screen.
                if (position >= 0 && position <= exercisesArray.size) {
                    val exerciseData = exercisesArray[position]

                    val context = requireContext()
                    ExerciseDetailsActivity.start(context, exerciseData.exerciseId.toLong())
                }
            }
        }

        val adapter =
            ExercisesAdapter(requireActivity(), exercisesArray, workoutExercises, onItemClickListener)
        binding.exercisesRecylerView.adapter = adapter
        adapter.notifyDataSetChanged()

        // Nested scrolling is turned off so the list scrolls with the enclosing scroll view
        // instead of on its own.
        binding.exercisesRecylerView.isNestedScrollingEnabled = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Premium status changes arrive here once onViewCreated registers the fragment; a null status
     * is ignored, and otherwise the flag is stored and logged.
     */
    override fun update(observable: LooperAwareObservable<PremiumStatus>?, data: PremiumStatus?) {
        if (data != null) {
            isPremium = data.isPremium()
            Log.d("PremiumStatus", "isPremium: $isPremium")
        }
    }

    /**
     * Row count comes from the workout entries while row content comes from the exercise records
     * at the same index, so the records list must be at least as long as the entries list.
     */
    class ExercisesAdapter(
        private val mContext: Context,
        private val mCategoriesList: List<WorkoutExercisesDataModelJson>,
        private val mWorkoutExercises: MutableList<Exercise>,
        private val mOnItemClickListener: OnClickListener
    ) : RecyclerView.Adapter<ExercisesAdapter.ExercisesViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExercisesViewHolder {
            val mView = LayoutInflater.from(mContext).inflate(R.layout.cell_item_workout_exercise, parent, false)
            return ExercisesViewHolder(mView)
        }

        override fun getItemCount(): Int {
            return mCategoriesList.size
        }

        override fun onBindViewHolder(holder: ExercisesViewHolder, position: Int) {
            val data = mWorkoutExercises[position]
            if (data != null)
                bindCategories(holder, data, mCategoriesList, position)
        }


        private fun bindCategories(
            holder: ExercisesViewHolder,
            exerciseModel: Exercise,
            workoutExercisesList: List<WorkoutExercisesDataModelJson>,
            position: Int
        ) {
            holder.exercieName.text = exerciseModel.name
            // The image file name is the exercise name plus a suffix, so an exercise named Squat
            // loads Squat-a.jpg.
            val imageFileVal =
                exerciseModel.name + "-a.jpg"
            // Each bind parses the entry's JSON string with a new mapper; params must deserialize
            // as WorkoutParamsModel or the cast throws.
            val workoutExerciseJson = workoutExercisesList[position].mWorkoutExerciseJson
            val objectMapper = ObjectMapper()
            val exerciseModelJson = objectMapper.readValue(
                workoutExerciseJson,
                WorkoutExerciseJsonModel::class.java
            )
            val params = exerciseModelJson.params as WorkoutParamsModel
            val mWorkoutReps = params.workoutReps
            val mWorkoutSets = params.workoutSets
            // With 3 sets and 12 reps the label reads "3 sets x 12 reps ".
            holder.exerciseSetsReps.text = "$mWorkoutSets sets x $mWorkoutReps reps "
            WorkoutImageLoader.loadExerciseImage(
                holder.image,
                "https://images.example/static/exercise_images/" + imageFileVal,
                mContext
            )
            // The click passes the entry and position captured at bind time.
            holder.holderView.setOnClickListener {
                mOnItemClickListener.setOnClickListener(
                    workoutExercisesList[position],
                    position
                )
            }
        }

        /**
         * Each position gets its own view type, so RecyclerView never hands a holder made for one
         * position to another.
         */
        override fun getItemViewType(position: Int): Int {
            return position
        }


        class ExercisesViewHolder(mView: View) :
            RecyclerView.ViewHolder(mView) {
            var holderView: View = itemView
            var exercieName: TextView = itemView.findViewById(R.id.exercise_name)
            var exerciseSetsReps: TextView = itemView.findViewById(R.id.exercise_reps_sets)
            var image: ImageView = itemView.findViewById(R.id.exercise_image)

        }

        /**
         * Called with the bound entry and its adapter position when a row is tapped.
         */
        interface OnClickListener {
            fun setOnClickListener(categoriesModel: WorkoutExercisesDataModelJson, position: Int)
        }
    }
}
