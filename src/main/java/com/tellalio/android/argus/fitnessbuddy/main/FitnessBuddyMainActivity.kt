/*
 * A screen that hosts the exercise picker in a one-page pager and passes the selection mode from
 * the launching intent to that page. On create it builds the views, the adapter and the presenter,
 * then calls onViewReady so the presenter starts listening and can close the screen once an
 * exercise is logged. Back presses go to the shown ExerciseFragment first: they close its open
 * bottom panel or ask before throwing away selected exercises. On destroy the presenter is
 * detached.
 */
package com.tellalio.android.argus.fitnessbuddy.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.tellalio.android.argus.exercises.R
import com.tellalio.android.argus.exercises.databinding.ActivityFitnessBuddyMainBinding
import com.tellalio.android.argus.exercises.databinding.FragmentExerciseBottomBinding
import com.tellalio.android.argus.fitnessbuddy.exercises.ExerciseFragment
import com.tellalio.android.argus.utils.DialogUtils

class FitnessBuddyMainActivity : AppCompatActivity(), FitnessBuddyMainContract.View {

    companion object {
        private const val MODE = "mode"

        /**
         * A fragment with no activity makes this cast throw instead of starting anything.
         */
        fun start(context: Fragment) = start(context.activity as Context)
        fun start(context: Activity) = start(context as Context)
        /**
         * Java callers also get a start(Context) overload that uses the "Browse" default.
         */
        @JvmOverloads
        fun start(context: Context, selectionMode: String = "Browse") {
            Intent(context, FitnessBuddyMainActivity::class.java).apply {
                putExtra(MODE, selectionMode)
                context.startActivity(this)
            }
        }
    }

    lateinit var selectionMode: String
    private lateinit var presenter: FitnessBuddyMainContract.Presenter
    private lateinit var dialogUtils: DialogUtils

    private lateinit var binding: ActivityFitnessBuddyMainBinding
    private lateinit var exerciseBottomBinding: FragmentExerciseBottomBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFitnessBuddyMainBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        exerciseBottomBinding = FragmentExerciseBottomBinding.inflate(layoutInflater)
        // A missing extra falls back to the same "Browse" value used by start, so direct launches
        // behave like the default.
        selectionMode = intent.getStringExtra(MODE) ?: "Browse"
        dialogUtils = DialogUtils(this)
        binding.viewPager.adapter = MainAdapter(supportFragmentManager, selectionMode)
        presenter = FitnessBuddyMainPresenter(this, this)
        // This call comes last, so the view is fully set up before any event can make the
        // presenter call finish.
        presenter.onViewReady()
    }

    override fun onBackPressed() {
        // For a page that already exists, the adapter returns that fragment rather than a new one,
        // so the checks below read the live selection state; the cast throws if page 0 is not an
        // ExerciseFragment.
        with(binding.viewPager.adapter!!
                .instantiateItem(binding.viewPager, 0) as ExerciseFragment) {
            // The order of the branches matters: an open bottom panel is closed first, and only a
            // closed panel with selected exercises asks for confirmation.
            when {
                this.exerciseBottomFragment.mIsClicked -> {
                    exerciseBottomFragment.view?.let {
                        exerciseBottomFragment
                                .closeView(FragmentExerciseBottomBinding.bind(it).transparentLayout)
                    }
                }
                exerciseBottomFragment.selectedExercises.isNotEmpty() -> showConfirmationDialog()
                else -> super.onBackPressed()
            }
        }
    }

    /**
     * The yes action calls the superclass back handler directly, which skips the checks above and
     * so cannot open the dialog again.
     */
    private fun showConfirmationDialog() {
        dialogUtils.showAlertDialog(
                getString(R.string.fb_custom_workout_has_changes),
                getString(R.string.fb_custom_workout_exercises_has_changes_text),
                this,
                { super.onBackPressed() },
                getString(com.tellalio.android.argus.core.R.string.action_yes),
                getString(com.tellalio.android.argus.core.R.string.action_no))
    }

    /**
     * It has only one page, and that page is built with the screen's selection mode.
     */
    class MainAdapter(fragmentManager: FragmentManager, private val selectionMode: String)
        : FragmentStatePagerAdapter(fragmentManager) {
        override fun getCount() = 1
        override fun getItem(position: Int): Fragment = ExerciseFragment.newInstance(selectionMode)
    }

    /**
     * The presenter is detached before the activity is torn down, so the global subjects stop
     * reaching this finished activity.
     */
    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }
}
