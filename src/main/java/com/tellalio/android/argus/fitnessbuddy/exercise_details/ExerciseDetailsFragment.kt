/*
 * Shows the details screen for one exercise. The fragment reads an exercise id and two display
 * flags from its arguments, builds a presenter for that id, and then acts as the presenter's view,
 * filling in the name, muscles, equipment, description and step images as the presenter calls
 * back. Step images sit in a ViewPager whose first page is an animated preview. Once
 * WorkoutAnimationLoader completes, a Handler ticks once a second and cycles the preview image
 * through the steps. Clicks go to the presenter, and handler callbacks, Rx subscriptions, the
 * video player and the binding are released across onPause, onStop and onDestroyView.
 */
package com.tellalio.android.argus.fitnessbuddy.exercise_details

import android.app.Activity
import android.app.AlertDialog
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.tellalio.android.argus.TellalioEventBus
import com.tellalio.android.argus.api.model.PremiumStatus
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.PremiumStatusHandler
import com.tellalio.android.argus.calories.common.BaseFragment
import com.tellalio.android.argus.common.ColorUtils
import com.tellalio.android.argus.customworkouts.CustomWorkoutListDialog
import com.tellalio.android.argus.exercises.R
import com.tellalio.android.argus.exercises.databinding.CellExerciseImageBinding
import com.tellalio.android.argus.exercises.databinding.FragmentExerciseDetailsBinding
import com.tellalio.android.argus.fitnessbuddy.common.ExerciseFavoriteStatusView
import com.tellalio.android.argus.fitnessbuddy.common.bottomSheetMenu.MenuOptionBottomSheetDialogFragment
import com.tellalio.android.argus.fitnessbuddy.common.bottomSheetMenu.MenuOptionListItem
import com.tellalio.android.argus.fitnessbuddy.exercise_details.model.WorkoutAnimationLoader
import com.tellalio.android.argus.fitnessbuddy.exercises.bodymap.BodyMapDialog
import com.tellalio.android.argus.fitnessbuddy.exercises.custom.modify.CanDisplayFavorite
import com.tellalio.android.argus.localization.LocaleService
import com.tellalio.android.argus.localization.LocaleServiceImpl
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap
import com.tellalio.android.argus.utils.LooperAwareObservable
import com.tellalio.android.argus.utils.UiUtils
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader
import com.tellalio.android.argus.workoutplan.data.programs.DataExerciseStep
import com.tellalio.android.argus.workouts.workout_details.model.WorkoutDetailsDataModel
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.material.chip.Chip

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action

class ExerciseDetailsFragment : BaseFragment(), ExerciseDetailContract.View, MenuOptionBottomSheetDialogFragment.Listener, PremiumStatusHandler.PremiumWatcher {

    companion object {

        /**
         * Delay in milliseconds between two frames of the preview animation, used both for the
         * first post and for every re-post.
         */
        private const val UPDATE_COUNTDOWN_DELAY = 1000L
        private const val EXERCISE_ID_ARG = "EXERCISE_ID_ARG"
        private const val ADD_EXERCISE_OPTION = "ADD_EXERCISE_OPTION"
        private const val HIDE_LOG_BUTTON = "HIDE_LOG_BUTTON"
        private val LOG_TAG = ExerciseDetailsFragment::class.java.simpleName

        /**
         * Sets only the id argument; initFromArguments then finds no flag keys and leaves both
         * flags false, so the log button shows and the add button stays hidden.
         */
        fun createForExercise(exerciseId: Long): ExerciseDetailsFragment {
            val fragment = ExerciseDetailsFragment()
            val arguments = Bundle()
            arguments.putLong(ExerciseDetailsFragment.EXERCISE_ID_ARG, exerciseId)
            fragment.arguments = arguments
            return fragment
        }

        /**
         * Stores all three arguments; initFromArguments reads them back in onViewCreated.
         */
        fun create(exerciseId: Long, addExerciseOption: Boolean, hideLogButton: Boolean): ExerciseDetailsFragment {
            val fragment = ExerciseDetailsFragment()

            val arguments = Bundle()
            arguments.putLong(ExerciseDetailsFragment.EXERCISE_ID_ARG, exerciseId)
            arguments.putBoolean(ExerciseDetailsFragment.ADD_EXERCISE_OPTION, addExerciseOption)
            arguments.putBoolean(ExerciseDetailsFragment.HIDE_LOG_BUTTON, hideLogButton)

            fragment.arguments = arguments

            return fragment
        }
    }

    /**
     * Public alias for exerciseId. A value set before onViewCreated is overwritten there, because
     * initFromArguments reloads the id from the arguments.
     */
    var value: Long
        set(value) {
            this.exerciseId = value
        }
        get() = exerciseId

    private var _fragmentExerciseBinding: FragmentExerciseDetailsBinding? = null
    private var _cellExerciseBinding: CellExerciseImageBinding? = null
    /**
     * Non-null accessor, valid only between onCreateView and onDestroyView; any access outside
     * that window throws because the backing field is null.
     */
    private val fragmentExerciseBinding get() = _fragmentExerciseBinding!!
    private val cellExerciseBinding get() = _cellExerciseBinding!!

    private lateinit var presenter: ExerciseDetailContract.Presenter

    private var compositeDisposable: CompositeDisposable = CompositeDisposable()
    private lateinit var statusReporter: CanDisplayFavorite
    /**
     * Set by the pager adapter while it builds the preview page, from the isVideo flag that the
     * presenter passed.
     */
    private var showVideo: Boolean = false
    /**
     * Index of the page last selected in the pager; it also decides which dot is drawn blue.
     */
    private var focusedPage: Int = 0
    /**
     * Index of the next step the animation will show on the preview page; it wraps to 0 at the end
     * of dataExerciseSteps.
     */
    private var stepCount: Int = 0
    private var exerciseId: Long = 0
    private var exerciseName: String = ""
    private var isPremium: Boolean = false
    /**
     * Image view of the preview page (pager position 0); the countdown swaps its picture, and it
     * stays null until that page is built.
     */
    private var lastStepImage: ImageView? = null
    private lateinit var dataExerciseSteps: ArrayList<DataExerciseStep>
    private var addExerciseOption: Boolean = false
    private var hideLogButton: Boolean = false
    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, so the
     * animation ticks run on that thread.
     */
    private val handler = Handler()
    private var localeService: LocaleService = LocaleServiceImpl()
    private var exoPlayer: SimpleExoPlayer? = null

    /**
     * Self-rescheduling tick. Each run loads the step at stepCount into the preview image,
     * advances stepCount with wrap-around and posts itself again one second later. With 3 steps
     * and stepCount starting at 1, the images shown are 1, 2, 0, 1, and so on.
     */
    private val updateCountdown = object : Runnable {
        override fun run() {
            // With no steps the tick does nothing and does not re-post, so the loop stops.
            if (dataExerciseSteps.isNotEmpty() && stepCount < dataExerciseSteps.size) {
                lastStepImage?.let { loadStepImage(dataExerciseSteps[stepCount], it) }
                stepCount++
                if (stepCount >= dataExerciseSteps.size) stepCount = 0
                handler.postDelayed(this, UPDATE_COUNTDOWN_DELAY)
            }
        }
    }

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _fragmentExerciseBinding = FragmentExerciseDetailsBinding.inflate(inflater, container, false)
        return fragmentExerciseBinding.root
    }


    /**
     * The steps are ordered: the arguments must be read before the presenter is built with
     * exerciseId, and the flags must be read before they set button visibility. onViewReady comes
     * last, so every view is wired before the presenter starts calling back.
     */
    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ColorUtils.setStatusBarColor(requireActivity(), ContextCompat.getColor(requireActivity(), R.color.default_status_bar_color))
        initFromArguments()
        // Registered here and removed in onPause; while registered, update receives premium status
        // changes.
        PremiumStatusHandler.addPremiumObserver(this)
        presenter = ExerciseDetailPresenter(context, this, exerciseId)

        fragmentExerciseBinding.viewpager.setCurrentItem(focusedPage, true)

        fragmentExerciseBinding.viewpager.pageMargin = requireContext().resources.getDimensionPixelOffset(R.dimen.exercise_margin)
        // Side padding plus clipToPadding = false lets neighbouring pages show at the edges of the
        // current one.
        fragmentExerciseBinding.viewpager.clipToPadding = false
        fragmentExerciseBinding.viewpager.setPadding(resources.getDimensionPixelOffset(R.dimen.exercise_padding), 0, resources.getDimensionPixelOffset(R.dimen.exercise_padding), 0)
        // Keeps up to three pages on each side of the current page alive instead of destroying and
        // rebuilding them.
        fragmentExerciseBinding.viewpager.offscreenPageLimit = 3

        initBackArrow()
        statusReporter = ExerciseFavoriteStatusView(requireActivity())

        // The log and add buttons are mutually exclusive: addExerciseOption shows the add button
        // and hides the log button.
        fragmentExerciseBinding.exerciseDetailsLogButton.visibility = if (!addExerciseOption) View.VISIBLE else View.GONE
        fragmentExerciseBinding.exerciseDetailsLogButton.setOnClickListener {
            // Premium status is read from UserProfile at click time. Non-premium users get the
            // upgrade dialog, and only premium users reach onLogExercise.
            if (!PremiumStatus.isPremium(UserProfile.getPremiumStatus())) {
                upgradeToPremium()
            } else {
                presenter.onLogExercise()
            }
        }

        fragmentExerciseBinding.exerciseDetailsAddButton.visibility = if (!addExerciseOption) View.GONE else View.VISIBLE
        fragmentExerciseBinding.exerciseDetailsAddButton.setOnClickListener { presenter.onAddExercise() }
        // Hides the whole log button container, not just the button hidden above.
        if (hideLogButton) hideLogButton()
        presenter.onViewReady()
    }

    private fun initFromArguments() {
        val arguments = requireArguments()

        // getLong returns 0 when the key is absent.
        exerciseId = arguments.getLong(ExerciseDetailsFragment.EXERCISE_ID_ARG)

        // Guarded by containsKey so that arguments from createForExercise keep the false defaults.
        if (arguments.containsKey(ExerciseDetailsFragment.ADD_EXERCISE_OPTION)) {
            addExerciseOption = arguments.getBoolean(ExerciseDetailsFragment.ADD_EXERCISE_OPTION)
        }

        if (arguments.containsKey(ExerciseDetailsFragment.HIDE_LOG_BUTTON)) {
            hideLogButton = arguments.getBoolean(ExerciseDetailsFragment.HIDE_LOG_BUTTON)
        }
    }

    /**
     * Non-cancelable dialog. "Upgrade" asks the event bus to open the premium screen, and cancel
     * just closes the dialog.
     */
    private fun upgradeToPremium() {
        val builder = AlertDialog.Builder(context)
        builder.setMessage(R.string.upgrade_to_premium_exercise)
                .setCancelable(false)
                .setPositiveButton("Upgrade") { dialog, id -> TellalioEventBus.premiumScreenRequested(requireContext()) }
                .setNegativeButton(R.string.action_cancel) { dialog, id -> dialog.cancel() }

        val alert = builder.create()
        alert.show()
    }

    /**
     * A null status is ignored, so isPremium keeps its last value.
     */
    override fun update(observable: LooperAwareObservable<PremiumStatus>, data: PremiumStatus?) {
        if (data != null) {
            isPremium = data.isPremium()
        }
    }

    override fun setMenuClickListener(click: (View) -> Unit) {
        fragmentExerciseBinding.cellMedicineMenu.setOnClickListener { view -> click(view) }
    }

    override fun displayFavoriteStatus(isFavorite: Boolean) {
        statusReporter.displayFavoriteStatus(isFavorite)
    }

    override fun makeActionBarTransparent() {
        fragmentExerciseBinding.toolbarMain.visibility = View.GONE
        fragmentExerciseBinding.videoBackArrow.text = MaterialDesignIconMap.getInstance().get("arrow_left").toString()
        fragmentExerciseBinding.videoBackArrow.setOnClickListener {
            activity?.finish()
        }
    }

    override fun showBottomSheetMenu(menuItems: List<MenuOptionListItem>) {
        val fragment = MenuOptionBottomSheetDialogFragment.newInstance(menuItems)
        fragment.show(childFragmentManager, fragment.tag)
    }

    /**
     * Maps the integer action of a menu item to a presenter call: 0 adds to a workout, 1 toggles
     * favorite, 2 opens history, 3 opens the graph. Any other value throws NotImplementedError.
     */
    override fun onExerciseMenuOptionClicked(item: MenuOptionListItem) {
        when (item.action) {
            0 -> presenter.onAddToWorkoutClick()
            1 -> presenter.onChangeFavoriteStatus()
            2 -> presenter.onExerciseHistoryClick()
            3 -> presenter.onExerciseGraphClick()
            else -> throw NotImplementedError()
        }
    }

    fun initBackArrow() {
        fragmentExerciseBinding.toolbarBackArrow.text = MaterialDesignIconMap.getInstance().get("arrow_left").toString()
        fragmentExerciseBinding.toolbarBackArrow.setOnClickListener {
            activity?.finish()
        }

    }

    /**
     * An empty list hides both the equipment label and its text. Otherwise the names are joined
     * with commas, so ["Bench", "Barbell"] becomes "Bench,Barbell".
     */
    override fun loadEquipmentArray(equipmentArray: ArrayList<String>) {
        if (equipmentArray.isEmpty()) {
            fragmentExerciseBinding.equipment.visibility = View.GONE
            fragmentExerciseBinding.equipmentsName.visibility = View.GONE
            return
        }
        for (i in equipmentArray.indices) {
            val equipmentsList: String = equipmentArray.joinToString(separator = ",")
            fragmentExerciseBinding.equipmentsName.text = equipmentsList
        }
    }

    override fun loadDescriptionAdapter(descArray: List<String>) {
        fragmentExerciseBinding.exerciseDesc.layoutManager = LinearLayoutManager(activity)
        val adapter = ExerciseDescAdapter(requireActivity(), descArray)
        fragmentExerciseBinding.exerciseDesc.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    override fun displayExerciseHistory(exerciseId: Long) {}

    /**
     * A name with a parenthesis is split into a title and a detail line. For "Squat
     * (Barbell_Wide)", the split on "(" gives "Squat " as the title and "Barbell_Wide)", which
     * becomes "Barbell, Wide" once underscores turn into ", " and ")" is dropped.
     */
    override fun showExerciseName(exerciseName: String) {
        this.exerciseName = exerciseName
        if (exerciseName.contains("(")) {
            val split: List<String> = exerciseName.split("(")
            // Only the text before the first "(" and the text between the first and second "(" are
            // used; anything after a second "(" is not shown.
            fragmentExerciseBinding.exerciseName.text = split[0]
            fragmentExerciseBinding.exerciseInnerDetails.text = split[1].replace("_", ", ").replace(")", "")
        } else {
            fragmentExerciseBinding.exerciseName.text = exerciseName
            fragmentExerciseBinding.exerciseInnerDetails.visibility = View.GONE
        }
    }

    /**
     * Adds one chip per muscle to chipGroup without clearing it first, so each call appends to any
     * chips already there.
     */
    override fun displayMusclesList(muscleArray: ArrayList<String>) {
        if (muscleArray.isEmpty()) {
            fragmentExerciseBinding.exerciseByMuscle.visibility = View.GONE
            return
        }
        fragmentExerciseBinding.exerciseByMuscle.visibility = View.VISIBLE
        for (muscle in muscleArray) {
            val chip = Chip(context)
            chip.text = muscle
            chip.setChipBackgroundColorResource(R.color.chip_bg_color)
            chip.setTextColor(ContextCompat.getColor(requireContext(), R.color.workout))
            chip.shapeAppearanceModel = chip.shapeAppearanceModel
                    .toBuilder()
                    .setAllCornerSizes(30f)
                    .build()
            chip.setOnClickListener {
                val activity = chip.context as FragmentActivity
                val supportFragmentManager = activity.supportFragmentManager
                // Normalizes the chip text before opening the body map. "UPPER BACK" is lowercased
                // with the locale service's locale, split on spaces, capitalized per word and
                // rejoined as "Upper Back".
                val name = chip.text.toString().lowercase(localeService.locale)
                        .split(" ")
                        .joinToString(" ", transform = { capitalize(it) })
                        .trim()
                BodyMapDialog.showMuscle(supportFragmentManager, name)
            }

            fragmentExerciseBinding.chipGroup.addView(chip)
        }

    }

    /**
     * Expects a non-empty string, because line[0] throws on empty input. A double space in the
     * chip text yields an empty word during the split above.
     */
    fun capitalize(line: String): String {
        return line[0].uppercaseChar() + line.substring(1)
    }

    /**
     * Keeps the steps for the countdown and onResume even when the list is empty, but builds the
     * pager, dots, listener and animation only when at least one step exists.
     */
    override fun showStepsDetails(dataExerciseSteps: ArrayList<DataExerciseStep>, isVideo: Boolean) {
        this.dataExerciseSteps = dataExerciseSteps
        if (dataExerciseSteps.isNotEmpty()) {
            val adapter = ExerciseImageAdapter(requireActivity(), isVideo, dataExerciseSteps)
            fragmentExerciseBinding.viewpager.adapter = adapter
            // A single step gets no dots, matching the adapter, which adds the extra preview page
            // only when there is more than one step.
            if (dataExerciseSteps.size > 1) {
                displayDots(dataExerciseSteps, focusedPage)
            }
            callViewPagerChangeListener()
            loadAnimation()
        }
    }

    /**
     * Each call adds a new subscription. When the loader completes, showAnimation starts the
     * countdown, and errors are only printed. onPause clears the subscriptions.
     */
    private fun loadAnimation() {
        val workoutAnimationLoader = WorkoutAnimationLoader(dataExerciseSteps)
        compositeDisposable.add(workoutAnimationLoader.load()
                .subscribe(Action { showAnimation() }) { throwable -> throwable.printStackTrace() })
    }


    private fun callViewPagerChangeListener() {
        fragmentExerciseBinding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Records the page; the dots are redrawn in onPageScrollStateChanged, which reads it.
            override fun onPageSelected(position: Int) {
                focusedPage = position
            }

            override fun onPageScrollStateChanged(state: Int) {
                if (dataExerciseSteps.size > 1)
                    displayDots(dataExerciseSteps, focusedPage)
            }
        })
    }

    /**
     * Builds pager pages from the steps. With more than one step, page 0 is the animated preview
     * and page n shows step n-1.
     */
    private inner class ExerciseImageAdapter(activity: Activity, isVideo: Boolean, exerciseSteps: ArrayList<DataExerciseStep>) : PagerAdapter() {
        lateinit var exerciseList: List<DataExerciseStep>
        lateinit var layoutInflater: LayoutInflater
        var showVideoIcon: Boolean = false
        var isAnimation: Boolean = false


        init {
            this.showVideoIcon = isVideo
            exerciseList = exerciseSteps
            this.layoutInflater = LayoutInflater.from(activity)
        }

        override
        fun getCount(): Int {
            // One extra page for the preview: 3 steps give 4 pages (preview plus steps 0, 1 and
            // 2). A single step gives 1 page, which is the preview itself.
            return if (exerciseList.size > 1)
                exerciseList.size + 1
            else
                exerciseList.size
        }

        override
        fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }

        override
        fun instantiateItem(container: ViewGroup, position: Int): Any {
            val cellView = CellExerciseImageBinding.inflate(LayoutInflater.from(container.context), container, false)
            val dataExercise: DataExerciseStep

            // The first page is the animated preview that cycles through all steps
            if (position == 0) {
                // The preview page gets a fresh copy of the first step's fields rather than the
                // step object from the list.
                dataExercise = DataExerciseStep()
                this.isAnimation = true
                dataExercise.step = exerciseList[position].step
                dataExercise.description = exerciseList[position].description
                dataExercise.imageName = exerciseList[position].imageName
                showVideo(showVideoIcon, cellView.videoIcon)
            } else {
                dataExercise = exerciseList[position - 1]
                this.isAnimation = false
                cellView.videoIcon.visibility = View.INVISIBLE
            }
            val imageView = cellView.exerciseImage
            loadStepImage(dataExercise, imageView)
            if (isAnimation) {
                // Only the preview page's image view is kept, so the countdown always updates that
                // page and never a regular step page.
                lastStepImage = imageView
            }
            container.addView(cellView.root)
            return cellView.root
        }

        /**
         * Also writes the fragment's showVideo field. When it is true, tapping the icon opens
         * ExerciseVideoActivity with the current exercise name.
         */
        fun showVideo(isVideo: Boolean, videoIcon: ImageView) {
            showVideo = isVideo
            if (showVideo) {
                videoIcon.visibility = View.VISIBLE
                videoIcon.setOnClickListener {
                    ExerciseVideoActivity.start(activity!!, exerciseName)
                }
            } else {
                videoIcon.visibility = View.INVISIBLE
            }
        }

        override
        /**
         * Pages were added to the container as their root views in instantiateItem, so the object
         * passed here is removed as a View.
         */
        fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }


    /**
     * Drops pending animation ticks, so the loop stops while the fragment is not visible.
     */
    override fun onStop() {
        super.onStop()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Stops premium updates, pending ticks and the animation subscriptions; onResume restarts the
     * animation.
     */
    override fun onPause() {
        super.onPause()
        PremiumStatusHandler.removePremiumObserver(this)
        handler.removeCallbacksAndMessages(null)
        compositeDisposable.clear()
    }

    override fun onResume() {
        super.onResume()
        // The isInitialized check is needed because onResume can run before the presenter has
        // delivered steps through showStepsDetails.
        if (::dataExerciseSteps.isInitialized && dataExerciseSteps.isNotEmpty()) {
            loadAnimation()
        }
    }

    /**
     * Detaches the presenter's view reference when the fragment leaves its activity.
     */
    override fun onDetach() {
        super.onDetach()
        presenter.detachView()
    }

    /**
     * Opens the workout picker. Choosing a workout hands it to the presenter and then shows a
     * confirmation dialog, while cancelling does nothing.
     */
    override fun showCustomWorkouts() {
        val alert = CustomWorkoutListDialog()
        alert.listener = object : CustomWorkoutListDialog.IWorkoutDialogueResult {
            override fun onAdd(workout: WorkoutDetailsDataModel) {
                presenter.addExerciseToWorkout(workout)

                val builder = AlertDialog.Builder(context)
                builder.setMessage(R.string.fb_exercise_added_to_workout)
                        .setCancelable(false)
                        .setPositiveButton(com.tellalio.android.argus.core.R.string.action_ok) { dialog, id -> dialog.dismiss() }

                val alert = builder.create()
                alert.show()
            }

            override fun onCancel() {

            }
        }
        alert.show(childFragmentManager, "")
    }

    /**
     * Clears any earlier ticks so that only one loop runs, then schedules the first tick one
     * second later.
     */
    private fun showAnimation() {
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(updateCountdown, UPDATE_COUNTDOWN_DELAY)
        // Starts at 1 because the preview page already shows step 0 from instantiateItem; the
        // first tick therefore shows step 1.
        stepCount = 1
    }

    override fun finish() {
        activity?.finish()
    }

    override fun setLoadingVisible(visible: Boolean) {
        fragmentExerciseBinding.loader.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Builds the image address from a fixed base path plus the step's imageName and lets Picasso
     * load it into the given view.
     */
    private fun loadStepImage(dataExercise: DataExerciseStep, imageView: ImageView) {
        val picasso = PicassoImageLoader.getInstance()
        picasso
                .load("https://cdn.example/static/app_images/exercise_img_v5.0/" + dataExercise.imageName)
                .into(imageView)
    }

    /**
     * Rebuilds the dot row from scratch on each call and draws the dot at position blue and all
     * others white.
     */
    private fun displayDots(exerciseSteps: ArrayList<DataExerciseStep>, position: Int) {
        this.focusedPage = position
        fragmentExerciseBinding.pagging.requestLayout()
        fragmentExerciseBinding.pagging.removeAllViews()

        // The inclusive range gives size + 1 dots, one per pager page including the preview. Three
        // steps give four dots.
        for (i in 0..exerciseSteps.size) {
            val img = View(activity)
            val resources = requireActivity().resources
            if (i == position)
                img.background = ResourcesCompat.getDrawable(resources, R.drawable.shape_circle_blue, null)
            else
                img.background = ResourcesCompat.getDrawable(resources, R.drawable.shape_circle_white, null)

            // params creates a new LayoutParams object on every access, so each dot gets its own
            // object, sized here to 8 passed through UiUtils.px.
            img.layoutParams = params
            img.layoutParams.height = UiUtils.px(4 * 2f).toInt()
            img.layoutParams.width = UiUtils.px(4 * 2f).toInt()

            fragmentExerciseBinding.pagging.addView(img)
        }
    }

    /**
     * Wrap-content params with equal margins of 8 passed through UiUtils.px on all four sides.
     */
    private val params: LinearLayout.LayoutParams
        get() {
            val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            layoutParams.setMargins(UiUtils.px(4 * 2f).toInt(),
                    UiUtils.px(4 * 2f).toInt(),
                    UiUtils.px(4 * 2f).toInt(),
                    UiUtils.px(4 * 2f).toInt())
            return layoutParams
        }

    override fun hideLogButton() {
        fragmentExerciseBinding.logButtonContainer.visibility = View.GONE
    }

    /**
     * Switches the screen from the image pager to the video player and starts playback as soon as
     * the player is prepared.
     */
    override fun loadPlanExerciseVideo(videoPath: String) {
        fragmentExerciseBinding.videoLayout.visibility = View.VISIBLE
        fragmentExerciseBinding.viewpager.visibility = View.GONE
        val dataSourceFactory = DefaultDataSourceFactory(requireContext(), Util.getUserAgent(requireContext(), requireActivity().packageName))
        val videoSource = ExtractorMediaSource.Factory(dataSourceFactory)
                .createMediaSource(Uri.parse(videoPath))
        val exoPlayer = ExoPlayerFactory.newSimpleInstance(requireContext())
        // Any earlier player is released before the field is replaced, so repeated calls keep only
        // one live player.
        this.exoPlayer?.release()
        this.exoPlayer = exoPlayer
        fragmentExerciseBinding.videoView.player = exoPlayer
        exoPlayer.playWhenReady = true

        exoPlayer.prepare(videoSource)
        fragmentExerciseBinding.videoProgress.visibility = View.GONE
    }

    /**
     * Releases the player and nulls the bindings after the view is gone; fragmentExerciseBinding
     * must not be used after this point.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        exoPlayer?.release()
        exoPlayer = null
        _cellExerciseBinding = null
        _fragmentExerciseBinding = null
    }
}
