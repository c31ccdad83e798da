/*
 * Shows one custom workout in one of three modes, create, edit or preview, chosen in onCreate from
 * the extras the companion starters put on the intent. User input goes to a
 * CustomWorkoutPresenter: name and description edits, the picked image, the start, save, delete
 * and back actions, and exercise taps. The presenter draws the screen back through the View
 * callbacks here. Edits made inside the editable exercise adapter are pushed into changesSubject,
 * which the presenter watches from onResume until onDestroy. The binding must be inflated and the
 * presenter built before onViewReady and the mode setup calls, because both reach back into the
 * views.
 */
package com.tellalio.android.argus.customworkouts

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.tellalio.android.argus.TellalioEventBus
import com.tellalio.android.argus.api.model.PremiumStatus
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.PremiumStatusHandler
import com.tellalio.android.argus.common.ColorUtils
import com.tellalio.android.argus.common.ToolbarActivity
import com.tellalio.android.argus.customworkouts.ui.CustomWorkoutExercisesAdapter
import com.tellalio.android.argus.customworkouts.ui.CustomWorkoutsPreviewAdapter
import com.tellalio.android.argus.customworkouts.ui.WorkoutLoggerLoggedExercise
import com.tellalio.android.argus.exercises.R
import com.tellalio.android.argus.exercises.databinding.ActivityCustomWorkoutBinding
import com.tellalio.android.argus.fitnessbuddy.common.bottomSheetMenu.MenuOptionBottomSheetDialogFragment
import com.tellalio.android.argus.fitnessbuddy.common.bottomSheetMenu.MenuOptionListItem
import com.tellalio.android.argus.fitnessbuddy.exercise_details.ExerciseDetailsActivity
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.modify.CustomExerciseActivity
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.stuff.WorkoutImageLoader
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.LoggedExerciseMapper
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.LoggedExerciseMapperImpl
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.list.ExercisesProvider
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.list.LoggedExerciseAdapter
import com.tellalio.android.argus.fitnessbuddy.exercises.workoutlogger.model.LoggedExerciseAccess
import com.tellalio.android.argus.permissions.IfGrantedThen
import com.tellalio.android.argus.permissions.IfNotGrantedThen
import com.tellalio.android.argus.permissions.PermissionsHandler
import com.tellalio.android.argus.settings.PictureProvider
import com.tellalio.android.argus.utils.DialogUtils
import com.tellalio.android.argus.utils.LooperAwareObservable
import com.tellalio.android.argus.utils.TextUtils
import com.tellalio.android.argus.utils.TintDrawableHelper
import com.tellalio.android.argus.utils.logOnError
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

import java.io.File

import kotlin.math.abs

import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage

class CustomWorkoutActivity : ToolbarActivity(), CustomWorkoutContract.View,
    MenuOptionBottomSheetDialogFragment.Listener, PremiumStatusHandler.PremiumWatcher {
    /**
     * Built in onCreate after the views exist, and detached in onDestroy; every click handler
     * assumes it is set.
     */
    private lateinit var presenter: CustomWorkoutContract.Presenter
    private lateinit var binding: ActivityCustomWorkoutBinding
    private lateinit var dialogUtils: DialogUtils
    private val pictureProvider: PictureProvider = PictureProvider()
    /**
     * Updated only by the premium observer callback in update, ignoring null statuses.
     */
    private var isPremium = false

    /**
     * True only when the intent carried the EDIT extra.
     */
    private var editMode = false
    private val REQUEST_CODE_SETTING_PICTURES = 1006

    /**
     * A hot stream shared by the editable adapter and the presenter: the adapter emits into it and
     * the presenter subscribes through startMonitoringChanges.
     */
    private val changesSubject: Subject<String> = PublishSubject.create()
    /**
     * Reads the exercises back from whatever adapter is installed. It returns an empty list when
     * there is no adapter yet or the adapter is not an ExercisesProvider.
     */
    override val adapterExercises: List<LoggedExerciseAccess>
        get() {
            val adapter = binding.customWorkoutExercisesRecyclerView.adapter
            if (adapter is ExercisesProvider) return (adapter as ExercisesProvider).provideExercises()
            return emptyList()
        }
    private val loggedExerciseMapper: LoggedExerciseMapper = LoggedExerciseMapperImpl()
    
    override fun setImageClearVisible(visible: Boolean) {
        binding.customWorkoutClearImage.visibility = if (visible) View.VISIBLE else View.GONE
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated and set first, because setupUi, setupOnClicks and the presenter's setup calls
        // all touch binding views.
        binding = ActivityCustomWorkoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        PremiumStatusHandler.addPremiumObserver(this)
        ColorUtils.setStatusBarColor(
            this, ContextCompat.getColor(
                this,
                R.color.default_status_bar_color
            )
        )
        setupUi()

        dialogUtils = DialogUtils(this)

        presenter = CustomWorkoutPresenter(this, this)
        setupOnClicks()

        presenter.onViewReady()
        // EDIT is tested before CREATE, so an intent carrying both opens in edit mode. An intent
        // with neither opens a preview. A missing WORKOUT_ID yields -1.
        editMode = intent.hasExtra(EDIT)
        if (editMode) {
            val workoutId = intent.getLongExtra(WORKOUT_ID, -1)
            presenter.setupForEdit(workoutId)
            // The overflow menu of edit and delete is shown only in preview mode.
            binding.customWorkoutMenu.visibility = View.GONE
        } else if (intent.hasExtra(CREATE)) {
            presenter.setupForNewWorkout()
            setupTextWatchers()
            binding.customWorkoutMenu.visibility = View.GONE
        } else {
            val workoutId = intent.getLongExtra(WORKOUT_ID, -1)
            presenter.setupForPreview(workoutId)
            binding.customWorkoutMenu.visibility = View.VISIBLE
        }
        setupCollapsingToolbar()
    }

    private fun setupCollapsingToolbar() {
        binding.appBarHead.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
            val fraction = if (appBarLayout.totalScrollRange == 0) 0f else abs(offset).toFloat() / appBarLayout.totalScrollRange
            binding.toolbarTextViewTitle.alpha = fraction
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume. onDestroy calls stopMonitoringChanges, not onPause.
        presenter.startMonitoringChanges(changesSubject)
    }

    private fun setupOnClicks() {
        // Pick or take photo
        binding.customWorkoutBigImage.setOnClickListener {
            // The picker dialog opens only when both permissions are granted. If either is
            // refused, the tap does nothing.
            val requiredPermissions = arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            PermissionsHandler.withContextOf(this)
                .tryToObtain(
                    requiredPermissions, REQUEST_CODE_SETTING_PICTURES,
                    IfGrantedThen {
                        val title =
                            "Add picture"
                        showTakePhotoDialog(title, null)
                    }, IfNotGrantedThen.DO_NOTHING
                )
        }

        binding.customWorkoutClearImage.setOnClickListener {
            // Passing null tells the presenter the image was removed.
            presenter.onImageChanged(null)
        }

        binding.customWorkoutMenu.setOnClickListener {
            showBottomMenu()
        }

        binding.customWorkoutStartButton.setOnClickListener {
            // Premium is read from UserProfile when the button is tapped. Non-premium users get
            // the premium screen and the workout is not started.
            if (!PremiumStatus.isPremium(UserProfile.getPremiumStatus())) {
                TellalioEventBus.premiumScreenRequested(this)
            } else {
                presenter.onStartWorkout()
                // The screen closes right after the presenter is told to start the workout.
                finish()
            }
        }
    }

    private fun showTakePhotoDialog(title: String, succesHook: Nothing?) {
        pictureProvider.showTakePhotoDialog(this, title, 4, succesHook)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks return here, so pictureProvider never sees them.
        if (resultCode != Activity.RESULT_OK) return
        pictureProvider.onActivityResult(
            this,
            requestCode,
            resultCode,
            data,
            object : DefaultCallback() {
                public override fun onImagePicked(
                    imageFile: File?,
                    source: EasyImage.ImageSource?,
                    type: Int
                ) {
                    if (imageFile != null) {
                        presenter.onImageChanged(Uri.fromFile(imageFile).toString())
                    }
                }
            }
        )
    }

    /**
     * Each keystroke forwards the full current text to the presenter. Errors are only logged.
     */
    override fun setupTextWatchers() {
        RxTextView.textChangeEvents(binding.customWorkoutName)
            .subscribe(
                {
                    val name = it.text().toString()
                    presenter.onNameChanged(name)
                    // An empty name falls back to the default workout title string, so the
                    // collapsing title is never blank.
                    binding.toolbarTextViewTitle.text =
                        if (TextUtils.isEmpty(name)) getString(R.string.fb_custom_workout_title) else name
                }
            ) { throwable -> logOnError(throwable) }

        RxTextView.textChangeEvents(binding.customWorkoutDescription)
            .subscribe(
                {
                    presenter.onDescriptionChanged(it.text().toString())
                }
            ) { throwable -> logOnError(throwable) }
    }

    private fun setupUi() {
        val toolBar = binding.toolBar
        toolBar.setTitleTextColor(
            ContextCompat.getColor(
                this,
                com.tellalio.android.argus.core.R.color.red_color
            )
        )

        val mTintDrawableHelper = TintDrawableHelper(this)
        val color = ContextCompat.getColor(this, R.color.fitnessbuddy_main_text_color)
        val toolbarDrawable = mTintDrawableHelper.getToolbarDrawable(
            color,
            color,
            color,
            androidx.appcompat.R.drawable.abc_ic_ab_back_material,
            PorterDuff.Mode.SRC_IN
        )
        // Installs the back arrow, tinted to the main text colour with SRC_IN.
        findViewById<Toolbar>(R.id.toolBar).navigationIcon = toolbarDrawable


        binding.toolBar.setNavigationOnClickListener {
            // Toolbar back goes through onBackPressed, so it takes the same presenter path as the
            // system back button.
            onBackPressed()
        }

        binding.customWorkoutCreateButton.setOnClickListener {
            presenter.onSave()
        }
    }

    /**
     * The presenter closes the screen, or first asks when there are unsaved changes.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        presenter.onExitRequested()
    }

    /**
     * Installs the editable adapter and a new layout manager, replacing any adapter set before.
     */
    override fun showExercises(
        exercises: List<LoggedExerciseAccess>,
        profile: UserProfile
    ) {
        val adapter = setupAdapter(exercises, profile)
        adapter.editable = true
        binding.customWorkoutExercisesRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.customWorkoutExercisesRecyclerView.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    override fun addExercisesToAdapter(list: List<WorkoutLoggerLoggedExercise>) {
        // The cast requires the current adapter to be a LoggedExerciseAdapter. With any other
        // adapter, or none, it throws.
        val adapter = binding.customWorkoutExercisesRecyclerView.adapter as LoggedExerciseAdapter
        adapter.addExercises(list)
    }

    override fun exercisesChanged() {
        val adapter = binding.customWorkoutExercisesRecyclerView.adapter
        adapter?.notifyDataSetChanged()
    }

    /**
     * Converts the exercises through loggedExerciseMapper into the list the adapter holds. It
     * wires three callbacks: adding an exercise, tapping an exercise (id and custom flag go to the
     * presenter), and the shared changesSubject for edits.
     */
    private fun setupAdapter(
        exercises: List<LoggedExerciseAccess>,
        profile: UserProfile
    ): CustomWorkoutExercisesAdapter {
        val mutableList = loggedExerciseMapper.mapToWorkoutLoggerExercises(exercises)

        val onNewExercise: () -> Unit = {
            presenter.onNewExercise()
        }
        val onSeriesLogged = CustomWorkoutSeriesLoggedListener()
        return CustomWorkoutExercisesAdapter(
            mutableList,
            profile,
            onNewExercise,
            getSupportFragmentManager(),
            LoggedExerciseAdapter.Config(),
            changesSubject,
            { id, isCustom ->
                presenter.onExerciseRequested(id, isCustom)
            },
            onSeriesLogged
        )
    }

    /**
     * A null name leaves both the field and the title unchanged. An empty name clears the field
     * and shows the default title.
     */
    override fun setWorkoutName(workoutName: String?) {
        if (workoutName != null) {
            binding.customWorkoutName.setText(workoutName)
            binding.toolbarTextViewTitle.text =
                if (TextUtils.isEmpty(workoutName)) getString(R.string.fb_custom_workout_title) else workoutName
        }
    }

    override fun showWorkoutImage(workoutImage: String?) {
        // When TextUtils.isEmpty reports the image empty, the img_exercise placeholder is shown
        // instead of loading.
        if (!TextUtils.isEmpty(workoutImage)) {
            WorkoutImageLoader.loadExerciseImage(binding.customWorkoutBigImage, workoutImage, this)
        } else {
            binding.customWorkoutBigImage.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.img_exercise)
            )
        }
    }

    /**
     * A null description keeps the current text. The field is hidden only when hideIfEmpty is set
     * and the text is empty, and nothing here makes it visible again.
     */
    override fun showWorkoutDescription(workoutDescription: String?, hideIfEmpty: Boolean) {
        if (workoutDescription != null) {
            binding.customWorkoutDescription.setText(workoutDescription)
        }
        if (hideIfEmpty && TextUtils.isEmpty(workoutDescription)) {
            binding.customWorkoutDescription.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the observer registration from onCreate, then stops monitoring before detaching
        // the view.
        PremiumStatusHandler.removePremiumObserver(this)
        presenter.stopMonitoringChanges()
        presenter.detachView()
    }

    override fun showEmptyNameMessage() {
        Toast.makeText(this, R.string.fb_custom_workout_empty_name, Toast.LENGTH_SHORT).show()
    }

    override fun showMissingExercisesMessage() {
        Toast.makeText(this, R.string.fb_custom_workout_no_exercises, Toast.LENGTH_SHORT).show()
    }

    override fun showPreviewExercises(
        exercises: List<LoggedExerciseAccess>,
        profile: UserProfile
    ) {
        // Preview taps open custom exercises by their remote id and built-in ones by their numeric
        // id.
        val adapter = CustomWorkoutsPreviewAdapter(exercises) {
            if (it.isCustom) {
                CustomExerciseActivity.startForPreview(this, it.exercise_remoteid)
            } else {
                ExerciseDetailsActivity.start(this, it.id.toLong())
            }
        }
        binding.customWorkoutExercisesRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.customWorkoutExercisesRecyclerView.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    /**
     * Every call disables the name, description and image picking, hides the create button and
     * shows the start button.
     */
    override fun setReadonly(readonly: Boolean) {
        binding.customWorkoutName.isEnabled = false
        binding.customWorkoutDescription.isEnabled = false
        binding.customWorkoutBigImage.setOnClickListener(null)
        binding.customWorkoutCreateButton.visibility = View.GONE
        binding.customWorkoutStartButton.visibility = View.VISIBLE

        if (readonly) {
            // The expand and collapse toggle is wired only when readonly is set and the
            // description spans more than two lines.
            if (binding.customWorkoutDescription.lineCount > 2) {
                setupUiForCollapsedOrExpandedDescription()
                for (view in listOf(
                    binding.arrow,
                    binding.expandCollapseView
                )) {
                    // Both the arrow and the text toggle the same flag and redraw, so either one
                    // flips the state.
                    view.setOnClickListener {
                        descriptionExpanded = !descriptionExpanded
                        setupUiForCollapsedOrExpandedDescription()
                    }
                }
            }
        }
    }

    /**
     * Expanded shows every line with "show less". Collapsed caps the text at two lines, shows the
     * arrow and toggle, and switches the label to "show more". A five-line description therefore
     * shows two lines until it is tapped.
     */
    private fun setupUiForCollapsedOrExpandedDescription() {
        if (descriptionExpanded) {
            binding.arrow.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp)
            binding.customWorkoutDescription.maxLines = Int.MAX_VALUE
            binding.expandCollapseView.setText(R.string.fb_custom_workout_show_less)
        } else {
            binding.arrow.visibility = View.VISIBLE
            binding.arrow.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp)
            binding.expandCollapseView.visibility = View.VISIBLE
            binding.customWorkoutDescription.maxLines = 2
            binding.expandCollapseView.setText(R.string.fb_custom_workout_show_more)
        }
    }

    private fun showBottomMenu() {
        // Action codes 4 for edit and 5 for delete must match the cases in
        // onExerciseMenuOptionClicked.
        val items = listOf(
            MenuOptionListItem(
                getString(R.string.edit_custom_workout),
                R.drawable.edit_exercise,
                4
            ),
            MenuOptionListItem(
                getString(R.string.delete_custom_workout),
                R.drawable.delete,
                5
            )
        )

        val bottomSheet = MenuOptionBottomSheetDialogFragment.newInstance(items)
        bottomSheet.show(supportFragmentManager, bottomSheet.tag)
    }

    override fun onExerciseMenuOptionClicked(item: MenuOptionListItem) {
        // Any action code other than 4 or 5 throws NotImplementedError.
        when (item.action) {
            4 -> {
                // Edit closes this preview and opens a new instance with the EDIT extra, so
                // onCreate takes the edit branch for the same workout id.
                finish()
                startForEdit(this, presenter.onWorkoutIdRequested())
            }

            5 -> showConfirmationDialogAboutDelete()
            else -> {
                throw NotImplementedError()
            }
        }
    }

    private fun showConfirmationDialogAboutDelete() {
        dialogUtils.showAlertDialog(
            getString(R.string.fb_custom_workout_delete_title),
            getString(R.string.fb_custom_workout_delete_message),
            this,
            {
                // The workout is deleted through the presenter and the screen closes only after
                // the user confirms.
                presenter.onDeleteWorkout()
                finish()
            },
            getString(R.string.common_delete),
            getString(R.string.common_cancel)
        )
    }

    /**
     * Starts collapsed. It is flipped only by the description toggle wired in setReadonly.
     */
    private var descriptionExpanded = false

    override fun showExitConfirmation() {
        dialogUtils.showAlertDialog(
            getString(R.string.fb_custom_workout_has_changes),
            getString(R.string.fb_custom_workout_has_changes_text),
            this,
            {
                // Only the positive action closes the screen.
                finish()
            },
            getString(com.tellalio.android.argus.core.R.string.action_yes),
            getString(com.tellalio.android.argus.core.R.string.action_no)
        )
    }

    companion object {
        /**
         * The EDIT and CREATE keys are checked by presence alone in onCreate, so the boolean
         * values stored under them are not read there.
         */
        const val EDIT = "edit"
        const val CREATE = "create"
        const val WORKOUT_ID = "workout_id"

        fun startForCreate(context: Context) {
            val intent = Intent(context, CustomWorkoutActivity::class.java)
            intent.putExtra(CREATE, true)
            context.startActivity(intent)
        }

        fun startForEdit(context: Context, workoutId: Long) {
            val intent = Intent(context, CustomWorkoutActivity::class.java)
            intent.putExtra(EDIT, true)
            intent.putExtra(WORKOUT_ID, workoutId)
            context.startActivity(intent)
        }

        /**
         * Preview carries only WORKOUT_ID, so onCreate falls through to the preview branch.
         */
        fun startForPreview(context: Context, workoutId: Long) {
            val intent = Intent(context, CustomWorkoutActivity::class.java)
            intent.putExtra(WORKOUT_ID, workoutId)
            context.startActivity(intent)
        }
    }

    override fun update(observable: LooperAwareObservable<PremiumStatus?>, data: PremiumStatus?) {
        // A null status is ignored and the previous flag is kept.
        if (data == null) {
            return
        }
        isPremium = data.isPremium()
    }
}
