/*
 * Hosts the workout-plan screens and gets them ready to show. On a first run it asks for storage
 * permissions, then builds and imports the local workout database in a background task behind a
 * progress dialog, and stores a preference flag once that finishes. It then asks the program
 * engine whether the user is subscribed and pushes the matching plan fragment. The shared plan and
 * UI manager singletons are set up in onCreate and cleared in onDestroy, so their lifetime follows
 * this activity. Premium status arrives through an observer registered only while the activity is
 * resumed.
 */
package com.tellalio.android.argus.workoutplan;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.PremiumStatus;
import com.tellalio.android.argus.authentication.PremiumStatusHandler;
import com.tellalio.android.argus.calories.common.BaseFragment;
import com.tellalio.android.argus.calories.common.BaseFragmentActivity;
import com.tellalio.android.argus.main_menu.PaidFeaturesPolicyProvider;
import com.tellalio.android.argus.permissions.PermissionsHandler;
import com.tellalio.android.argus.utils.ContextUtils;
import com.tellalio.android.argus.utils.LooperAwareObservable;
import com.tellalio.android.argus.utils.Observer;
import com.tellalio.android.argus.utils.ToastUtils;
import com.tellalio.android.argus.utils.reachability.InternetReachabilityManager;
import com.tellalio.android.argus.workoutplan.data.DatabaseScript;
import com.tellalio.android.argus.workoutplan.data.ImportData;
import com.tellalio.android.argus.workoutplan.globals.ProgramEngine;
import com.tellalio.android.argus.workoutplan.globals.WorkoutPlansManager;
import com.tellalio.android.argus.workoutplan.globals.WorkoutPlansPreferences;
import com.tellalio.android.argus.workoutplan.globals.WorkoutPlansUIManager;

public class WorkoutPlanActivityOld extends BaseFragmentActivity implements Observer<PremiumStatus> {

    private static final String TAG = WorkoutPlanActivityOld.class.getSimpleName();
    /**
     * Static, so it outlives activity recreation within the process; it is set before the import
     * starts so that a new instance does not launch a second import while one is running, and
     * nothing shown resets it.
     */
    private static boolean sDatabaseWasCreated = false;
    /**
     * Latest created instance; the database task uses it to reach whichever instance is alive when
     * the import ends, since the one that launched the task may have been destroyed.
     */
    private static WorkoutPlanActivityOld sCurrentActivity;
    /**
     * Preference key set to true after the import completes, so later launches skip database
     * creation and go straight to showPlan.
     */
    private static final String SAVEDB = "saveDB";
    /**
     * True between onStart and onStop; showPlan only pushes fragments while it is true.
     */
    private boolean activityStarted = false;

    private ProgressDialog mProgressDialog;
    private TextView mTextView;
    private SharedPreferences mSharedPreferences;

    /**
     * Written by update() from premium notifications and false until the first one arrives; it is
     * passed to the subscription lookup.
     */
    private boolean isPremium;

    public static void start(final Context from) {
        from.startActivity(new Intent(from, WorkoutPlanActivityOld.class));
    }

    /**
     * Closes this screen when a local broadcast with this action arrives; it is registered in
     * onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("video_workouts_choosen".equals(intent.getAction())) {
                finish();
            }
        }
    };

    @Override
    public void onCreate(final Bundle pSavedInstanceState) {

        super.onCreate(pSavedInstanceState);

        // Root layout.
        setContentView(R.layout.activity_workout_plan);
        sCurrentActivity = this;

        mTextView = findViewById(R.id.txt_title);
        mSharedPreferences = getSharedPreferences(getString(R.string.PREFS_NAME), Context.MODE_PRIVATE);

        WorkoutPlansManager.initialize(this);
        WorkoutPlansUIManager.initialize(this);
        // Routes fragment pushes requested through the UI manager into this activity's own push,
        // optionally with a tag.
        WorkoutPlansUIManager.getInstance().setUIChangeListener(new WorkoutPlansUIManager.FragmentContainer() {
            @Override
            public void onReplaceFragment(BaseFragment fragment) {
                WorkoutPlanActivityOld.this.push(fragment);
            }

            @Override
            public void onReplaceFragment(BaseFragment fragment, String tag) {
                WorkoutPlanActivityOld.this.push(fragment, tag);
            }

            @Override
            public void onPermissionDisAllowed() {

            }

            @Override
            public Fragment getCurrentFragment() {
                return WorkoutPlanActivityOld.this.getActiveFragment();
            }

            @Override
            public Boolean isPremium() {
                // Reads the field at call time, so callers see the latest premium notification
                // rather than the value at registration.
                return isPremium;
            }

            @Override
            public Boolean shouldShowNewPlanBanner() {
                return false;
            }

            @Override
            public FragmentManager getFragmentManager() {
                return null;
            }
        });

        // A plain BaseFragment placeholder fills the container until a plan screen is chosen;
        // isPlanFragment counts this exact class as a plan screen.
        push(new BaseFragment());

        LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
                new IntentFilter("video_workouts_choosen"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with removal in onPause, so premium updates are delivered only while resumed.
        PremiumStatusHandler.addPremiumObserver(this);
        Log.d(TAG, "onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        PremiumStatusHandler.removePremiumObserver(this);
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
        // A newer instance may already have replaced the static reference, so it is cleared only
        // if it still points here.
        if (sCurrentActivity == this) {
            sCurrentActivity = null;
        }
        WorkoutPlansUIManager.clear();
        WorkoutPlansManager.clear();
        super.onDestroy();
    }

    @Override
    protected void onPostResume() {

        super.onPostResume();

        Log.d(TAG, "onPostResume");

        //request permission

        final String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        // Runs on every post-resume. If permission is granted and the database was never saved, a
        // loading label and dialog are shown and the import starts, unless one is already running;
        // its onPostExecute then shows the plan. If the database was saved, the plan is shown
        // directly. Denial finishes the activity.
        PermissionsHandler
                .withContextOf(this)
                .tryToObtain(permissions, 1009, () -> {
                    if (!mSharedPreferences.getBoolean(SAVEDB, false)) {
                        if (!sDatabaseWasCreated) {
                            mTextView.setVisibility(View.VISIBLE);
                            showDialog();
                            new CreateDBTask().execute(1);
                        }
                    } else {
                        runOnUiThread(this::showPlan);
                    }
                }, this::finish);
    }

    private void showDialog() {
        if (ContextUtils.isGoneOrFinishing(this)) {
            return;
        }

        // Only one dialog is created; it is made non-cancelable so back cannot hide it while the
        // import runs.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage(getString(R.string.loading_database));
            mProgressDialog.show();
            mProgressDialog.setCancelable(false);
        }
    }

    boolean isPlanFragment() {
        // True when nothing is shown, when a plan screen is shown, when the exact BaseFragment
        // placeholder is shown (getClass equality, so subclasses do not count), or when a reload
        // was requested. A non-plan fragment without reloadPlan yields false, so plan results do
        // not replace it.
        return (getActiveFragment() == null || getActiveFragment() instanceof PlanOverviewFragment || getActiveFragment() instanceof PlanSubscriptionFragment
                || getActiveFragment() instanceof PlanLoadPagerFragment || getActiveFragment() instanceof PlanFreePlanFragment || getActiveFragment().getClass() == BaseFragment.class || WorkoutPlansManager.reloadPlan);
    }

    public void showPlan() {
        // Offline shows a toast; online but stopped, finishing or on a non-plan screen does
        // nothing.
        if (
                InternetReachabilityManager.isOnline()
                        && (isPlanFragment() && ContextUtils.isNotFinishing(this) && activityStarted)
        ) {
            // The reload request is consumed here, and the placeholder is pushed while the
            // subscription lookup runs.
            WorkoutPlansManager.reloadPlan = false;
            push(new BaseFragment());
            // Both outcomes end in updateProgramMode; a failed lookup is treated like no
            // subscription by turning free-play mode on.
            ProgramEngine.getInstance().getSubscription(isPremium,
                    new ProgramEngine.SubscriptionListener() {
                        @Override
                        public void success(boolean pIsSubscribed) {
                            WorkoutPlansPreferences
                                    .getInstance()
                                    .setFreePlayMode(!pIsSubscribed);

                            updateProgramMode();
                        }

                        @Override
                        public void failure(Exception e) {
                            WorkoutPlansPreferences
                                    .getInstance()
                                    .setFreePlayMode(true);

                            updateProgramMode();
                        }
                    },
                    this
            );
        } else if (!InternetReachabilityManager.isOnline()) {
            ToastUtils.makeInfoToast(this, getString(R.string.no_internet), Toast.LENGTH_LONG).show();
        }
    }

    public void updateProgramMode() {
        if (isPlanFragment()) {
            // Free play with the stored subscribed flag set leads to PlanFreePlanFragment; free
            // play without it leads to PlanOverviewFragment; otherwise PlanSubscriptionFragment is
            // labelled with the premium plans title.
            if (WorkoutPlansPreferences.getInstance().isFreePlayMode()) {
                if (WorkoutPlansPreferences.getInstance().isSubscribed()) {
                    push(new PlanFreePlanFragment());
                } else {
                    push(new PlanOverviewFragment());
                }
            } else {
                PlanSubscriptionFragment lPlanSubscriptionFragment =
                        new PlanSubscriptionFragment();
                lPlanSubscriptionFragment.setValue(getString(R.string.premium_plans));
                push(lPlanSubscriptionFragment);
            }
        }
        // Runs whether or not a fragment was pushed, so the loading label and dialog are always
        // removed after a lookup.
        mTextView.setVisibility(View.GONE);
        clearDialog();
    }

    private void clearDialog() {
        // Skipped while finishing; onDestroy dismisses the dialog in that case.
        if(ContextUtils.isNotFinishing(this)){
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            }
        }
    }

    private class CreateDBTask extends AsyncTask<Integer, Integer, Long> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Set on the UI thread before the background work starts, so an onPostResume during
            // the import does not start a second task.
            sDatabaseWasCreated = true;
        }

        // Builds the tables and imports the bundled data
        @Override
        protected Long doInBackground(Integer... params) {

            DatabaseScript database = new DatabaseScript(WorkoutPlanActivityOld.this);
            database.generateDBTables();

            ImportData importData = new ImportData();
            importData.importTables(WorkoutPlanActivityOld.this);
            return 1L;
        }

        // This is called each time you call publishProgress()
        @Override
        protected void onProgressUpdate(Integer... progress) {
        }

        // This is called when doInBackground() is finished
        @Override
        protected void onPostExecute(Long result) {
            // The flag is written with apply, which updates the in-memory preferences at once and
            // writes to disk asynchronously.
            createDB_Finished();
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putBoolean(SAVEDB, true);
            editor.apply();
            // Uses the static live instance rather than the enclosing one, which may have been
            // destroyed during the import.
            if (sCurrentActivity != null) {
                sCurrentActivity.clearDialog();
                sCurrentActivity.runOnUiThread(sCurrentActivity::showPlan);
            }
        }
    }


    @Override
    public void update(LooperAwareObservable<PremiumStatus> observable, PremiumStatus status) {
        // Premium if the status says so or if the paid-features policy reports a paid build.
        isPremium = PremiumStatus.isPremium(status)
                || PaidFeaturesPolicyProvider.from(this).isPaidVersion();
    }

    void createDB_Finished() {
        new FitnessExercisesStorageServiceImpl().createNomediaFile();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards the result to whatever fragment currently occupies the container.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.activity_with_fragment_container);
        currentFragment.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onStart() {
        super.onStart();
        activityStarted = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        activityStarted = false;
    }

    private void clearBackStack() {
        FragmentManager manager = getSupportFragmentManager();
        // popBackStackImmediate removes one entry synchronously, so the count drops each pass
        // until the stack is empty.
        while (manager.getBackStackEntryCount() != 0) {
            manager.popBackStackImmediate();
        }
    }
}
