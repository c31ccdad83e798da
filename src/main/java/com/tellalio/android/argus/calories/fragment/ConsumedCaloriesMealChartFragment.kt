/*
 * Shows a day's calorie summary in a circular chart header (budget, exercise, consumed, and
 * remaining or over), and reports the remaining value and a consumed-to-budget ratio to an
 * optional listener. The ConsumedCaloriesMealChartController is created in onAttach with this
 * fragment as its listener, so fetchData does nothing before attachment. onViewCreated binds
 * CheckInsSyncService through an inner ServiceConnection that hands the service to the controller,
 * and onDestroyView unbinds it. fetchData gives the controller the check-in, asks it to fetch
 * calories and posts a UI refresh; onExerciseCaloriesUpdate stores the exercise value and
 * refreshes again, each refresh feeding the grouped meal map to a chart presenter.
 */
package com.tellalio.android.argus.calories.fragment

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.CaloriesCheckInDataModel
import com.tellalio.android.argus.api.model.CheckIn
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.calories.common.CaloriesManager
import com.tellalio.android.argus.calories.controllers.ConsumedCaloriesMealChartController
import com.tellalio.android.argus.check_ins.sync.CheckInsSyncService
import com.tellalio.android.argus.check_ins.sync.CheckInsSyncServiceBinder
import com.tellalio.android.argus.databinding.CellGroupHeaderBinding
import java.util.Date
import kotlin.math.abs

class ConsumedCaloriesMealChartFragment : Fragment(), ConsumedCaloriesMealChartController.CheckinServiceEventListener {

    private var _binding: CellGroupHeaderBinding? = null
    /**
     * Non-null view of _binding; reading it before onCreateView or after onDestroy throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    var mLayoutId = 0
    private var mConsumedCaloriesMealChartController: ConsumedCaloriesMealChartController? = null
    private var mSyncService: CheckInsSyncService? = null
    private var mServiceConnection: ServiceConnection? = null
    /**
     * Added to the budget when computing remaining calories; replaced on each
     * onExerciseCaloriesUpdate.
     */
    var exerciseCalories = 0
    /**
     * Copied onto the controller at each fetchData call, so it must be set before fetchData to
     * take effect.
     */
    var checkIn: CheckIn? = null
    /**
     * May be null; handed to the chart presenter on each refreshGraph, so a new map set through
     * setGroupedMeal shows only at the next UI update.
     */
    private var mGroupedMeal: Map<String, CaloriesCheckInDataModel>? = null
    var date = Date()
    private var onConsumedCaloriesMealChartFragmentUpdated: IConsumedCaloriesMealChartFragmentListerner? =
        null

    /**
     * Receives the results of each updateUI: the signed remaining calories as text, and consumed
     * divided by budget as a float.
     */
    interface IConsumedCaloriesMealChartFragmentListerner {

        fun onCalorieUpdated(calories: String)

        fun onProgressUpdate(progress: Float)

    }

    fun setOnConsumedCaloriesMealChartFragmentUpdated(onConsumedCaloriesMealChartFragmentUpdated: IConsumedCaloriesMealChartFragmentListerner?) {
        this.onConsumedCaloriesMealChartFragmentUpdated = onConsumedCaloriesMealChartFragmentUpdated
    }

    fun setGroupedMeal(groupedMeal: Map<String, CaloriesCheckInDataModel>?) {
        mGroupedMeal = groupedMeal
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = CellGroupHeaderBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Here you can get reference to activity or context into which fragment is being added
     * So use this method to get activity or context
     *
     * @param activity
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // A new controller is made on each attach and receives this fragment as its listener.
        mConsumedCaloriesMealChartController = ConsumedCaloriesMealChartController(this)
    }

    fun fetchData(userProfile: UserProfile) {
        // Before onAttach the controller is null and the whole fetch, including the UI refresh, is
        // skipped.
        mConsumedCaloriesMealChartController
            ?.let {
                it.checkin = checkIn
                mConsumedCaloriesMealChartController!!.fetchServiceForCalories(userProfile)
                // Posted to the current thread's looper, so the refresh runs after this call
                // returns rather than inside it; the view must still exist when it runs.
                Handler().post { updateUI(userProfile) }
            }
    }

    /**
     * Listener callback: keeps the new exercise total and redraws with the same profile.
     */
    override fun onExerciseCaloriesUpdate(value: Int, userProfile: UserProfile) {
        exerciseCalories = value
        updateUI(userProfile)
    }

    /**
     * updating UI elements
     */
    private fun updateUI(userProfile: UserProfile) {
        // Skips everything when the fragment is not attached, since getString and the resources
        // used below need a context.
        if (activity != null && isAdded) {
            binding.txtExercise
                .text =
                String.format(
                    getString(R.string.consumed_calories_meal_chart_calories_format),
                    exerciseCalories
                )
            binding.txtBudget
                .text =
                CaloriesManager.getBudgetCalorie(userProfile).toInt().toString()
            // refreshGraph hands txtConsumed to the presenter before its text is parsed below as
            // the consumed total, so these two steps must keep this order.
            refreshGraph(userProfile)
            // The label text must hold a plain integer, otherwise toInt throws
            // NumberFormatException.
            val consumedCalories = binding.txtConsumed
                .text
                .toString()
                .toInt()
            // Example: budget 2000, exercise 300, consumed 2500 gives 2000 + 300 - 2500 = -200;
            // abs means a negative consumed value still counts as eaten calories.
            val calorieRemaining =
                CaloriesManager.getBudgetCalorie(userProfile).toInt() + exerciseCalories - abs(
                    consumedCalories
                )
            // A negative result means over budget: labels switch to the "over" strings and the
            // magnitude is shown, so -200 displays as 200.
            if (calorieRemaining < 0) {
                if (binding.diaryHeaderCalorieRemainingTitle != null) binding.diaryHeaderCalorieRemainingTitle
                    .text = getString(R.string.over_cal)
                binding.remaining
                    .text = getString(R.string.over)
                binding.txtcaloriesRemaining.text = abs(calorieRemaining).toString()
                binding.txtRemaining
                    .text = abs(calorieRemaining).toString()
            } else {
                // Zero falls into this branch and is shown as 0 remaining.
                if (binding.diaryHeaderCalorieRemainingTitle != null) binding.diaryHeaderCalorieRemainingTitle
                    .text = getString(R.string.remaining_cal)
                binding.txtcaloriesRemaining.text = calorieRemaining.toString()
                binding.txtRemaining
                    .text = calorieRemaining.toString()
                binding.remaining.text = getString(R.string.remaining)
            }

            // The listener gets the signed value, for example "-200" when over budget.
            if (onConsumedCaloriesMealChartFragmentUpdated != null) {
                onConsumedCaloriesMealChartFragmentUpdated!!.onCalorieUpdated(
                    calorieRemaining.toString()
                )
                // Adding 0.0f forces float division; 2500 consumed on a 2000 budget gives 1.25, so
                // the ratio can exceed 1, and exercise calories are not part of it.
                onConsumedCaloriesMealChartFragmentUpdated!!.onProgressUpdate(
                    (consumedCalories + 0.0f) / (CaloriesManager.getBudgetCalorie(
                        userProfile
                    ).toInt() + 0.0f)
                )
            }
        }
    }

    /**
     * Updating graph with updated information
     */
    private fun refreshGraph(profile: UserProfile) {
        if (binding.diaryCircle != null) {
            // A new presenter per refresh receives the chart view, the consumed label, the budget
            // and the meal map, which may be null.
            val mealChartPresenter = ConsumedCaloriesMealChartPresenter()
            mealChartPresenter.present(
                binding.diaryCircle,
                binding.txtConsumed,
                CaloriesManager.getBudgetCalorie(profile),
                mGroupedMeal
            )
        }
    }

    /**
     * Returns the color from the resource id
     *
     * @param colorResId Resource id
     * @return
     */
    private fun getColor(colorResId: Int): Int {
        // requireActivity throws IllegalStateException when the fragment is not attached.
        return ContextCompat.getColor(requireActivity(), colorResId)
    }

    /**
     * In this method, first we init the arc progressbar
     *
     * @param view               root view
     * @param savedInstanceState savedInstance of fragment
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Using the same colour for colorFrom and colorTo draws the progress arc in a single
        // colour.
        val white = getColor(android.R.color.white)
        binding.diaryCircle.colorFrom = white
        binding.diaryCircle.colorTo = white
        binding.diaryCircle.blankProgressColor =
            R.color.chart_dark_orange
        binding.diaryCircle.upperText.setTextColor(getColor(R.color.progress_steps_text))
        binding.diaryCircle.lowerText.setTextColor(getColor(R.color.progress_steps_text))
        // Forces a redraw so the new colours show without waiting for the next layout pass.
        binding.diaryCircle.invalidate()
        // The connection is null after onDestroyView, so a fresh one is
        // made for each new view.
        if (mServiceConnection == null) {
            mServiceConnection = ServiceConnectionImplementation()
        }
        // BIND_AUTO_CREATE starts the service if needed, and BIND_IMPORTANT with BIND_ABOVE_CLIENT
        // raise its priority; binding goes through the activity, so onDestroyView must unbind
        // through the activity too.
        requireActivity().bindService(
            Intent(activity, CheckInsSyncService::class.java), mServiceConnection!!,
            Context.BIND_IMPORTANT or Context.BIND_ABOVE_CLIENT or Context.BIND_AUTO_CREATE
        )
    }

    /**
     * Access of the service
     */
    private inner class ServiceConnectionImplementation : ServiceConnection {
        /**
         * Accepts the binder only while the connection field is set, which holds from
         * onViewCreated until onDestroyView clears it.
         */
        override fun onServiceConnected(name: ComponentName, binder: IBinder) {
            if (mServiceConnection != null) {
                // The cast requires the service to return a CheckInsSyncServiceBinder from onBind,
                // otherwise ClassCastException is thrown here.
                mSyncService = (binder as CheckInsSyncServiceBinder).service
                mConsumedCaloriesMealChartController!!.setService(mSyncService)
            }
        }

        /**
         * Called when the service's process goes away; the controller drops its service reference
         * until onServiceConnected runs again.
         */
        override fun onServiceDisconnected(name: ComponentName) {
            mConsumedCaloriesMealChartController!!.releaseService()
            mSyncService = null
            // The connection stays set, so a reconnect is accepted and onDestroyView still unbinds it.
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unbinding matches the bindService call in onViewCreated, and clearing the field also
        // makes a late onServiceConnected ignore its binder.
        if (mServiceConnection != null) {
            requireActivity().unbindService(mServiceConnection!!)
            mServiceConnection = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any later access through binding throws.
        _binding = null
    }

    companion object {

        private const val LOG_TAG = "ConsumedCaloriesMealChartFragment"

        /**
         * factory method used for creating instances of subclasses by simply changing layout id
         *
         * @param layoutId id of layout
         */
        @JvmStatic
        fun newInstance(layoutId: Int): ConsumedCaloriesMealChartFragment {
            val fragment = ConsumedCaloriesMealChartFragment()
            fragment.mLayoutId = layoutId
            return fragment
        }
    }

    override fun onActivitiesFromSelectedDayFetched(activityStubs: List<ConsumedCaloriesMealChartController.ActivityStub>) {
    }
}
