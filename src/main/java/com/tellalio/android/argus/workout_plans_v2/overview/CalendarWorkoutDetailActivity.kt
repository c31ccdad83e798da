/*
 * Shows one workout day passed in through the launching intent, with a collapsing toolbar that has
 * a title and a randomly chosen preview image, above a list built from the workout's circuits. The
 * start button checks the premium flag. Users without premium get the premium screen, and the
 * others go to the workout player with the equipment their exercises need. The workout must be in
 * the intent as a parcelable extra before onCreate reads it. A local broadcast with the action
 * video_workout_requested closes the screen; its receiver is registered in onCreate and removed in
 * onDestroy.
 */
package com.tellalio.android.argus.workout_plans_v2.overview

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Parcelable
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tellalio.android.argus.TellalioEventBus
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.PremiumStatus
import com.tellalio.android.argus.authentication.PremiumStatusHandler
import com.tellalio.android.argus.calories.common.BaseFragmentActivity
import com.tellalio.android.argus.common.ColorUtils
import com.tellalio.android.argus.dataSource.ExercisesDataSource
import com.tellalio.android.argus.dataSource.ExercisesDataSourceImpl
import com.tellalio.android.argus.databinding.ActivityWorkoutPlanV2WorkoutDetailBinding
import com.tellalio.android.argus.fitnessbuddy.exercise_details.ExerciseDetailsActivity
import com.tellalio.android.argus.new_workoutplayer.StartWorkoutActivity
import com.tellalio.android.argus.new_workoutplayer.model.DailyWorkout
import com.tellalio.android.argus.utils.LooperAwareObservable
import com.tellalio.android.argus.utils.datetime.DateUtils
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader
import com.tellalio.android.argus.workout_plans_v2.overview.adapter.CalendarWorkoutDetailAdapter
import com.tellalio.android.argus.workout_plans_v2.overview.adapter.ExerciseItem
import com.tellalio.android.argus.workout_plans_v2.overview.adapter.FooterItem
import com.tellalio.android.argus.workout_plans_v2.overview.adapter.HeaderItem
import com.tellalio.android.argus.workout_plans_v2.overview.adapter.ListHeaderItem
import com.tellalio.android.argus.workout_plans_v2.overview.adapter.ListItem
import com.tellalio.android.argus.workout_plans_v2.overview.model.WorkoutDayJson
import java.util.Random
import kotlin.math.floor

class CalendarWorkoutDetailActivity : BaseFragmentActivity(), PremiumStatusHandler.PremiumWatcher {

    companion object {

        private const val WORKOUT_JSON_INTENT_EXTRA_NAME = "workout_json"

        /**
         * Launches the screen without expecting a result.
         */
        fun start(context: Context, workout: WorkoutDayJson, vararg intentFlags: Int) {
            context.startActivity(createLaunchingIntent(context, workout, intentFlags))
        }

        /**
         * Builds the intent with the fragment's context and request code 0, so the result goes
         * back to that fragment.
         */
        fun startForResult(fragment: Fragment, workout: WorkoutDayJson, vararg intentFlags: Int) {
            val context = fragment.requireContext()
            fragment.startActivityForResult(createLaunchingIntent(context, workout, intentFlags), 0)
        }

        /**
         * Stores the workout under the extra name that onCreate reads back. The cast needs the
         * workout to be Parcelable at run time. Each flag is added in turn, and an empty vararg
         * adds none.
         */
        private fun createLaunchingIntent(context: Context, workout: WorkoutDayJson, intentFlags: IntArray): Intent {
            val intent = Intent(context, CalendarWorkoutDetailActivity::class.java)
            intent.putExtra(WORKOUT_JSON_INTENT_EXTRA_NAME, workout as Parcelable)
            intentFlags.forEach {
                intent.addFlags(it)
            }
            return intent
        }
    }

    private lateinit var binding: ActivityWorkoutPlanV2WorkoutDetailBinding
    /**
     * Assigned once in onCreate from the intent extra; because it is lateinit, reading it earlier
     * throws.
     */
    lateinit var workout: WorkoutDayJson
    /**
     * Only update writes this flag. Until a status arrives it stays false, so the start button
     * opens the premium screen.
     */
    private var isPremium = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the activity was started without the extra, for example by an intent
        // not built through createLaunchingIntent.
        workout = intent.extras?.getParcelable(WORKOUT_JSON_INTENT_EXTRA_NAME)!!
        // Registers this activity so update receives premium status changes.
        PremiumStatusHandler.addPremiumObserver(this)
        ColorUtils.setStatusBarColor(this,
                ContextCompat.getColor(this, R.color.default_status_bar_color))
        binding = ActivityWorkoutPlanV2WorkoutDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // setupRecycler and updateCollapseToolbar both read workout and binding, so they must run
        // after both are assigned above.
        setupRecycler()
        initBackArrow()
        updateCollapseToolbar()
        binding.customWorkoutStartButton.setOnClickListener {
            if (!isPremium) {
                TellalioEventBus.premiumScreenRequested(this)
            } else {
                // Collects the equipment of every exercise in every circuit, including circuits
                // that the list hides. An unknown exercise id or missing categories adds nothing.
                val equipmentSet: MutableList<String> = mutableListOf()
                val assets = assets
                val ds: ExercisesDataSource = ExercisesDataSourceImpl(assets)
                workout.circuits.forEach {
                    it.exercises.forEach { exerciseJson ->
                        ds.selectById(exerciseJson.exerciseID.toLong())?.selectEquipmentCategories()?.let { list ->
                            list.forEach { equipment ->
                                val equipmentName = equipment.value ?: ""
                                // A null equipment value becomes an empty string and is kept; only
                                // bodyweight is left out.
                                if (equipmentName != "bodyweight") {
                                    equipmentSet.add(equipmentName)
                                }
                            }
                        }
                    }
                }
                // distinct drops repeats and keeps the order in which names were first seen, so
                // dumbbell, mat, dumbbell becomes dumbbell, mat. The cast needs the workout to
                // also be a DailyWorkout.
                StartWorkoutActivity.start(this@CalendarWorkoutDetailActivity, ArrayList(equipmentSet.distinct()), workout as DailyWorkout)
            }
        }
        // Lets another screen close this one by sending a broadcast with this action.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter("video_workout_requested"))

    }

    private fun updateCollapseToolbar() {
        binding.collapsingToolbarLayout.title = "WEEK 1, ARMS"
        binding.collapsingToolbarLayout.setExpandedTitleColor(
                ContextCompat.getColor(this, com.tellalio.android.argus.exercises.R.color.fitnessbuddy_dark_accent)
        )
        binding.collapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.WorkoutPlanDetailTitleAppearance)
        binding.collapsingToolbarLayout.setCollapsedTitleTextColor(
                ContextCompat.getColor(this, com.tellalio.android.argus.exercises.R.color.fitnessbuddy_dark_accent)
        )
        // A null week number shows as WEEK 1.
        var title = "WEEK ${workout.weekNumber ?: 1}"
        var subTitle = workout.workoutCategory.uppercase()
        // A week number that is null, zero or negative switches to the workout name as the title,
        // with no subtitle. A null name gives an empty title.
        if ((workout.weekNumber ?: 0) < 1) {
            title = workout.workoutName?.uppercase() ?: ""
            subTitle = ""
        }

        // A non-empty subtitle wins. Week 2 with category Arms shows ARMS, while week 0 shows the
        // upper-cased workout name.
        binding.collapsingToolbarLayout.title = subTitle.ifEmpty { title }
        // nextInt(4) + 1 gives a value from 1 to 4, which selects one of the numbered thumbnails.
        val number = Random().nextInt(4) + 1
        // The image path uses the category in lower case with spaces turned into underscores, so
        // Full Body with number 3 becomes full_body_3.
        PicassoImageLoader.cancelCurrentLoadNewImageWithoutFit(
                "https://cdn.workouts.example/static/assets/fb/workout_plans_v2_thumbs/workout_preview_thumb/${workout.workoutCategory.lowercase().replace(" ", "_")}_${if (number <= 5) number else 0}.jpg",
                binding.collapsingToolbarImageView)
    }

    /**
     * A positive calories value from the workout wins. Otherwise only durations of exactly 1200,
     * 1800 or 2400 seconds map to fixed strings, and any other duration gives 0.
     */
    private fun getCalories(duration: Int): String {
        val kcal = workout.calories ?: 0
        return if (kcal > 0) {
            kcal.toString()
        } else {
            when (duration) {
                1200 -> {
                    "118"
                }
                1800 -> {
                    "176"
                }
                2400 -> {
                    "235"
                }
                else -> {
                    "0"
                }
            }
        }
    }

    private fun setupRecycler() {
        val assets = assets
        val ds: ExercisesDataSource = ExercisesDataSourceImpl(assets)
        val itemsList: MutableList<ListItem> = mutableListOf()
        val headerItem = ListHeaderItem()
        // Integer division drops the remaining seconds, so 1830 seconds shows as 30 minutes.
        headerItem.duration = (workout.duration() / 60).toString()
        headerItem.calories = getCalories(workout.duration())
        itemsList.add(headerItem)
        workout.circuits.forEach { it ->
            if (!it.circuitName.lowercase().startsWith("w")) {
                val item = HeaderItem()
                item.text = "${it.sets} sets"
                itemsList.add(item)
                it.exercises.forEach { exerciseJson ->
                    val exerciseItem = ExerciseItem()
                    exerciseItem.exercise = exerciseJson
                    itemsList.add(exerciseItem)
                }
                val footer = FooterItem()
                // A null rest is treated as 0 before it is parsed and formatted as minutes and
                // seconds.
                footer.text = "Rest ${formatRest(DateUtils.tryParseFloat(it.rest ?: "0").toDouble())}"
                itemsList.add(footer)
            }
        }

        // Tapping an exercise row opens that exercise's details by its id.
        val adapter = CalendarWorkoutDetailAdapter(itemsList, this, ds) { exerciseJson ->
            ExerciseDetailsActivity.start(this, exerciseJson.exerciseID.toLong())
        }
        binding.detailRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.detailRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        binding.detailRecyclerView.adapter = adapter
    }

    @SuppressLint("RestrictedApi")
    fun initBackArrow() {
        binding.collapsingToolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        binding.collapsingToolbar.setNavigationOnClickListener { finish() }
    }

    /**
     * For example, 95 seconds gives 1 minute and 35.0 seconds, shown as 1:35; toInt drops any
     * fraction of a second.
     */
    private fun formatRest(totalSeconds: Double): String {
        val minutes = floor(totalSeconds / 60.0).toInt()
        val seconds = totalSeconds % 60.0
        return String.format("%01d:%02d", minutes, seconds.toInt())
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // Any other action is ignored.
            if ("video_workout_requested" == intent.action) {
                finish()
            }
        }
    }

    override fun onDestroy() {
        // Removes the receiver registered in onCreate, so broadcasts stop reaching this activity
        // after it is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        super.onDestroy()
    }

    /**
     * A null status is ignored, and the previous flag is kept.
     */
    override fun update(observable: LooperAwareObservable<PremiumStatus>?, data: PremiumStatus?) {
        data?.let {
            isPremium = it.isPremium
        }
    }

}
