/*
 * Settings screen for the workout-plan calendar, shown as an expandable list. At first it holds
 * only a fixed "More Options" group with a "Reset Plan" row. When the view model emits the plan
 * settings, those go first as "Workout Settings" and the fixed group moves to second. Setting rows
 * open the plan onboarding, and "Reset Plan" asks for confirmation before the view model rebuilds
 * the schedule. The screen closes once the view model reports a changed user schedule ID, and it
 * reloads settings on every resume.
 */
package com.tellalio.android.argus.workout_plans_v2.overview

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.tellalio.android.argus.common.ColorUtils
import com.tellalio.android.argus.common.ToolbarActivity
import com.tellalio.android.argus.databinding.ActivityWorkoutPlanV2SettingBinding
import com.tellalio.android.argus.exercises.R
import com.tellalio.android.argus.utils.DialogUtils
import com.tellalio.android.argus.utils.TintDrawableHelper
import com.tellalio.android.argus.workout_plans_v2.overview.adapter.CalendarSettingAdapter
import com.tellalio.android.argus.workoutplans.onboardings.WorkoutPlansOnboarding

class CalendarSettingActivity : ToolbarActivity() {

    /**
     * The only group until settings arrive; its single child is handled as the reset row by the
     * click listener.
     */
    private val defaultGroup = WorkoutSettingGroup("More Options", listOf(
            WorkoutSetting(title = "Reset Plan", description = "")))

    companion object {
        // Each given flag is added to the intent; with none, the activity starts with a plain
        // intent.
        fun start(context: Context, vararg intentFlags: Int) {
            val intent = Intent(context, CalendarSettingActivity::class.java)

            for (flag in intentFlags) {
                intent.addFlags(flag)
            }

            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityWorkoutPlanV2SettingBinding
    lateinit var viewModel: CalendarSettingViewModel
    private lateinit var adapter: CalendarSettingAdapter
    private lateinit var dialogUtils: DialogUtils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityWorkoutPlanV2SettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        dialogUtils = DialogUtils(this)
        viewModel = ViewModelProviders.of(this).get(CalendarSettingViewModel::class.java)
        // The observers registered here use the adapter created further down, which is fine
        // because LiveData delivers only after onCreate returns and the activity is started.
        setupViewModel(viewModel)

        setupActionBar(getString(R.string.fb_workout_player_calendar_setting_title))
        toolbar.setBackgroundColor(ContextCompat.getColor(this, com.tellalio.android.argus.R.color.black))
        val backArrowIconDrawable: Drawable = TintDrawableHelper(this)
                .getControlDrawable(
                        null,
                        ContextCompat.getColor(this, com.tellalio.android.argus.R.color.white),
                        null, androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        toolbar.navigationIcon = backArrowIconDrawable
        toolbarTitleView.setTextColor(
                ContextCompat.getColor(this, com.tellalio.android.argus.R.color.white))
        ColorUtils.setStatusBarColor(
                this, Color.BLACK, Color.BLACK)

        // The adapter starts with only the fixed group, so position 0 is "More Options" until
        // settings load.
        adapter = CalendarSettingAdapter(this, listOf(defaultGroup));
        binding.settingListView.setAdapter(adapter);
        binding.settingListView.expandGroup(0)
        binding.settingListView.setOnChildClickListener { _, _, groupPosition, childPosition, _ ->

            if (groupPosition == 0 && adapter.groupCount > 1) {
                // Rows 0 to 2 open onboarding with 1, row 3 with 2, and any later row with no
                // argument.
                when (childPosition) {
                    0 -> WorkoutPlansOnboarding.start(this@CalendarSettingActivity, 1)
                    1 -> WorkoutPlansOnboarding.start(this@CalendarSettingActivity, 1)
                    2 -> WorkoutPlansOnboarding.start(this@CalendarSettingActivity, 1)
                    3 -> WorkoutPlansOnboarding.start(this@CalendarSettingActivity, 2)
                    else -> WorkoutPlansOnboarding.start(this@CalendarSettingActivity)
                }
            } else {
                if (childPosition == 0) {
                    val builder = AlertDialog.Builder(this@CalendarSettingActivity)
                    builder.setTitle(R.string.are_you_sure)
                    builder.setMessage(R.string.reset_plan)
                    builder.setNegativeButton(getString(R.string.action_cancel)) { arg0, _ -> arg0.cancel() }
                    builder.setPositiveButton(getString(com.tellalio.android.argus.core.R.string.action_ok)) { arg0, _ ->
                        arg0.dismiss()
                        // This progress dialog stays up until the schedule ID observer clears it
                        // and closes the screen.
                        dialogUtils.showDialog(this@CalendarSettingActivity, R.string.prepare_schedule)
                        viewModel.createSchedule()
                    }
                    builder.create().show()
                } else {
                    viewModel.changeToOldPlans {
                        finish()
                    }
                }
            }
            // Returning false reports the click as not consumed to the ExpandableListView.
            false
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // cleanup is called from onDestroy, which includes configuration changes, even though the
        // view model instance is kept across them.
        viewModel.cleanup()
    }

    override fun onResume() {
        super.onResume()

        // Reloads on every resume, so settings changed in the onboarding screens show up on
        // return.
        viewModel.reload()
    }

    private fun setupViewModel(viewModel: CalendarSettingViewModel) {
        viewModel.init()
        viewModel.getSettingList().observe(this, Observer { data: List<WorkoutSetting> ->
            val group = WorkoutSettingGroup("Workout Settings", data)
            // The settings group goes first, so the click listener treats position 0 as settings
            // and position 1 as More Options, and both groups are expanded again after the
            // replacement.
            adapter.setData(listOf(group, defaultGroup))
            binding.settingListView.expandGroup(0)
            binding.settingListView.expandGroup(1)
            adapter.notifyDataSetChanged()
        })

        // A new schedule ID, for example after a confirmed reset, clears the progress dialog and
        // ends the screen.
        viewModel.observeUserPlanScheduleIdChanges().observe(this, Observer {
            dialogUtils.clearDialog()
            finish()
        })
    }
}
