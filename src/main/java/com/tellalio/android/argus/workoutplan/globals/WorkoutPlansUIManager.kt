/*
 * Process-wide singleton that decides which workout-plan screen a host container should show and
 * swaps it in. A show call first requests media or storage read permission through
 * PermissionsHandler. Once granted, it either builds the exercise database on an AsyncTask behind
 * a blocking progress dialog or goes straight to showPlan, which checks the subscription through
 * ProgramEngine and stores free-play mode in WorkoutPlansPreferences. It then loads the user
 * profile and picks a fragment from free-play mode, subscription and plan type, handing it to the
 * FragmentContainer. The activity (initialize) and the container (setUIChangeListener) must be set
 * first, because many paths dereference changeListener with !!.
 */
package com.tellalio.android.argus.workoutplan.globals

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.AsyncTask
import android.os.Build
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.tellalio.android.argus.R
import com.tellalio.android.argus.api.model.UserProfile
import com.tellalio.android.argus.authentication.UserProfileRetriever
import com.tellalio.android.argus.calories.common.BaseFragment
import com.tellalio.android.argus.permissions.PermissionsHandler
import com.tellalio.android.argus.utils.AppContextProvider
import com.tellalio.android.argus.utils.ContextUtils
import com.tellalio.android.argus.utils.Log
import com.tellalio.android.argus.utils.ToastUtils
import com.tellalio.android.argus.utils.reachability.InternetReachabilityManager
import com.tellalio.android.argus.workout_plans_v2.overview.CalendarOverviewFragment
import com.tellalio.android.argus.workoutplan.FitnessExercisesStorageServiceImpl
import com.tellalio.android.argus.workoutplan.PlanFreePlanFragment
import com.tellalio.android.argus.workoutplan.PlanLoadPagerFragment
import com.tellalio.android.argus.workoutplan.PlanSubscriptionFragment
import com.tellalio.android.argus.workoutplan.WorkoutPlanActivityOld
import com.tellalio.android.argus.workoutplan.WorkoutPlanCompositeFragment
import com.tellalio.android.argus.workoutplan.WorkoutPlanFragmentActivity
import com.tellalio.android.argus.workoutplan.data.DatabaseScript
import com.tellalio.android.argus.workoutplan.data.programs.DataProgramWorkout
import com.tellalio.android.argus.workoutplan.nonpremium.PlanNonPremiumFragment
import com.tellalio.android.argus.workoutplan.nonpremium.UpgradeWorkoutPlansFragment
import com.tellalio.android.argus.workoutplans.onboardings.SelectWeekPlanFragment

import kotlin.jvm.JvmStatic

/**
 * Entry point to manage UI data for Workout
 */
class WorkoutPlansUIManager private constructor(context: Context) {

    /**
     * Holds the application context, not the activity, so this long-lived singleton does not pin
     * an activity through it; the activity is kept separately in mcontextActivity.
     */
    private val mContentInternal: Context
    /**
     * Preferences file named by R.string.PREFS_NAME; it holds the SAVEDB flag that records a
     * finished database build across launches.
     */
    private val mSharedPreferences: SharedPreferences
    /**
     * Host that owns the fragment area. While null, both show methods return at once and
     * presentOrPushFragment can only use the WorkoutPlanActivityOld path.
     */
    var changeListener: FragmentContainer? = null
    /**
     * Set by initialize or by the first non-null activity passed to presentOrPushFragment; it is
     * not replaced afterwards until clear() drops it.
     */
    private var mcontextActivity: Activity? = null
    private var currentWorkout: DataProgramWorkout? = null
    private var mProgressDialog: ProgressDialog? = null
    /**
     * Becomes true on the first showExistingWorkoutPlans call; it limits the upgrade screen to one
     * replacement and lets refreshPremium rerun the flow.
     */
    private var workoutPlanShown = false
    /**
     * Request codes handed to PermissionsHandler: 1002 from showExistingWorkoutPlans and 1001 from
     * showWorkoutPlans.
     */
    val REQUEST_CODE_EXTERNAL_STORAGE: Int = 1002
    val REQUEST_CODE_READ_VIDEO: Int = 1001

    fun getCurrentWorkout(): DataProgramWorkout? {
        return currentWorkout
    }

    fun setCurrentWorkout(currentWorkout: DataProgramWorkout?) {
        this.currentWorkout = currentWorkout
    }

    init {
        mContentInternal = context.applicationContext
        mSharedPreferences = context.getSharedPreferences(context.getString(R.string.PREFS_NAME), Context.MODE_PRIVATE)
    }

    fun setUIChangeListener(listener: FragmentContainer?) {
        changeListener = listener
    }

    interface FragmentContainer {
        fun getCurrentFragment(): Fragment?
        fun getFragmentManager(): FragmentManager?
        fun isPremium(): Boolean?
        fun shouldShowNewPlanBanner(): Boolean?
        fun onReplaceFragment(frag: BaseFragment)
        fun onReplaceFragment(frag: BaseFragment, tag: String)
        fun onPermissionDisAllowed()
    }

    /**
     * Throws if changeListener is null, so every caller must run after setUIChangeListener.
     */
    private val activeFragment: Fragment?
        get() {
            return changeListener!!.getCurrentFragment()
        }

    /**
     * True when there is no current fragment, when it is one of the listed plan screens, or while
     * WorkoutPlansManager.reloadPlan is set. Because any BaseFragment also matches, this is false
     * only for a non-null fragment that is none of these types while reloadPlan is false.
     */
    private val isPlanFragment: Boolean
        get() {
            val activeFragment = activeFragment
            return (activeFragment == null || activeFragment is PlanNonPremiumFragment
                    || activeFragment is PlanSubscriptionFragment || activeFragment is PlanLoadPagerFragment
                    || activeFragment is PlanFreePlanFragment || activeFragment is CalendarOverviewFragment || activeFragment is UpgradeWorkoutPlansFragment)
                    || activeFragment is WorkoutPlanCompositeFragment || activeFragment is SelectWeekPlanFragment
                    || activeFragment is BaseFragment || WorkoutPlansManager.reloadPlan
        }

    /**
     * Online on a plan screen, the subscription check decides free-play mode; offline forces
     * free-play mode and shows a toast; online on any other screen does nothing.
     */
    private fun showPlan() {
        if (InternetReachabilityManager.isOnline() && isPlanFragment) {
            // success(true) means a subscription was found, so free-play mode is turned off; a
            // failure counts as no subscription. isPremium() must not return null because of the
            // !!.
            ProgramEngine.getInstance().getSubscription(changeListener!!.isPremium()!!, object : ProgramEngine.SubscriptionListener {
                override fun success(success: Boolean) {
                    WorkoutPlansPreferences.getInstance().setFreePlayMode(!success)
                    updateProgramMode()
                }

                override fun failure(error: Exception) {
                    WorkoutPlansPreferences.getInstance().setFreePlayMode(true)
                    updateProgramMode()
                }
            }, mContentInternal)
        } else if (!InternetReachabilityManager.isOnline()) {
            WorkoutPlansPreferences.getInstance().setFreePlayMode(true)
            updateProgramMode()
            ToastUtils.makeInfoToast(mContentInternal, mContentInternal.getString(R.string.no_internet), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Registers the listener before starting the repository lookup so the result is not missed; a
     * null profile throws at the !!.
     */
    fun updateProgramMode() {
        val retriever = UserProfileRetriever()
        retriever.retrieveListener = UserProfileRetriever.DataRetrieverListener { userProfile -> updateProgramWithUserProfile(userProfile!!) }
        retriever.retrieveFromProfileRepository()
    }

    /**
     * Compares the plan type without case, so "Regular" gives true and "custom" gives false. A
     * null type becomes empty, and an empty type is still counted as regular when the user is
     * subscribed and WorkoutPlansManager already has a program.
     */
    private fun determineIsRegularPlanType(userProfile: UserProfile): Boolean {
        val planTypeIsRegular: String = userProfile.workoutPlanType ?: ""
        var isRegularPlanType = planTypeIsRegular.equals(REGULAR_PLAN_TYPE, ignoreCase = true)
        if (WorkoutPlansPreferences.getInstance().isSubscribed && planTypeIsRegular.isEmpty() && WorkoutPlansManager.getInstance().program != null) {
            isRegularPlanType = true
        }
        return isRegularPlanType
    }

    /**
     * WorkoutPlanActivityOld handles the whole decision itself and leaves the progress dialog as
     * it is. Otherwise, on a plan screen: free play, subscribed and regular gives PlanFreePlan;
     * other free-play cases give CalendarOverview; paid mode gives PlanSubscription for regular
     * plans and CalendarOverview otherwise.
     */
    private fun updateProgramWithUserProfile(userProfile: UserProfile) {
        val isRegularPlanType = determineIsRegularPlanType(userProfile)
        if (mcontextActivity is WorkoutPlanActivityOld) {
            (mcontextActivity as WorkoutPlanActivityOld?)!!.updateProgramMode()
        } else {
            if (isPlanFragment) {
                if (WorkoutPlansPreferences.getInstance().isFreePlayMode) {
                    if (WorkoutPlansPreferences.getInstance().isSubscribed) {
                        if (isRegularPlanType) {
                            replaceFragmentIfNeeded(PlanFreePlanFragment.TAG) { this.replaceWithPlanFreePlanFragment() }

                        } else {
                            replaceFragmentIfNeeded(CalendarOverviewFragment.TAG) { this.replaceWithCalendarOverviewFragment() }
                        }
                    } else {
                        replaceFragmentIfNeeded(CalendarOverviewFragment.TAG) { this.replaceWithCalendarOverviewFragment() }
                    }
                } else {
                    if (isRegularPlanType) {
                        replaceFragmentIfNeeded(PlanSubscriptionFragment.TAG) { this.replaceWithPlanSubscriptionFragment() }
                    } else {
                        replaceFragmentIfNeeded(CalendarOverviewFragment.TAG) { this.replaceWithCalendarOverviewFragment() }
                    }
                }
            }
            // Runs whether or not a fragment was swapped, so the database dialog is closed even
            // off plan screens.
            hideProgress()
        }
    }

    private fun replaceWithPlanSubscriptionFragment() {
        val frag = PlanSubscriptionFragment()
        frag.setValue(mContentInternal.getString(R.string.premium_plans))
        changeListener!!.onReplaceFragment(frag, PlanSubscriptionFragment.TAG)
    }

    /**
     * Replaces when no fragment carries the tag, including when the host has no FragmentManager,
     * or when the tagged one is being removed or is detached. A live fragment with the tag is
     * kept, so repeated refreshes do not stack copies of the same screen.
     */
    private fun replaceFragmentIfNeeded(tag: String, onShouldReplace: () -> Unit) {
        val frag = changeListener!!.getFragmentManager()?.findFragmentByTag(tag)
        if (frag != null) {
            if (frag.isRemoving || frag.isDetached) {
                onShouldReplace.invoke()
            }
        } else {
            onShouldReplace.invoke()
        }
    }

    private fun replaceWithPlanNonPremiumFragment() {
        val frag = PlanNonPremiumFragment()
        changeListener!!.onReplaceFragment(frag, PlanNonPremiumFragment.TAG)
    }

    private fun replaceWithUpgradeWorkoutPlansFragment() {
        val frag = UpgradeWorkoutPlansFragment()
        changeListener!!.onReplaceFragment(frag, UpgradeWorkoutPlansFragment.TAG)
    }

    private fun replaceWithCalendarOverviewFragment() {
        val frag = CalendarOverviewFragment()
        changeListener!!.onReplaceFragment(frag, CalendarOverviewFragment.TAG)
    }

    private fun replaceWithPlanFreePlanFragment() {
        val frag = PlanFreePlanFragment()
        changeListener!!.onReplaceFragment(frag, PlanFreePlanFragment.TAG)
    }

    /**
     * Clears the reference only after dismissing a showing dialog; a dialog that exists but is not
     * showing stays referenced, which stops showDialog from making another.
     */
    private fun hideProgress() {
        if (mProgressDialog != null) {
            if (mProgressDialog!!.isShowing) {
                mProgressDialog!!.dismiss()
                mProgressDialog = null
            }
        }
    }

    /**
     * With no container, the fragment is pushed only into WorkoutPlanActivityOld. With a
     * container, addToBackStack opens WorkoutPlanFragmentActivity; otherwise the container
     * replaces its current fragment.
     */
    fun presentOrPushFragment(frag: BaseFragment, addToBackStack: Boolean, activity: Activity?) {
        if (mcontextActivity == null) {
            mcontextActivity = activity
        }
        if (changeListener == null) {
            if (mcontextActivity is WorkoutPlanActivityOld) {
                (mcontextActivity as WorkoutPlanActivityOld?)!!.push(frag, true)
            }
        } else {
            if (addToBackStack) {
                if (mcontextActivity != null) {
                    val intent = Intent(mcontextActivity!!, WorkoutPlanFragmentActivity::class.java)
                    // Only the fragment's simple class name travels in the intent under
                    // "fragmentName"; the instance itself and any state set on it are not passed.
                    intent.putExtra("fragmentName", frag.javaClass.simpleName)
                    mcontextActivity!!.startActivity(intent)
                }
            } else {
                changeListener!!.onReplaceFragment(frag)
            }
        }
    }

    /**
     * Reruns the permission and plan flow only after the screen has been shown once, for example
     * after the premium status changes.
     */
    fun refreshPremium() {
        if (workoutPlanShown) {
            showWorkoutPlans()
        }
    }

    fun showExistingWorkoutPlans() {
        if (changeListener == null) {
            return
        }
        // Shows the upgrade screen right away on the first call, before permission and database
        // work finish.
        if (!workoutPlanShown) {
            replaceWithUpgradeWorkoutPlansFragment()
        }
        workoutPlanShown = true
        mcontextActivity?.run {
            PermissionsHandler
                    .withContextOf(this)
                    .tryToObtain(
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                // API 33 and newer split media access into video and image
                                // permissions; older versions ask for the single external-storage
                                // read permission.
                                arrayOf(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES)
                            } else {
                                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                            },
                            REQUEST_CODE_EXTERNAL_STORAGE,
                            {
                                // A saved flag means the database exists, so the plan is shown at
                                // once. If a build already started in this process, nothing
                                // happens here because its onPostExecute calls showPlan. Only the
                                // first caller starts the build.
                                if (mSharedPreferences.getBoolean(SAVEDB, false)) {
                                    showPlan()
                                } else if (!sDatabaseWasCreated) {
                                    showDialog()
                                    CreateDBTask().execute(1)
                                }
                            },
                            { changeListener?.onPermissionDisAllowed() })
        } ?: run {
            Log.e("WorkoutPlans", "Context is null, cannot proceed")
        }
    }

    /**
     * Same permission and database flow as showExistingWorkoutPlans but under request code 1001,
     * without the upgrade screen and without setting workoutPlanShown.
     */
    fun showWorkoutPlans() {
        if (changeListener == null) {
            return
        }
        mcontextActivity?.run {
            PermissionsHandler.withContextOf(this).tryToObtain(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arrayOf(
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_IMAGES
                    )
                } else {
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                },
                REQUEST_CODE_READ_VIDEO, {
                    if (mSharedPreferences.getBoolean(SAVEDB, false)) {
                        showPlan()
                    } else if (!sDatabaseWasCreated) {
                        showDialog()
                        CreateDBTask().execute(1)
                    }
                },
                { changeListener?.onPermissionDisAllowed() })
        } ?: run {
            Log.e("WorkoutPlans", "Context is null, cannot proceed")
        }
    }

    /**
     * Skipped when the activity is gone or finishing, since a dialog cannot attach to it. An
     * existing dialog is reused, so a second build request does not stack dialogs. It cannot be
     * cancelled, which holds the user on it until hideProgress.
     */
    private fun showDialog() {
        if (ContextUtils.isGoneOrFinishing(mcontextActivity)) {
            return
        }
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog(mcontextActivity!!)
            mProgressDialog!!.setMessage(mContentInternal.getString(R.string.loading_database))
            mProgressDialog!!.show()
            mProgressDialog!!.setCancelable(false)
        }
    }

    /**
     * onPreExecute runs on the calling thread and sets the static flag before the background work,
     * so a second permission grant in the same process sees it and starts no second build.
     */
    private inner class CreateDBTask : AsyncTask<Int?, Int?, Long?>() {
        override fun onPreExecute() {
            super.onPreExecute()
            sDatabaseWasCreated = true
        }

        /**
         * Builds the tables off the main thread; the returned value plays no part in
         * onPostExecute.
         */
        override fun doInBackground(vararg params: Int?): Long? {
            DatabaseScript(mContentInternal).generateDBTables()
            return 1.toLong()
        }

        /**
         * Back on the main thread it creates the .nomedia file, saves SAVEDB with apply (written
         * in the background), closes the dialog and shows the plan, so later launches skip the
         * build.
         */
        override fun onPostExecute(result: Long?) {
            createDB_Finished()
            val editor = mSharedPreferences.edit()
            editor.putBoolean(SAVEDB, true)
            editor.apply()
            hideProgress()
            showPlan()
        }

        override fun onProgressUpdate(vararg values: Int?) {}
    }

    /**
     * Creates the .nomedia file in the exercise storage, which tells Android's media scanner not
     * to index those files.
     */
    fun createDB_Finished() {
        FitnessExercisesStorageServiceImpl().createNomediaFile()
    }

    companion object {
        private const val TAG = "WorkoutPlansUIManager"
        private const val SAVEDB = "saveDB"
        private const val REGULAR_PLAN_TYPE = "regular"
        /**
         * The singleton, and a per-process flag for a started database build; clear() resets the
         * instance but not this flag.
         */
        private var instance: WorkoutPlansUIManager? = null
        private var sDatabaseWasCreated = false
        /**
         * Only the first call with a non-null activity creates the instance and stores that
         * activity. Later calls return the existing instance unchanged, and if getInstance created
         * it first, no activity gets stored here.
         */
        @JvmStatic
        fun initialize(context: Activity?): WorkoutPlansUIManager? {
            if (context != null && instance == null) {
                instance = WorkoutPlansUIManager(context)
                instance!!.mcontextActivity = context
            }
            return instance
        }

        /**
         * Creates the instance from the app-wide context with no activity, in which case both show
         * methods log an error and stop.
         */
        @JvmStatic
        fun getInstance(): WorkoutPlansUIManager {
            if (instance == null) {
                instance = WorkoutPlansUIManager(AppContextProvider.getContext())
            }
            return instance!!
        }

        /**
         * Drops the activity and the instance so the next initialize or getInstance builds a fresh
         * one.
         */
        @JvmStatic
        fun clear() {
            if (instance != null) {
                instance!!.mcontextActivity = null
                instance = null
            }
        }
    }
}
