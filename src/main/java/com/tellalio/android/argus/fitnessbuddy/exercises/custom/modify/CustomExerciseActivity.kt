/*
 * Hosts one screen that creates, previews or edits a custom exercise. The mode comes from intent
 * extras set by the companion's start methods. The activity acts as a passive view: clicks, text
 * edits, menu choices and picked images go to CustomExercisePresenter, which calls back the
 * setters below to show or hide controls and fill fields. The presenter and binding are built
 * first in onCreate, because the listeners and the mode setup use both. An "exercise_updated"
 * local broadcast asks the presenter to refresh until onDestroy unregisters the receiver and
 * detaches the presenter.
 */
package com.tellalio.android.argus.fitnessbuddy.exercises.custom.modify

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.tellalio.android.argus.common.ToolbarActivity
import com.tellalio.android.argus.customworkouts.CustomWorkoutListDialog
import com.tellalio.android.argus.exercises.R
import com.tellalio.android.argus.exercises.databinding.ActivityCreateExerciseBinding
import com.tellalio.android.argus.fitnessbuddy.common.ExerciseFavoriteStatusView
import com.tellalio.android.argus.fitnessbuddy.common.bottomSheetMenu.MenuOptionBottomSheetDialogFragment
import com.tellalio.android.argus.fitnessbuddy.common.bottomSheetMenu.MenuOptionListItem
import com.tellalio.android.argus.fitnessbuddy.exercises.ExerciseHistoryActivity
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.model.CustomExercise
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.stuff.WorkoutImageLoader
import com.tellalio.android.argus.permissions.IfNotGrantedThen
import com.tellalio.android.argus.permissions.PermissionsHandler
import com.tellalio.android.argus.settings.PictureProvider
import com.tellalio.android.argus.utils.DialogUtils
import com.tellalio.android.argus.utils.logOnError
import com.tellalio.android.argus.utils.TintDrawableHelper
import com.tellalio.android.argus.view.CheckableTextWithIcon
import com.tellalio.android.argus.workouts.workout_details.model.WorkoutDetailsDataModel
import com.jakewharton.rxbinding2.widget.RxTextView
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent

import hell.layouts.CheckablesGroup

import java.io.File

import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage

class CustomExerciseActivity: ToolbarActivity(), CustomExerciseContract.View, MenuOptionBottomSheetDialogFragment.Listener {
    private lateinit var binding: ActivityCreateExerciseBinding

    private lateinit var dialogUtils: DialogUtils
    private lateinit var presenter: CustomExercisePresenter
    private lateinit var statusReporter: CanDisplayFavorite
    /**
     * One instance both opens the photo dialog and decodes its result in onActivityResult, so it
     * lives for the whole activity.
     */
    private val pictureProvider = PictureProvider()


    override fun displayExerciseHistory(exerciseId: Long) {
        val intent = Intent(this, ExerciseHistoryActivity::class.java)
        intent.putExtra("exercise_id", exerciseId)
        startActivity(intent)
    }

    /**
     * Links each parameter checkable view to an opaque category string. The strings are compared
     * whole by equality and never split, so "1|2" is one key. The same map serves both ways: view
     * id to string when the user checks an option, and string to view id in setParamSelected.
     */
    private val paramsMapping = mapOf(
            R.id.customExerciseParamWeightAndRepetition to "1|2",
            R.id.customExerciseParamDuration to "8",
            R.id.customExerciseParamRepetition to "2",
            R.id.customExerciseParamWeightAndDuration to "1|8"
    )

    /**
     * The order matters: presenter and dialogUtils must exist before setupListeners and
     * setupInitialParams call into them. The receiver is registered before onViewReady, so an
     * update broadcast sent after that point is not lost.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateExerciseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        presenter = CustomExercisePresenter(this)
        dialogUtils = DialogUtils(this)
        setupListeners()
        setupInitialParams()
        statusReporter = ExerciseFavoriteStatusView(this)
        setupImagePicker()

        LocalBroadcastManager.getInstance(this)
                .registerReceiver(receiver, IntentFilter("exercise_updated"))

        presenter.onViewReady()
    }

    private fun setupImagePicker() {
        // Camera and storage permissions are requested on each tap. The photo dialog opens only
        // when the handler grants them; a refusal does nothing.
        binding.customExerciseSmallImage.setOnClickListener{
            val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            PermissionsHandler
                    .withContextOf(this)
                    .tryToObtain(
                            permissions,
                            REQUEST_CODE_SETTING_PICTURES,
                            { showTakePhotoDialog("Add picture",null) },
                            IfNotGrantedThen.DO_NOTHING
                    )
        }
    }
    private fun showTakePhotoDialog(uuid: String, onComplete: Runnable?) {
        pictureProvider.showTakePhotoDialog(
                this ,uuid,4,onComplete
        )
    }
    /**
     * This is a property initializer, so it is already set during construction, before the click
     * listener that reads it can run.
     */
    private val REQUEST_CODE_SETTING_PICTURES = 1007


    /**
     * The extras are checked in a fixed order: create, then preview, then edit. The first true
     * flag wins. If none is set, no toolbar is set up and the presenter gets no mode request.
     */
    private fun setupInitialParams() {
        val isNewExercise = intent.getBooleanExtra(CREATE_NEW, false)
        if (isNewExercise) {
            val label = getString(R.string.fb_custom_exercises_create_new)
            setupToolbar(label)
            presenter.onNewExerciseRequested()
        } else if (intent.getBooleanExtra(PREVIEW, false)) {
            // This is set before setupPreview, so the presenter already has the flag when
            // onPreviewRequested runs.
            presenter.addExerciseToWorkout = intent.getBooleanExtra(ADD_EXERCISE_TO_WORKOUT, false)
            setupPreview()
            setupToolbar("")
            hideKeyboard()
        } else if (intent.getBooleanExtra(EDIT, false)) {
            // Edit mode cannot work without a remote id. A missing extra fails at once with a
            // RuntimeException instead of showing an empty form.
            val remoteId = (intent.getStringExtra(EXERCISE_REMOTE_ID)
                    ?: throw RuntimeException("Missing exercise remoteId"))
            val title = getString(R.string.fb_custom_exercise_edit)
            setupToolbar(title)
            presenter.onEditFormRequested(remoteId)
        }
    }

    /**
     * Checks the first view whose mapped string equals params exactly. For example, "1|8" checks
     * customExerciseParamWeightAndDuration. A value with no entry, such as "1", changes nothing.
     */
    override fun setParamSelected(params: String) {
        for ((viewId, paramsCategory) in paramsMapping) {
            if (paramsCategory == params) {
                (findViewById<View>(viewId) as CheckableTextWithIcon).isChecked = true
                break
            }
        }
    }

    override fun showCustomWorkouts() {
        val dialog = CustomWorkoutListDialog()
        dialog.listener = object : CustomWorkoutListDialog.IWorkoutDialogueResult {
            // The presenter is told about the chosen workout first. A non-cancelable confirmation
            // is then shown, which only its OK button can dismiss.
            override fun onAdd(workout: WorkoutDetailsDataModel) {
                presenter.addExerciseToWorkout(workout)
                val dialogClickListener = { dialog: DialogInterface, which: Int -> dialog.dismiss() }
                val builder = AlertDialog.Builder(this@CustomExerciseActivity)
                builder
                        .setMessage(R.string.fb_exercise_added_to_workout)
                        .setCancelable(false)
                        .setPositiveButton(
                                com.tellalio.android.argus.core.R.string.action_ok,
                                dialogClickListener
                        )
                builder.create().show()
            }

            override fun onCancel() { }
        }
        dialog.show(supportFragmentManager, "")
    }

    private fun hideKeyboard() {
        // Making the toolbar focusable lets it take focus, so the text fields do not grab it when
        // preview opens.
        toolbar.isFocusable = true
        toolbar.isFocusableInTouchMode = true
    }

    private fun setupPreview() {
        // A serialized CustomExercise in the intent takes priority. Without one, the remote id is
        // used. If both are missing, preview fails with an IllegalArgumentException.
        val customExercise = intent.getSerializableExtra(EXERCISE) as CustomExercise?
        if (customExercise == null) {
            val remoteId = (intent.getStringExtra(EXERCISE_REMOTE_ID)
                    ?: throw IllegalArgumentException("Missing both exercise and exercise id for requesting preview"))
            presenter.onPreviewRequested(remoteId)
        } else {
            presenter.onPreviewRequested(customExercise)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Canceled or failed results return early, so PictureProvider only handles successful
        // ones. super runs first either way.
        if (resultCode != Activity.RESULT_OK) return
        pictureProvider.onActivityResult(this,requestCode,resultCode , data, object : DefaultCallback() {
            override fun onImagePicked(imageFile: File?, source: EasyImage.ImageSource?, type: Int) {
                // A null file is ignored. Otherwise the file's URI string is shown in the small
                // image and also given to the presenter to store with the exercise.
                if( imageFile != null){
                    val uri: String = Uri.fromFile(imageFile).toString()
                    WorkoutImageLoader.loadExerciseImage(binding.customExerciseSmallImage, uri, this@CustomExerciseActivity)

                    presenter.onImageChanged(uri)
                }
            }
        })
    }


    private fun setupListeners() {
        binding.customExerciseCreateButton.setOnClickListener { presenter.onCreateExercise() }
        // Turns the checked view id back into its category string. For example, checking
        // customExerciseParamDuration sends "8". An id missing from paramsMapping sends null.
        binding.customExerciseparamsCheckableGroup .setOnItemCheckedChangeListener { button: CheckablesGroup?, viewId: Int ->
            presenter.onParamSelected(
                    paramsMapping[viewId]
            )
        }


        //Preview
        binding.customExerciseLogButton.setOnClickListener{presenter.onLogExercise()}

        //Edit form
        RxTextView.textChangeEvents(binding.customExerciseName)
                .subscribe({ event: TextViewTextChangeEvent -> presenter.onNameEntered(event.text().toString()) }) { logOnError(it) }
        RxTextView.textChangeEvents(binding.customExcerciseDescription)
                .subscribe({ event: TextViewTextChangeEvent -> presenter.onDescriptionEntered(event.text().toString()) }) { logOnError(it) }
        // finish runs right after onEditExercise returns. The activity does not wait for any
        // result from the save before it closes.
        binding.customExerciseSaveButton.setOnClickListener{
            presenter.onEditExercise()
            finish()
        }

        //Add exercise
        binding.customExerciseAddButton.setOnClickListener{presenter.onAddExercise()}
    }

    private fun setupToolbar(title: String) {
        setupActionBar(title)
        val helper = TintDrawableHelper(this)
        val color = ContextCompat.getColor(this, R.color.fitnessbuddy_main_text_color)
        // The same color goes in all three tint slots, and SRC_IN replaces the arrow's own color.
        // The back arrow therefore matches the main text color.
        val drawable = helper.getToolbarDrawable(
                color,
                color,
                color,
                androidx.appcompat.R.drawable.abc_ic_ab_back_material,
                PorterDuff.Mode.SRC_IN
        )
        // This runs after setupActionBar, so it replaces whatever navigation icon that call set.
        findViewById<Toolbar>(R.id.toolbar).navigationIcon = drawable
    }

    override fun onDestroy() {
        // The receiver is unregistered before the presenter detaches. That way, no refresh
        // broadcast reaches a presenter that has no view.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        presenter.detachView()
        super.onDestroy()
    }

    override fun setExerciseName(name: String) {
        binding.customExerciseName.setText(name)
    }

    override fun setDescription(description: String) {
        binding.customExcerciseDescription.setText(description)
    }

    override fun setParametersVisible(visible: Boolean) {
        binding.customExerciseParamsTitle.visibility = if (visible) View.VISIBLE else View.GONE
        binding.customExerciseparamsCheckableGroup.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setCreateButtonVisible(visible: Boolean) {
        binding.customExerciseCreateButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setCreateButtonEnabled(enabled: Boolean) {
        binding.customExerciseCreateButton.isEnabled = enabled
    }

    override fun setExerciseNameEditable(enabled: Boolean) {
        binding.customExerciseName.setEnabled(enabled)
    }

    /**
     * An editable description is capped at MAX_LINES_LIMIT (6) lines. A read-only description
     * shows every line.
     */
    override fun setDescriptionEnabled(enabled: Boolean) {
        binding.customExcerciseDescription.isEnabled = enabled
        binding.customExcerciseDescription.maxLines = if (enabled) MAX_LINES_LIMIT else NO_LINES_LIMIT
    }

    override fun setDescriptionVisible(visible: Boolean) {
        binding.customExcerciseDescription.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    override fun setExerciseImagePickerEnabled(enabled: Boolean) {
        binding.customExerciseSmallImage.isEnabled = enabled
    }

    override fun setMenuVisible(visible: Boolean) {
        binding.customExerciseMenu.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    override fun setLogButtonVisible(visible: Boolean) {
        binding.customExerciseLogButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setAddButtonVisible(visible: Boolean) {
        binding.customExerciseAddButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setSaveButtonVisible(visible: Boolean) {
        binding.customExerciseSaveButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setSaveButtonEnabled(enabled: Boolean) {
        binding.customExerciseSaveButton.isEnabled = enabled
    }

    override fun enableMenu() {
        // The menu click is wired here, when the presenter asks, and not in setupListeners. Until
        // then, tapping the menu does nothing.
        binding.customExerciseMenu.setOnClickListener{presenter.onMenuRequested()}
    }

    override fun showMenuItems(menu: List<MenuOptionListItem>) {
        val menuOptions = MenuOptionBottomSheetDialogFragment.newInstance(menu)
        menuOptions.show(supportFragmentManager, menuOptions.tag)
    }

    override fun displayFavoriteStatus(favorite: Boolean) {
        statusReporter.displayFavoriteStatus(favorite)
    }

    override fun onExerciseMenuOptionClicked(item: MenuOptionListItem) {
        // The numeric actions come from the MenuOptionListItem entries the presenter builds. Each
        // maps to one presenter call, and delete first asks for confirmation. Any action outside 0
        // to 5 throws NotImplementedError.
        when(item.action){
            0 -> presenter.onAddToWorkoutClick()
            1 ->presenter.onChangeFavouritesStatus()
            2 -> presenter.onExerciseHistoryClick()
            3 -> presenter.onExerciseGraphClick()
            4 -> presenter.onNavigateToEdit(this)
            5 -> showConfirmationDialogAboutDelete()
            else -> throw NotImplementedError()
        }
    }

    /**
     * onDeleteExercise runs only if the user confirms with the delete button. Cancel just closes
     * the dialog.
     */
    private fun showConfirmationDialogAboutDelete(){
        dialogUtils.showAlertDialog(
                getString(R.string.fb_custom_exercise_delete_title),
                getString(R.string.fb_custom_exercise_delete_message),
                this,
                {
                    presenter.onDeleteExercise()
                },
                getString(R.string.common_delete),
                getString(R.string.common_cancel))
    }

    override fun setSmallExerciseImageVisible(visible: Boolean) {
        binding.customExerciseSmallImage.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    override fun setBigExerciseImageVisible(visible: Boolean) {
        binding.customExerciseBigImage.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    override fun setSmallExerciseImage(imgUrl: String) {
        WorkoutImageLoader.loadExerciseImage(binding.customExerciseSmallImage, imgUrl, this)
    }

    override fun setBigExerciseImage(imgUrl: String) {
        WorkoutImageLoader.loadExerciseImage(binding.customExerciseBigImage, imgUrl, this)
    }
    /**
     * As a property initializer this exists before onCreate registers it. It reads presenter only
     * when a broadcast arrives, and by then the lateinit presenter has been set.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The filter already limits delivery to this action. The check also covers a null
            // intent, since a null action is never equal to "exercise_updated".
            if (intent?.action == "exercise_updated") {
                presenter.onRefreshRequested()
            }
        }
    }

    companion object {
        private const val CREATE_NEW = "CREATE_NEW"
        private const val PREVIEW = "preview"
        private const val EXERCISE = "exercise"
        private const val EXERCISE_REMOTE_ID = "exercise_id"
        private const val EDIT = "edit"
        private const val ADD_EXERCISE_TO_WORKOUT = "add_exercise_to_workout"
        /**
         * The line cap for an editable description. NO_LINES_LIMIT (Int.MAX_VALUE) removes the cap
         * for read-only display.
         */
        private const val MAX_LINES_LIMIT = 6

        private const val NO_LINES_LIMIT = Int.MAX_VALUE

        fun startForNewExercise(context: Context) {
            val intent = Intent(context, CustomExerciseActivity::class.java)
            intent.putExtra(CREATE_NEW, true)
            context.startActivity(intent)
        }

        /**
         * This builder adds no EXERCISE extra, so setupPreview depends on exerciseRemoteId alone.
         * Leaving it at the default null makes the activity throw when it opens.
         */
        fun startForPreview(
                context: Context,
                exerciseRemoteId: String? = null,
                addExerciseToWorkout: Boolean = false
        ) {
            val intent = Intent(context, CustomExerciseActivity::class.java)
            intent.putExtra(PREVIEW, true)
            intent.putExtra(EXERCISE_REMOTE_ID, exerciseRemoteId)
            intent.putExtra(ADD_EXERCISE_TO_WORKOUT, addExerciseToWorkout)
            context.startActivity(intent)
        }

        /**
         * Both the EDIT flag and the remote id are required, because setupInitialParams throws in
         * edit mode when the id is missing.
         */
        fun startForEdit(context: Context, exerciseRemoteId: String) {
            val intent = Intent(context, CustomExerciseActivity::class.java)
            intent.putExtra(EDIT, true)
            intent.putExtra(EXERCISE_REMOTE_ID, exerciseRemoteId)
            context.startActivity(intent)
        }
    }
}
