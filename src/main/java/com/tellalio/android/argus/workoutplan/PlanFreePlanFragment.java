/*
 * Shows a pager of workout programs fetched from the API and a sortable list of workouts, and
 * opens detail, settings or subscription screens from them. onCreateView wires the sort radio
 * group and the pager, then asks ProgramEngine for workouts, passing this fragment as the
 * IDataProgramWorkoutsHandler whose list, dialog and detail methods it implements. onResume either
 * requests programs (free play mode and online) or pushes the subscription screen after 500 ms.
 * Program images missing from the cache are downloaded by an AsyncTask before the pager is built.
 * Once built, a Timer moves the pager every five seconds. onDestroy releases the Timer, the
 * progress dialog and the list adapter.
 */
package com.tellalio.android.argus.workoutplan;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.API;
import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.request.APIRequest;
import com.tellalio.android.argus.api.request.WorkoutPlanProgramsRequest;
import com.tellalio.android.argus.calories.common.BaseFragment;
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap;
import com.tellalio.android.argus.utils.ContextUtils;
import com.tellalio.android.argus.utils.Log;
import com.tellalio.android.argus.utils.ToastUtils;
import com.tellalio.android.argus.utils.picasso.TellalioDownloader;
import com.tellalio.android.argus.utils.reachability.InternetReachabilityManager;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.workoutplan.common.LazyImageLoadAdapter;
import com.tellalio.android.argus.workoutplan.data.programs.DataProgram;
import com.tellalio.android.argus.workoutplan.data.programs.DataProgramWorkout;
import com.tellalio.android.argus.workoutplan.globals.IDataProgramWorkoutsHandler;
import com.tellalio.android.argus.workoutplan.globals.ProgramEngine;
import com.tellalio.android.argus.workoutplan.globals.WorkoutPlanCache;
import com.tellalio.android.argus.workoutplan.globals.WorkoutPlansPreferences;
import com.tellalio.android.argus.workoutplan.globals.WorkoutPlansUIManager;
import com.tellalio.android.argus.workoutplan.utils.ProgramImageHandler;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PlanFreePlanFragment extends BaseFragment implements IDataProgramWorkoutsHandler {

    public static final String TAG = PlanFreePlanFragment.class.getSimpleName();
    private static final String LOG_TAG = PlanFreePlanFragment.class.getSimpleName();
    /**
     * Passed unchanged as the third argument of every LazyImageLoadAdapter that refreshAdapter
     * builds.
     */
    private static final String SUB = "sub";
    private String mTitle;
    /**
     * Set false in onCreateView and onResume and true in onPause; its value is handed to
     * fetchDataProgramWorkouts.
     */
    private boolean isPaused;

    private View view;
    private ListView subscribedListView;
    private LazyImageLoadAdapter adapter;
    /**
     * Null until setWorkoutList first runs; the sort listener reorders it in place and
     * refreshAdapter builds the list adapter on it.
     */
    private ArrayList<DataProgramWorkout> workoutList;
    /**
     * Direction of the automatic pager movement; starts true so the first ticks move forward.
     */
    private boolean mForward;
    private RadioGroup selectionLayout;
    private Timer timer;
    /**
     * Next index the timer hands to the pager; also overwritten with focusedPage whenever the user
     * scrolls the pager.
     */
    private int pageCount;
    /**
     * Milliseconds between automatic page changes; the first change runs with no delay.
     */
    private static final long TIMER_DELAY = 5000;
    private ViewPager viewPager;
    private int focusedPage;
    /**
     * Replaced on each successful programs response; supplies the pager's pages and the upper
     * bound of the bounce.
     */
    private ArrayList<DataProgram> dataProgramList;
    /**
     * Cache file names and URLs of program images not yet cached, rebuilt on each programs
     * response.
     */
    private ArrayList<ExercisePackage> exercisePackagesQueue;
    /**
     * Created lazily by getDialog or onPreExecute and set back to null by clearDialog.
     */
    private ProgressDialog progressDialog;
    private RadioButton durationRB;
    private RadioButton caloriesRB;
    private RadioButton nameRB;

    public PlanFreePlanFragment() {
        mForward = true;
        setHasOptionsMenu(true);
    }

    public static PlanFreePlanFragment newInstance(String s) {
        PlanFreePlanFragment f = new PlanFreePlanFragment();  
        f.setValue(s);
        return f;  
    }

    public String getValue() {
        return mTitle;
    }

    public void setValue(String newValue) {
        mTitle = newValue;
    }

    @Override  
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent; the returned view is attached by the fragment manager.
        view = inflater.inflate(R.layout.fragment_subs_plan_overview, null);

        RelativeLayout settings = (RelativeLayout) view.findViewById(R.id.fragment_wp_settings);
        settings.setOnClickListener(v -> {
            ProgramSettingsFragment programSettingsFragment = new ProgramSettingsFragment();

            WorkoutPlansUIManager.getInstance().presentOrPushFragment(programSettingsFragment, true, getActivity());
        });

        isPaused = false;
        initBackArrow();

        subscribedListView = (ListView) view.findViewById(R.id.list);
        TextView toolbarTextView = (TextView) view.findViewById(R.id.toolbar_text_view_title);

        selectionLayout = (RadioGroup) view.findViewById(R.id.selectionLayout);
        durationRB = (RadioButton) view.findViewById(R.id.radioGroupButton0);
        caloriesRB = (RadioButton) view.findViewById(R.id.radioGroupButton1);
        nameRB = (RadioButton) view.findViewById(R.id.radioGroupButton3);

        // Sorts workoutList in place, ascending by the key of whichever button is checked, logs
        // each key in the new order, then rebuilds the adapter; nothing happens while workoutList
        // is still null.
        selectionLayout.setOnCheckedChangeListener((group, checkedId) -> {
            if (durationRB.isChecked()) {
                if (workoutList != null) {
                    Collections.sort(workoutList, (lhs, rhs) -> lhs.workoutDuration.compareTo(rhs.workoutDuration));

                    for (DataProgramWorkout workout : workoutList) {
                        Log.v(workout.workoutDuration + "");
                    }
                    refreshAdapter();
                }
            } else if (caloriesRB.isChecked()) {
                if (workoutList != null) {
                    // Both calories values are turned into Integer objects before comparing, so
                    // the order is numeric: 90 sorts before 100.
                    Collections.sort(workoutList, (lhs, rhs) -> (Integer.valueOf(lhs.calories)).compareTo(Integer.valueOf(rhs.calories)));

                    for (DataProgramWorkout workout : workoutList) {
                        Log.v(workout.calories + "");
                    }
                    refreshAdapter();
                }
            } else if (nameRB.isChecked()) {
                if (workoutList != null) {
                    Collections.sort(workoutList, (lhs, rhs) -> lhs.workoutName.compareTo(rhs.workoutName));

                    for (DataProgramWorkout workout : workoutList) {
                        Log.v(workout.workoutName + "");
                    }
                    refreshAdapter();
                }

            }

        });

        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {


            }

            // Remembers the page the pager last settled on, whether chosen by the user or by the
            // timer.
            @Override
            public void onPageSelected(int i) {
                focusedPage = i;
            }

            // Every scroll state change snaps the pager back to the selected page and copies it
            // into pageCount, so the timer continues from the page the user chose; after a swipe
            // to page 2 the next tick passes 2.
            @Override
            public void onPageScrollStateChanged(int state) {

                viewPager.setCurrentItem(focusedPage);
                pageCount = focusedPage;
            }
        });

        // Runs after subscribedListView and selectionLayout are assigned, since refreshAdapter
        // uses selectionLayout without a null check.
        ProgramEngine.getInstance().fetchDataProgramWorkouts(this, getActivity(), isPaused);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    /**
     * Returns the hosting activity, so it is null once the fragment is detached.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    /**
     * Builds the dialog on first request; returns null if none exists yet and no activity is
     * attached.
     */
    @Override
    public ProgressDialog getDialog() {
        if ((progressDialog == null) && (getActivity() != null)) {
            progressDialog = new ProgressDialog(getActivity());
        }
        return progressDialog;
    }

    /**
     * Dismisses only a dialog that is showing, but always drops the reference so the next
     * getDialog or onPreExecute creates a fresh one.
     */
    @Override
    public void clearDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        progressDialog = null;

    }

    /**
     * A null argument empties the current list in place, or creates an empty one, so workoutList
     * is never null after this call; a non-null argument is adopted as is, so later sorts reorder
     * the caller's list.
     */
    @Override
    public void setWorkoutList(ArrayList<DataProgramWorkout> data) {
        if (data != null) {
            workoutList = data;
        } else {

            if (workoutList != null) {
                workoutList.clear();
            } else {
                workoutList = new ArrayList<>();
            }
        }
        refreshAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        if (getActivity() == null) {
            return;
        }
        // In free play mode programs are requested again on every resume, but only while online;
        // otherwise the subscription screen replaces this one after 500 ms.
        if (WorkoutPlansPreferences.getInstance().isFreePlayMode()) {
            if(InternetReachabilityManager.isOnline()) {
                getPrograms();
            }
        } else {
            if (ContextUtils.isAttachedToNotFinishing(PlanFreePlanFragment.this)) {
                if (getActivity() != null) {
                    (new Handler()).postDelayed(() -> {
                        BaseFragment fragment = new PlanSubscriptionFragment();
                        WorkoutPlansUIManager.getInstance().presentOrPushFragment(fragment, false, getActivity());
                    }, 500);
                }
            }
        }

    }

    /**
     * Sets the toolbar arrow to the icon glyph stored under "arrow_left"; a tap finishes the
     * hosting activity.
     */
    private void initBackArrow() {
        CenteredCustomFontView toolbarBackArrow = (CenteredCustomFontView) view.findViewById(R.id.toolbar_back_arrow);
        toolbarBackArrow.setText(MaterialDesignIconMap.getInstance().get("arrow_left"));
        toolbarBackArrow.setOnClickListener(v -> {
            getActivity().finish();
        });

    }

    /**
     * Requests the program list; the success callback collects programs, queues the images that
     * have no cached file, and either downloads them before building the pager or builds it at
     * once when nothing is queued.
     */
    private void getPrograms() {
        API.getInstance().asyncCallRequest(new WorkoutPlanProgramsRequest(),
                new API.OnAPIAsyncResponse<List<DataProgram>>() {
                    @Override
                    public void onAPIRequestSuccess(APIRequest<List<DataProgram>> request, List<DataProgram> response) {
                        Log.v(LOG_TAG, "onAPIRequestSuccess - WorkoutPlanProgramsRequest: " + response.toString());
                        dataProgramList = new ArrayList<>();
                        exercisePackagesQueue = new ArrayList<>();
                        // Any exception while handling the response is logged and the pager is
                        // left as it was.
                        try {
                            if (ContextUtils.isAttachedToNotFinishing(PlanFreePlanFragment.this)) {
                                if (getActivity() == null) {
                                    return;
                                }
                                int size = response.size();
                                for (int i = 0; i < size; i++) {
                                    DataProgram program = response.get(i);
                                    dataProgramList.add(program);
                                    if (program.programImage != null && getActivity() != null) {
                                        String fileName = ProgramImageHandler.getProgramFileName(program);

                                        if (!WorkoutPlanCache.loadFromCache(fileName).exists()) {
                                            String requestUrl = ProgramImageHandler.createProgramPhotoUrl(program);
                                            addToDownloadQueue(fileName, requestUrl);
                                        }
                                    }
                                }
                                // Downloads start only when online and still attached; otherwise
                                // an info toast tells the user internet is required.
                                if (exercisePackagesQueue.size() > 0) {
                                   if (InternetReachabilityManager.isOnline()
                                           && ContextUtils.isAttachedToNotFinishing(PlanFreePlanFragment.this)) {
                                       DownloadExerciseImages dei = new DownloadExerciseImages();
                                       dei.executeOnExecutor(API.getInstance().mHTTPAsyncTasksExecutor, exercisePackagesQueue);
                                   } else {
                                       ToastUtils.makeInfoToast(getActivity(), getString(R.string.internet_required), Toast.LENGTH_LONG).show();
                                   }
                                } else {
                                    refreshPager();
                                }
                            }
                        } catch (Exception e) {
                            Log.e(LOG_TAG, "Exception in downloading FreePlan programs", e);

                        }
                    }

                    @Override
                    public void onAPIRequestFailure(APIRequest<List<DataProgram>> request, APIException errorType) {

                        Log.e(LOG_TAG, "onAPIRequestFailure - WorkoutPlanProgramsRequest : Exception in getPrograms: ", errorType);
                    }
                });
    }

    /**
     * Builds a new pager adapter and cancels any earlier timer before scheduling a new one, so a
     * single timer drives the pager. The task runs on the timer's thread and posts the page change
     * to the pager's thread; the post-increment or decrement of pageCount happens inside that
     * posted runnable.
     */
    private void refreshPager() {

        if (ContextUtils.isAttachedToNotFinishing(PlanFreePlanFragment.this)) {
            PlanFreePlanFragment.ProgramImageAdapter adapter = new PlanFreePlanFragment.ProgramImageAdapter(getChildFragmentManager());
            viewPager.setAdapter(adapter);
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            timer.scheduleAtFixedRate(new TimerTask() {

                @Override
                public void run() {
                    // Cancels this task once the fragment has no activity, so the timer stops
                    // moving the pager.
                    if (getActivity() == null) {
                        cancel();
                        return;
                    }
                    // Bounces between the ends. With 3 programs the indices passed run 0,1,2,
                    // then 1,0, then 1,2 and so on.
                    if (pageCount <= 0) {
                        mForward = true;
                    }
                    // This check runs after the first one, so when both hold the backward
                    // direction wins: with one program, pageCount 0 sets mForward true and then
                    // false.
                    if (pageCount >= dataProgramList.size() - 1) {
                        mForward = false;
                    }

                    if (viewPager != null) {
                        // Failsafe: Check if ViewPager's parent View is attached to a Window
                        if (viewPager.getWindowToken() != null) {
                            viewPager.post(() -> viewPager.setCurrentItem(mForward ? pageCount++ : pageCount--, true));
                        }
                    }
                }
            }, 0, TIMER_DELAY);
        }
    }

    private void addToDownloadQueue(String fileName, String requestUrl) {
        exercisePackagesQueue.add(new ExercisePackage(fileName, requestUrl));
    }

    /**
     * Detaches the list adapter, stops the timer and dismisses the dialog before the fragment is
     * torn down.
     */
    @Override
    public void onDestroy() {

        if (subscribedListView != null) {
            subscribedListView.setAdapter(null);
        }
        if (timer != null) {
            timer.cancel();
        }
        clearDialog();
        super.onDestroy();
    }

    /**
     * Builds a new adapter on the current workoutList on every call, including after each sort; an
     * item tap asks ProgramEngine for that workout's details, and the sort buttons become visible
     * once a list has been shown.
     */
    private void refreshAdapter() {
        adapter = new LazyImageLoadAdapter(this.getActivity(), workoutList, SUB);
        adapter.setAdpaterListerner((position, workout) -> { ProgramEngine.getInstance().fetchDataProgramWorkoutDetail(PlanFreePlanFragment.this, workout);
        });

        if (subscribedListView != null) {
            subscribedListView.setAdapter(adapter);
        }
        selectionLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFetchDataProgramWorkoutDetails(DataProgramWorkout data) {
        BaseFragment fragment = new WorkoutDetailFragment();
        ((WorkoutDetailFragment) fragment).setWorkoutJsonObject(data);
        WorkoutPlansUIManager.getInstance().setCurrentWorkout(data);
        WorkoutPlansUIManager.getInstance().presentOrPushFragment(fragment, true, getActivity());
    }



    /**
     * Takes the queued image list as its single parameter, downloads each image in turn, and
     * returns the same list to onPostExecute.
     */
    private class DownloadExerciseImages extends AsyncTask<ArrayList<ExercisePackage>, Integer, ArrayList<ExercisePackage>> {
        int total = 0;


        @Override
        protected ArrayList<ExercisePackage> doInBackground(ArrayList<ExercisePackage>... arrayLists) {
            ArrayList<ExercisePackage> map = arrayLists[0];
            total = map.size();
            int current = 0;
            for (ExercisePackage exercisePackage : map) {
                current++;
                try {
                    android.util.Log.e(LOG_TAG, "Loading item!" + exercisePackage.url);
                    // A Picasso instance with TellalioDownloader is built for each image. get()
                    // blocks, which is acceptable on this background thread.
                    Context context = getActivity();
                    // Once the fragment has no activity the loop stops, leaving the remaining
                    // images undownloaded; the list is still returned.
                    if (context == null) {
                        break;
                    }
                    Picasso.Builder builder = new Picasso.Builder(context);
                    builder.downloader(new TellalioDownloader(context));
                    Picasso picasso = builder.build();

                    Bitmap loadedImg = picasso.load(exercisePackage.url).get();

                    // Only a decoded bitmap is written, to the storage path built from the
                    // package's file name; an IOException is logged and the loop moves on to the
                    // next image.
                    if (loadedImg != null) {
                        WorkoutPlanCache.saveToCache(loadedImg, TPprogramsExercisesImagesStorage.getStoragePath(exercisePackage.fileName));
                    }
                } catch (IOException e) {
                    Log.w(LOG_TAG, "Exception while load image: ", e);
                }
                // Percentage of packages processed so far, truncated: after 2 of 3 packages,
                // 2/3*100 = 66.67 gives 66.
                int progress = (int) (((float) current / (float) map.size()) * 100);
                publishProgress(progress);
            }
            return map;
        }

        /**
         * Shows a non-cancelable loading dialog unless one already exists; nothing is shown if the
         * fragment is detached or the activity is finishing.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (!ContextUtils.isAttachedToNotFinishing(PlanFreePlanFragment.this)) {
                return;
            }
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage(PlanFreePlanFragment.this.getString(com.tellalio.android.argus.core.R.string.loading));
                progressDialog.show();
                progressDialog.setCancelable(false);
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            clearDialog();
        }

        @Override
        protected void onPostExecute(ArrayList<ExercisePackage> exercisePackages) {

            if (!ContextUtils.isAttachedToNotFinishing(PlanFreePlanFragment.this)) {
                return;
            }
            try {
                clearDialog();
                refreshPager();
            } catch (IllegalStateException e) {
                Log.e(LOG_TAG, "IllegalStateException inside onPostExecute:  ", e);
            }
        }

    }

    /**
     * Pairs the cache file name of a program image with the URL it is downloaded from.
     */
    private class ExercisePackage {
        public String fileName;

        public String url;

        public ExercisePackage(String fileName, String url) {
            this.fileName = fileName;
            this.url = url;
        }
    }

    /**
     * Creates one PlanLoadPagerFragment per program, passing its position and program; the page
     * count is read from dataProgramList each time it is asked for.
     */
    private class ProgramImageAdapter extends FragmentPagerAdapter {

        public ProgramImageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return PlanLoadPagerFragment.newInstance(position, dataProgramList.get(position));
        }

        @Override
        public int getCount() {
            return dataProgramList.size();
        }

    }
}
