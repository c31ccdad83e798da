/*
 * Screen that lists the user's custom exercises and offers a row for creating a new one. onCreate
 * reads the add-to-workout flag from the intent and builds a presenter with two repositories: one
 * backed by disk and network, and one backed by disk only. It then asks for data. Each time the
 * screen resumes, it asks again for local data only. The presenter calls back through
 * showExercises, setLoadingVisible and setNoExercisesVisible. The view is detached in onDestroy.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.custom.list

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.tellalio.android.argus.common.ColorUtils
import com.tellalio.android.argus.common.ToolbarActivity
import com.tellalio.android.argus.exercises.R
import com.tellalio.android.argus.exercises.databinding.ActivityCustomExercisesListBinding
import com.tellalio.android.argus.exercises.databinding.ItemExerciseCreateExerciseBinding
import com.tellalio.android.argus.exercises.databinding.ViewProgressBinding
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.model.CustomExercise
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.model.CustomExercises
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.modify.CustomExerciseActivity
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.storage.CustomExercisesDiskStorage
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.storage.CustomExercisesNetworkStorage
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.storage.CustomExercisesRepository
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.storage.EmptyWebReactiveStorage
import com.tellalio.android.argus.utils.TintDrawableHelper
import com.softwarehut.shrepository.domain.repository.SourcedRepository

class CustomExercisesListActivity : ToolbarActivity(), CustomExercisesListContract.View {

    private lateinit var binding: ActivityCustomExercisesListBinding

    private lateinit var itemBinding: ItemExerciseCreateExerciseBinding

    private lateinit var progressBinding: ViewProgressBinding

    private lateinit var presenter: CustomExercisesListContract.Presenter

    /**
     * Distinct integer codes, 0 through 3, one for each menu action.
     */
    class MenuActions {
        companion object {
            const val ADD_TO_WORKOUT_ACTION = 0
            const val CHANGE_FAVORITE_STATUS_ACTION = 1
            const val EXERCISE_HISTORY_ACTION = 2
            const val EXERCISE_GRAPH_ACTION = 3
        }
    }

    override fun showLoading() {
        // Calls the default in CustomExercisesListContract.View explicitly, not the
        // ToolbarActivity superclass.
        super<CustomExercisesListContract.View>.showLoading()
    }

    override fun hideLoading() {
        super<CustomExercisesListContract.View>.hideLoading()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCustomExercisesListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.statusBarColor = ContextCompat.getColor(this, R.color.default_status_bar_color)
        ColorUtils.setStatusBarColor(this, ContextCompat.getColor(this, com.tellalio.android.argus.core.R.color.black))
        progressBinding = ViewProgressBinding.bind(binding.root)
        // The progress views and the create-exercise row views are bound onto the same root as the
        // main layout.
        itemBinding = ItemExerciseCreateExerciseBinding.bind(binding.root)

        // Falls back to false when the activity was started without the extra or with no extras at
        // all.
        val addExerciseToWorkout = intent?.extras
            ?.getBoolean(ADD_EXERCISE_TO_WORKOUT)
            ?: false

        presenter = CustomExercisesListPresenter(
            this, createRepository(),
            createLocalRepository()
        ).also {
            // The flag is set before onViewReady and before any data request. showExercises reads
            // it back from the presenter when it builds the adapter.
            it.addExerciseToWorkout = addExerciseToWorkout
            it.onViewReady()
        }

        setupToolbar()
        binding.itemExerciseCreateExercise.root.setOnClickListener {
            CustomExerciseActivity.startForNewExercise(this)
        }
        // The label shows the create-exercise string in upper case.
        itemBinding.text.text = getString(R.string.fb_custom_exercises_title_add).uppercase()
        presenter.requestData()
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs right after onCreate, so the first start sends a full request and
        // then a local-only one. Later resumes, such as returning from CustomExerciseActivity,
        // reload from local storage only.
        presenter.requestData(justLocal = true)
    }

    private fun setupToolbar() {
        val tintHelper = TintDrawableHelper(this)

        // Typeface.createFromAsset throws if this font file is missing from the assets.
        val titleTypeFace = Typeface.createFromAsset(assets, "fonts/SanFranciscoDisplay-Medium.otf")
        val toolbarColor: Int =
            ContextCompat.getColor(
                this,
                com.tellalio.android.argus.core.R.color.settings_activity_toolbar_text_color
            )
        // The same toolbar text color is passed for all three tint colors. With SRC_IN, the back
        // arrow takes that color in its own shape.
        val leftArrowDrawable = tintHelper.getToolbarDrawable(
            toolbarColor,
            toolbarColor,
            toolbarColor,
            androidx.appcompat.R.drawable.abc_ic_ab_back_material,
            PorterDuff.Mode.SRC_IN
        )
        binding.toolbar.navigationIcon = leftArrowDrawable
        binding.toolbar.background = ContextCompat.getDrawable(this, com.tellalio.android.argus.core.R.drawable.activity_with_fragment_toolbar_shadow)
        binding.toolbarTitle.typeface = titleTypeFace
        // The back arrow closes this screen.
        binding.toolbar.setNavigationOnClickListener { finish() }
        ColorUtils.setToolbarTextAndIconColors(binding.toolbar, ContextCompat.getColor(this, com.tellalio.android.argus.core.R.color.settings_activity_toolbar_text_color))
        binding.toolbarTitle.text = getString(R.string.fb_custom_exercises_title)
    }

    /**
     * Pairs disk storage with network storage in a SourcedRepository.
     */
    private fun createRepository(): CustomExercisesRepository = CustomExercisesRepository(
        SourcedRepository<CustomExercises>(
            CustomExercisesDiskStorage(),
            CustomExercisesNetworkStorage(),
        )
    )

    /**
     * Uses the same disk storage, with EmptyWebReactiveStorage in place of the network storage.
     */
    private fun createLocalRepository(): CustomExercisesRepository = CustomExercisesRepository(
        SourcedRepository<CustomExercises>(
            CustomExercisesDiskStorage(),
            EmptyWebReactiveStorage()
        )
    )

    override fun showExercises(exercises: List<CustomExercise>) {
        // Each call installs a fresh layout manager and a new adapter over the given list,
        // replacing whatever was shown before.
        binding.exercisesList.layoutManager = LinearLayoutManager(this)
        CustomExercisesAdapter(exercises, this, presenter.addExerciseToWorkout).apply {
            binding.exercisesList.adapter = this
            notifyDataSetChanged()
        }
    }

    override fun setLoadingVisible(visible: Boolean) {
        progressBinding.fullScreenProgress.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun setNoExercisesVisible(visible: Boolean) {
        // Both views are hidden first, so they start from the same state on every call. With
        // visible false, both stay GONE. With visible true, only emptyTextMessage is shown and
        // customExercisesListNoExercises stays hidden.
        binding.customExercisesListNoExercises.visibility = View.GONE
        binding.emptyTextMessage.visibility = View.GONE
        if (visible) {
            binding.emptyTextMessage.visibility = View.VISIBLE
            binding.dumbelText.text = getString(R.string.tap_the_plus_button_to_create_an_exercise)
        }
    }

    override fun onDestroy() {
        // Detaches the view before the activity is torn down, so the presenter stops calling back
        // into it.
        presenter.detachView()
        super.onDestroy()
    }

    companion object {
        /**
         * Intent extra key, written by start and read in onCreate.
         */
        private const val ADD_EXERCISE_TO_WORKOUT = "add_exercise_to_workout"

        /**
         * With addExerciseToWorkout left at false, a row tap still opens the preview but passes
         * false as its flag.
         */
        fun start(context: Context, addExerciseToWorkout: Boolean = false) {
            val starter = Intent(context, CustomExercisesListActivity::class.java)
                .putExtra(ADD_EXERCISE_TO_WORKOUT, addExerciseToWorkout)

            context.startActivity(starter)
        }
    }
}
