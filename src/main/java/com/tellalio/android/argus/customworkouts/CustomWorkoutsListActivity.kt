/*
 * Shows the user's custom workouts as a list and acts as the View half of a presenter contract,
 * passing user actions to the presenter and drawing whatever it reports back. onCreate wires the
 * bindings, builds the presenter and then asks for the first load. The presenter answers through
 * showWorkouts, setLoadingVisible, setNoWorkoutsVisible and the other View methods. A workout
 * picked from the adapter's second callback is kept in temporaryWorkout, so the bottom sheet's
 * edit and delete choices can find it later. A local broadcast with the action
 * "custom_workouts_updated" starts a reload for as long as the activity lives.
 */
package com.tellalio.android.argus.customworkouts

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.Window
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.tellalio.android.argus.common.ColorUtils
import com.tellalio.android.argus.common.ToolbarActivity
import com.tellalio.android.argus.customworkouts.ui.CustomWorkoutsAdapter
import com.tellalio.android.argus.dataSource.DynamicUiDataHolder
import com.tellalio.android.argus.exercises.R
import com.tellalio.android.argus.exercises.databinding.ActivityCustomWorkoutsListBinding
import com.tellalio.android.argus.exercises.databinding.ViewProgressBinding
import com.tellalio.android.argus.fitnessbuddy.common.bottomSheetMenu.MenuOptionBottomSheetDialogFragment
import com.tellalio.android.argus.fitnessbuddy.common.bottomSheetMenu.MenuOptionListItem
import com.tellalio.android.argus.utils.DialogUtils
import com.tellalio.android.argus.utils.TintDrawableHelper
import com.tellalio.android.argus.workouts.workout_details.model.WorkoutDetailsDataModel
import com.facebook.appevents.AppEventsLogger

/**
 * Being the sheet's Listener means that picks from MenuOptionBottomSheetDialogFragment come back
 * through onExerciseMenuOptionClicked.
 */
class CustomWorkoutsListActivity : ToolbarActivity(), CustomWorkoutsListContract.View, MenuOptionBottomSheetDialogFragment.Listener {
    private lateinit var activityCustomWorkoutsBinding: ActivityCustomWorkoutsListBinding
    private lateinit var viewProgressBinding: ViewProgressBinding
    private lateinit var presenter: CustomWorkoutsListContract.Presenter
    private lateinit var dialogUtils: DialogUtils
    /**
     * The workout whose menu was opened last. It is null until the first menu opens and is only
     * replaced when another menu opens, so edit and delete always act on the latest pick.
     */
    private var temporaryWorkout: WorkoutDetailsDataModel? = null

    /**
     * Calls onDataRequested(true), while the first load in onCreate passes no argument; the flag
     * is how the presenter can tell a reload from the first load.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Putting the literal on the left keeps the check false, without a crash, when the
            // intent has no action.
            if ("custom_workouts_updated" == intent.action) {
                // presenter is lateinit, but the receiver is only registered after onCreate
                // assigns it, so it is always set here.
                presenter.onDataRequested(true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityCustomWorkoutsBinding = ActivityCustomWorkoutsListBinding.inflate(layoutInflater)
        setContentView(activityCustomWorkoutsBinding.root)
        // The progress view is found inside the activity's own root, so the activity layout must
        // contain it.
        viewProgressBinding = ViewProgressBinding.bind(activityCustomWorkoutsBinding.root)
        // The presenter must exist before onViewReady, onDataRequested and the receiver
        // registration that come after it.
        presenter = CustomWorkoutsListPresenter(this)
        dialogUtils = DialogUtils(this)
        window.statusBarColor = ContextCompat.getColor(this, R.color.default_status_bar_color)
        setupToolbar()
        activityCustomWorkoutsBinding.itemWorkoutsCreateCustom.root.setOnClickListener {
            presenter.onNewWorkout()
        }
        activityCustomWorkoutsBinding.itemWorkoutsCreateCustom.text.setText(R.string.fb_custom_workouts_add)
        // onViewReady runs before the data request, so visibility set up by the presenter is in
        // place before any load result arrives.
        presenter.onViewReady()
        presenter.onDataRequested()

        // Registered last and unregistered in onDestroy, so the receiver is live for exactly the
        // activity's lifetime.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(receiver, IntentFilter("custom_workouts_updated"))
    }

    /**
     * Styles the toolbar with a tinted back arrow, a shadow background and a font loaded from
     * assets. Tapping the back arrow closes the activity.
     */
    private fun setupToolbar() {
        val tintDrawableHelper = TintDrawableHelper(this)
        val typeFaceMedium =
            Typeface.createFromAsset(assets, "fonts/SanFranciscoDisplay-Medium.otf")
        val iconColor = ContextCompat.getColor(
            this,
            com.tellalio.android.argus.core.R.color.settings_activity_toolbar_text_color
        )
        // The same color is used for every tint slot, so the arrow looks the same in every state
        // the helper draws.
        val drawable = tintDrawableHelper.getToolbarDrawable(
            iconColor,
            iconColor,
            iconColor,
            androidx.appcompat.R.drawable.abc_ic_ab_back_material,
            PorterDuff.Mode.SRC_IN
        )
        activityCustomWorkoutsBinding.toolbar.navigationIcon = drawable
        activityCustomWorkoutsBinding.toolbar.background = ContextCompat.getDrawable(
            this,
            com.tellalio.android.argus.core.R.drawable.activity_with_fragment_toolbar_shadow
        )
        activityCustomWorkoutsBinding.toolbarTitle.typeface = typeFaceMedium
        activityCustomWorkoutsBinding.toolbar.setNavigationOnClickListener { finish() }
        ColorUtils.setToolbarTextAndIconColors(
            activityCustomWorkoutsBinding.toolbar, ContextCompat.getColor(
                this,
                com.tellalio.android.argus.core.R.color.settings_activity_toolbar_text_color
            )
        )
        activityCustomWorkoutsBinding.toolbarTitle.text =
            getString(R.string.fb_custom_workouts_title)
    }

    override fun setPremiumVisible(visible: Boolean) {
    }
    override fun setCreateWorkoutVisible(visible: Boolean) {
        activityCustomWorkoutsBinding.itemWorkoutsCreateCustom.root.isVisible = visible
    }

    /**
     * Every call builds a new layout manager and adapter, so the old list is thrown away rather
     * than updated. The first callback opens a preview by localId. The second stores the workout
     * and opens its menu.
     */
    override fun showWorkouts(workouts: List<WorkoutDetailsDataModel>) {
        activityCustomWorkoutsBinding.workoutsList.layoutManager = LinearLayoutManager(this)
        activityCustomWorkoutsBinding.workoutsList.adapter = CustomWorkoutsAdapter(workouts, {
            CustomWorkoutActivity.startForPreview(this, it.localId)
        }
            ,{
                temporaryWorkout = it
                showBottomMenu(it)
            }
        )
        (activityCustomWorkoutsBinding.workoutsList.adapter as CustomWorkoutsAdapter).notifyDataSetChanged()

    }
    private fun showBottomMenu(model: WorkoutDetailsDataModel? ) {
        // Action ids: 4 = edit, 5 = delete
        val menuOptionListItems = arrayOf(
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
        ).toList()

        // Within this block, show and tag refer to the new sheet fragment, which is attached
        // through this activity's supportFragmentManager.
        with (MenuOptionBottomSheetDialogFragment.newInstance(menuOptionListItems)) {
            show(supportFragmentManager, tag)
        }
    }

    /**
     * The action numbers must match those set in showBottomMenu. Edit does nothing while
     * temporaryWorkout is null, and any other number throws NotImplementedError, so every new menu
     * entry needs its own branch here.
     */
    override fun onExerciseMenuOptionClicked(item: MenuOptionListItem) {
        when (item.action) {
            4 -> {
                temporaryWorkout?.let {
                    CustomWorkoutActivity.startForEdit(this, it.localId)
                }
            }
            5 -> {
               showConfirmationDialogAboutDelete()
            }
            else -> {
                throw NotImplementedError()
            }
        }
    }
    /**
     * Logs a fixed entry event with no parameters through the Facebook SDK logger.
     */
    private fun logFacebookEvent() {
        val logger = AppEventsLogger.newLogger(this)
        logger.logEvent("Custom Workouts Popup - Entry")
    }

    /**
     * Logs the selection event with one "CTA Selection" parameter; Bundle.putString accepts a null
     * value.
     */
    private fun logFacebookEvent(parameterName: String?) {
        val logger = AppEventsLogger.newLogger(this)
        val params = Bundle()
        params.putString("CTA Selection", parameterName)
        logger.logEvent("Custom Workouts Popup - Selection", params)
    }
    /**
     * Builds the premium popup by filling texts, colors and the button background from the theme
     * that DynamicUiDataHolder.provider returns, then sizes it relative to the screen and shows
     * it.
     */
    override fun showPremiumDialog() {
        val customWorkoutPopupTheme =
            DynamicUiDataHolder.provider.provideCustomWorkoutPopupData()
        val view = LayoutInflater.from(this)
            .inflate(R.layout.custom_workout_popup, null)
        val dialog = Dialog(this)
        // The no-title feature must be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        val welcomeText = dialog.findViewById<TextView>(R.id.welcomeText)
        val textMessage = dialog.findViewById<TextView>(R.id.textMessage)
        val dialogSubtitle = dialog.findViewById<TextView>(R.id.subtitle)
        val noThanks = dialog.findViewById<TextView>(R.id.noThanks)
        val purchasebtn = dialog.findViewById<RelativeLayout>(R.id.purchasebtn)
        val specialOffer = dialog.findViewById<TextView>(R.id.specialOffer)
        val regularPrice = dialog.findViewById<TextView>(R.id.regularPrice)
        welcomeText.text = customWorkoutPopupTheme.title
        textMessage.text = customWorkoutPopupTheme.textMessage1Text
        textMessage.setTextColor(customWorkoutPopupTheme.textMessage1Color)
        dialogSubtitle.text = customWorkoutPopupTheme.textMessage2Text
        dialogSubtitle.setTextColor(customWorkoutPopupTheme.textMessage2Color)
        noThanks.text = customWorkoutPopupTheme.exitBtnText
        DynamicUiDataHolder.provider.changeDrawableBackgroundFromAZB(
            purchasebtn,
            customWorkoutPopupTheme.premiumBtnBackground
        )
        specialOffer.text = customWorkoutPopupTheme.premiumBtnText
        specialOffer.setTextColor(customWorkoutPopupTheme.premiumBtnTextColor)
        regularPrice.text = customWorkoutPopupTheme.premiumBtnText2
        regularPrice.setTextColor(customWorkoutPopupTheme.premiumBtnText2Color)
        view.setBackgroundColor(customWorkoutPopupTheme.backgroundColor)
        // this is for getting device dimension so
        // that we can used to change dialog dimension as well
        val metrics = DisplayMetrics()
        windowManager
            .defaultDisplay
            .getMetrics(metrics)
        val heightPercent = .79
        val widthPercent = .9
        // For example, a 1080×2400 screen gives 2400 × 0.79 = 1896 px high and 1080 × 0.9 = 972 px
        // wide; toInt then truncates any fraction.
        val mDialogHeight = (metrics.heightPixels * heightPercent)
        val mDialogWidth = (metrics.widthPixels * widthPercent)
        dialog.window?.setLayout(mDialogWidth.toInt(), mDialogHeight.toInt())


        // this is set animation
        dialog.window?.setWindowAnimations(R.style.DialogAnimation)
        dialog.show()
    }

    /**
     * Shows or hides the full-screen progress view that was bound in onCreate.
     */
    override fun setLoadingVisible(visible: Boolean) {
        viewProgressBinding.fullScreenProgress.isVisible = visible
    }

    /**
     * The message is hidden first, so a false call or a repeated call never leaves an old message
     * showing. When visible is true, the text depends on isPremium: premium users get a hint to
     * create a workout, and other users get the two-workout limit.
     */
    override fun setNoWorkoutsVisible(visible: Boolean, isPremium: Boolean) {
        activityCustomWorkoutsBinding.emptyTextMessage.isVisible = false
        if(!visible) return
        if(isPremium) {
            activityCustomWorkoutsBinding.emptyTextMessage.isVisible = true
            activityCustomWorkoutsBinding.dumbelText.text = "Tap the + button to\ncreate a workout"
        } else if(!isPremium) {
            activityCustomWorkoutsBinding.emptyTextMessage.isVisible = true
            activityCustomWorkoutsBinding.dumbelText.text = "You can create up to\n2 custom workouts\n\nUnlock Premium for\nunlimited custom workouts!"
        }

    }

    /**
     * Opens the workout editor in create mode, with no workout id.
     */
    override fun navigateToCreateWorkout() {
        CustomWorkoutActivity.startForCreate(this)
    }

    /**
     * The delete callback reads temporaryWorkout when the user confirms, not when the dialog
     * opens, and does nothing if it is null.
     */
    private fun showConfirmationDialogAboutDelete() {
        dialogUtils.showAlertDialog(
            getString(R.string.fb_custom_workout_delete_title),
            getString(R.string.fb_custom_workout_delete_message),
            this,
            {
                temporaryWorkout?.let {
                    presenter.onDeleteWorkout(it)
                }
            },
            getString(R.string.common_delete),
            getString(R.string.common_cancel)
        )
    }

    /**
     * The receiver is removed before the presenter detaches, so no broadcast can reach a presenter
     * whose view is gone.
     */
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        presenter.detachView()
        super.onDestroy()
    }

    companion object {
        /**
         * Starts this screen with a plain explicit intent that carries no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, CustomWorkoutsListActivity::class.java))
        }
    }
}
