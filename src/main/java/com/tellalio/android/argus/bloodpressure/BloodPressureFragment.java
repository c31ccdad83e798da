/*
 * Shows blood pressure check-ins in a list under a sticky header that hosts a child fragment with
 * average statistics. onCreate binds to CheckInsSyncService through the application context. Once
 * the service connects, asynchronous "bloodpressure" queries deliver cursors to
 * OnQueryResultsListenerImplementation, which swaps them into the adapter and shows or hides the
 * empty message. The adapter's DataSetObserver re-runs the query on changes, except while the
 * fragment itself is swapping cursors. Time span choices in the statistics fragment re-query with
 * date bounds, and premium status updates rebuild the time span listener.
 */
package com.tellalio.android.argus.bloodpressure;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.addmulticheckin.AddMultiCheckinActivity;
import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.api.model.PremiumStatus;
import com.tellalio.android.argus.authentication.PremiumStatusHandler;
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl;
import com.tellalio.android.argus.check_ins.CheckInsCursor;
import com.tellalio.android.argus.check_ins.CheckinDetailActivity;
import com.tellalio.android.argus.check_ins.adapters.CheckInsCursorListAdapter;
import com.tellalio.android.argus.check_ins.sync.CheckInsSyncService;
import com.tellalio.android.argus.check_ins.sync.CheckInsSyncServiceBinder;
import com.tellalio.android.argus.check_ins.timeline.formatters.BloodPressureDiastolicFormatter;
import com.tellalio.android.argus.check_ins.timeline.formatters.BloodPressureStatolicFormatter;
import com.tellalio.android.argus.check_ins.timeline.formatters.HeartRateFormatter;
import com.tellalio.android.argus.db.StatisticMethod;
import com.tellalio.android.argus.db.StatisticType;
import com.tellalio.android.argus.insights.CheckInListViewBinder;
import com.tellalio.android.argus.insights.IHRInsightsStatisticsFragment;
import com.tellalio.android.argus.insights.InsightsStatistic;
import com.tellalio.android.argus.insights.TimeSpanFilteringListener;
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap;
import com.tellalio.android.argus.main_menu.TimeSpanChangeListenerFactory;
import com.tellalio.android.argus.utils.AppContextProvider;
import com.tellalio.android.argus.utils.Log;
import com.tellalio.android.argus.utils.LooperAwareObservable;
import com.tellalio.android.argus.utils.framework.DisposableFragment;
import com.tellalio.android.argus.utils.span_range.OnTimeSpanRangeChangedListener;
import com.tellalio.android.argus.utils.span_range.TimeSpanFilteringInput;
import com.tellalio.android.argus.utils.span_range.TimeSpanRangeController;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.instantheartrate.utils.Utils;

import hell.views.Checkable;

import it.carlom.stikkyheader.core.StikkyHeaderBuilder;
import it.carlom.stikkyheader.core.animator.AnimatorBuilder;
import it.carlom.stikkyheader.core.animator.HeaderStikkyAnimator;

import java.util.ArrayList;
import java.util.Objects;

public class BloodPressureFragment extends DisposableFragment implements OnTimeSpanRangeChangedListener, PremiumStatusHandler.PremiumWatcher, TimeSpanFilteringListener {
    private static final String LOG_TAG = "BloodPressureFragment";
    private static final String FRAGMENT_TAG_STATISTICS = "Statistics";
    private BloodPressureCheckInListViewBinder checkInListViewBinder;
    private View fragmentView;
    private CheckInsCursor cursor;
    private CheckInsCursorListAdapter cursorAdapter;
    /**
     * Raised only around changeCursor so that the observer does not treat the fragment's own
     * cursor swap as a data change. Without it, every result would start another query in an
     * endless loop.
     */
    private boolean ignoreOnDataSetChanged;
    private ListView insightsListView;
    private OnTimeSpanRangeChangedListener timeSpanRangeChangedListener;
    private ArrayList<InsightsStatistic> insightsStatistics;
    /**
     * Cleared at the start of each user emission in onResume and set again 1000 ms later. Until
     * then, shouldChangeTimeSpanRangeController refuses every change.
     */
    private boolean isLoaded;
    private CheckInsSyncService.OnQueryResultsListener<CheckInsCursor> onQueryResultsListener;
    private CheckInsSyncService syncService;
    private ServiceConnection serviceConnection;
    /**
     * When true at connection time, it is cleared and onRefresh runs once, so it acts as a
     * one-shot request.
     */
    private boolean loadNewest;
    private RelativeLayout emptyTextMessage;
    /**
     * Latches true once the adapter reports any rows and is reset on each user emission in
     * onResume. While it is true, the empty message stays hidden even if a later, filtered cursor
     * has no rows.
     */
    private boolean measurementTaken;

    /**
     * Renders rows through checkInListViewBinder instead of the base adapter's own views. It keeps
     * the view holder as the row's tag so recycled rows skip inflation.
     */
    private class CheckInsCursorAdapter extends CheckInsCursorListAdapter {
        private final LayoutInflater layoutInflater;

        public CheckInsCursorAdapter(Context context, CheckInsCursor cursor) {
            super(context, cursor);
            this.layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CheckInListViewBinder.CheckInViewHolder viewHolder;
            // A fresh row gets its holder stored as the tag, so a later convertView can return it.
            // The shared click listener is attached only once per created row.
            if (convertView == null) {
                viewHolder = checkInListViewBinder.createView(layoutInflater, parent);
                viewHolder.rootView.setTag(viewHolder);
                viewHolder.rootView.setOnClickListener(onItemClickListener);
            } else {
                viewHolder = (CheckInListViewBinder.CheckInViewHolder) convertView.getTag();
            }
            // Set on every bind because a recycled row moves to a new position. The click listener
            // reads this value to find which check-in was tapped.
            viewHolder.setPosition(position);

            ICheckIn checkIn = getItem(position);
            checkInListViewBinder.renderView(checkIn, viewHolder);
            return viewHolder.rootView;
        }

        /**
         * Resolves the tapped check-in through the fragment's current adapter rather than the
         * row's own adapter, so it follows cursor swaps. Nothing happens if there is no adapter or
         * the item is null.
         */
        private final View.OnClickListener onItemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckInListViewBinder.CheckInViewHolder viewHolder = (CheckInListViewBinder.CheckInViewHolder) view.getTag();
                if(cursorAdapter != null) {
                    ICheckIn checkIn = cursorAdapter.getItem(viewHolder.getPosition());
                    if(checkIn != null) {
                        CheckinDetailActivity.start(checkIn);
                    }
                }
            }
        };
    }

    /**
     * Fades the span selector group to alpha 0 as the header collapses. If the header lacks that
     * group, an empty builder is returned and nothing animates.
     */
    private final HeaderStikkyAnimator materialLikeAnimator = new HeaderStikkyAnimator() {
        @Override
        public AnimatorBuilder getAnimatorBuilder() {
            View view = getHeader().findViewById(R.id.checkables_group_insights_statistic_spans);
            if (view != null) {
                return AnimatorBuilder.create().applyFade(view, 0f);
            } else {
                return AnimatorBuilder.create();
            }
        }

        @Override
        protected void onAnimatorReady() {
            super.onAnimatorReady();
        }

        @Override
        public void onScroll(int scrollY) {
            super.onScroll(scrollY);
        }
    };

    /**
     * One connection object is built per binding, in onCreate or when the view is recreated, and
     * stored in serviceConnection; its callbacks
     * check that field to know whether the fragment is still bound.
     */
    private ServiceConnection buildServiceConnection() {
        return new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Log.d(LOG_TAG, "ServiceConnection.onServiceConnected(ComponentName, IBinder)");
                // A null field means onDestroyView has already unbound, so a late callback is
                // ignored and leaves the fragment's state untouched.
                if (serviceConnection != null) {
                    CheckInsSyncServiceBinder checkInsSyncServiceBinder = (CheckInsSyncServiceBinder) service;
                    CheckInsSyncService syncService = checkInsSyncServiceBinder.getService();
                    BloodPressureFragment.this.syncService = syncService;
                    if (cursorAdapter != null) {
                        cursorAdapter.setCheckInsFragmentsLoader(checkInsSyncServiceBinder.getService());
                    }
                    // The first connection runs an unbounded query only if no cursor has been
                    // received yet. A reconnect keeps the existing data.
                    if (cursor == null) {
                        runAsyncQuery(null, null);
                    }
                    CheckInsSyncService.OnQueryResultsListener<CheckInsCursor> onQueryResultsListener = BloodPressureFragment.this.onQueryResultsListener;
                    // loadNewest is consumed here: it is cleared before onRefresh, so one
                    // connection triggers at most one extra refresh.
                    if (loadNewest && syncService != null && onQueryResultsListener != null) {
                        loadNewest = false;
                        onRefresh();
                    }
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.d(LOG_TAG, "ServiceConnection.onServiceDisconnected(ComponentName)");
                BloodPressureFragment.this.syncService = null;
                if (cursorAdapter != null) {
                    cursorAdapter.setCheckInsFragmentsLoader(null);
                }
                // While the fragment still wants the service, it rebinds with the same connection
                // object after a disconnect. BIND_AUTO_CREATE lets the system recreate the
                // service.
                if (serviceConnection != null) {
                    applicationContext.bindService(new Intent(applicationContext, CheckInsSyncService.class), serviceConnection, Context.BIND_ABOVE_CLIENT | Context.BIND_IMPORTANT | Context.BIND_AUTO_CREATE);
                }
            }
        };
    }

    private class OnQueryResultsListenerImplementation implements CheckInsSyncService.OnQueryResultsListener<CheckInsCursor> {
        /**
         * Counts consecutive null results. With retries at counts 0, 1 and 2, a fourth null in a
         * row gives up; any non-null cursor resets the count to 0.
         */
        private int retryCount = 0;

        @Override
        public void onQueryResults(final CheckInsCursor cursor) {
            Log.d(LOG_TAG, "On Query Results");
            if (cursor == null) {
                if (retryCount < 3) {
                    runAsyncQuery(null, null);
                    retryCount++;
                }
                return;
            }

            retryCount = 0;

            BloodPressureFragment.this.cursor = cursor;

            // There are three cases. If an adapter exists, the cursor is swapped in. If only the
            // list exists, a new adapter is built around the cursor. If neither exists, nothing
            // can display it, so the cursor is closed and dropped.
            if (cursorAdapter != null) {
                ignoreOnDataSetChanged = true;
                cursorAdapter.changeCursor(BloodPressureFragment.this.cursor);
                ignoreOnDataSetChanged = false;
            } else if (insightsListView != null) {
                cursorAdapter = createCheckInsAdapter(insightsListView.getContext(), BloodPressureFragment.this.cursor);
            } else {
                if (!BloodPressureFragment.this.cursor.isClosed()) {
                    BloodPressureFragment.this.cursor.close();
                }
                BloodPressureFragment.this.cursor = null;
            }

            // The count check runs after the swap, so it reflects the new cursor.
            if (cursorAdapter != null && cursorAdapter.getCount() > 0) {
                measurementTaken = true;
            }
            if (BloodPressureFragment.this.cursor != null) {
                // The empty message appears only when the cursor has no rows and no measurement
                // was seen since the last user emission. Header dividers are turned off while the
                // list is empty.
                if (BloodPressureFragment.this.cursor.getCount() == 0 && !measurementTaken) {
                    emptyTextMessage.setVisibility(View.VISIBLE);
                    insightsListView.setHeaderDividersEnabled(false);
                } else {
                    emptyTextMessage.setVisibility(View.GONE);
                    insightsListView.setHeaderDividersEnabled(true);
                }
            }
        }
    }

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();

            reQueryIfPossible();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();

            reQueryIfPossible();
        }

        // Requires both an adapter and a cursor, so change events that arrive before the first
        // result never start a query.
        private void reQueryIfPossible() {
            if (!ignoreOnDataSetChanged && cursorAdapter != null && cursor != null) {
                runAsyncQuery(null, null);
            }
        }
    };

    /**
     * Assigned in onCreate and used for every bind and unbind. onCreateView therefore depends on
     * onCreate having run first.
     */
    private Context applicationContext;

    /**
     * Arguments are an empty Bundle, so the fragment reads no configuration from them.
     */
    public static Fragment newInstance() {
        Bundle bundle = new Bundle();
        Fragment fragment = new BloodPressureFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On the first creation, onCreate has already bound and this is skipped. After
        // onDestroyView unbinds and clears the field, a recreated view binds again with a fresh
        // connection.
        if (serviceConnection == null) {
            serviceConnection = buildServiceConnection();
            applicationContext.bindService(new Intent(applicationContext, CheckInsSyncService.class), serviceConnection, Context.BIND_ABOVE_CLIENT | Context.BIND_IMPORTANT | Context.BIND_AUTO_CREATE);
        }
        fragmentView = inflater.inflate(R.layout.fragment_bloodpressure_insight, container, false);
        Context context = fragmentView.getContext();
        checkInListViewBinder = new BloodPressureCheckInListViewBinder();
        insightsListView = (ListView) fragmentView.findViewById(R.id.list_view_insights);
        insightsListView.setHeaderDividersEnabled(true);
        Drawable divider = checkInListViewBinder.createSeparatorDrawable(context);
        if (divider != null) {
            insightsListView.setDivider(divider);
            insightsListView.setDividerHeight(1);
        }

        // An existing adapter is reused when the view is recreated, which keeps its cursor and
        // observer registration. Otherwise one is built from the current cursor, which may still
        // be null.
        cursorAdapter = (this.cursorAdapter != null ? this.cursorAdapter : createCheckInsAdapter(getActivity(), cursor));
        // syncService is null until the connection callback runs, and that callback passes the
        // service to the adapter later.
        cursorAdapter.setCheckInsFragmentsLoader(syncService);
        insightsListView.setAdapter(cursorAdapter);
        emptyTextMessage = (RelativeLayout) fragmentView.findViewById(R.id.emptyTextMessage);
        emptyTextMessage.setVisibility(View.GONE);
        // The footer is disabled and not clickable, so taps on it do nothing.
        View previewFooter = inflater.inflate(R.layout.footer_food_diary, null, false);
        previewFooter.setClickable(false);
        previewFooter.setEnabled(false);
        insightsListView.addFooterView(previewFooter);

        View navBar = fragmentView.findViewById(R.id.header_nav_bar);
        // Throws if the fragment is not attached to a context.
        navBar.setBackgroundColor(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.blood_pressure_dark));

        View headerView = fragmentView.findViewById(R.id.headerView);
        CenteredCustomFontView back = fragmentView.findViewById(R.id.toolbar_back_arrow);
        back.setText(MaterialDesignIconMap.getInstance().get("arrow_left"));
        back.setOnClickListener(v -> Objects.requireNonNull(getActivity()).finish());

        Button buttonRecord = fragmentView.findViewById(R.id.btnRecord);
        if(buttonRecord != null) {
            buttonRecord.setOnClickListener(v -> {
                AddMultiCheckinActivity.start(getActivity(), "bloodpressure");
            });
        }
        // The header collapses down to 190 dp, converted to pixels for this device.
        StikkyHeaderBuilder.stickTo(insightsListView)
                .setHeader(headerView)
                .minHeightHeader(Utils.getInstance(getActivity()).dp2px(190))
                .animator(materialLikeAnimator)
                .allowTouchBehindHeader(false)
                .build();
        return fragmentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applicationContext = AppContextProvider.getContext();
        onQueryResultsListener = new OnQueryResultsListenerImplementation();
        serviceConnection = buildServiceConnection();
        applicationContext.bindService(new Intent(applicationContext, CheckInsSyncService.class), serviceConnection, Context.BIND_ABOVE_CLIENT | Context.BIND_IMPORTANT | Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clearing the field after unbinding makes any pending connection callbacks ignore
        // themselves.
        if (serviceConnection != null) {
            applicationContext.unbindService(serviceConnection);
            serviceConnection = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the last cursor is closed here. Earlier cursors are handed to the adapter through
        // changeCursor.
        if (cursor != null) {
            cursor.close();
        }
    }

    @Override
    public void update(LooperAwareObservable<PremiumStatus> observable, PremiumStatus cachedValue) {
        setTimeSpanRangeChangedListener();
    }

    private void setTimeSpanRangeChangedListener() {

        // A new listener is built on each call, using the factory that prompts an upgrade to the
        // given package.
        timeSpanRangeChangedListener = TimeSpanChangeListenerFactory
                .promptingUpgradeTo("com.skyhealth.fitnessbuddyandroidfree").create(getResources());

    }

    @Override
    public void onPause() {
        // The observer is removed here and re-added in onResume, so premium updates arrive only
        // while resumed.
        PremiumStatusHandler.removePremiumObserver(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        PremiumStatusHandler.addPremiumObserver(this);
        // Each user emission resets measurementTaken and isLoaded, rebuilds the time span
        // listener, re-adds the insights header and refreshes. It then marks the fragment loaded
        // after 1000 ms, posted through a Handler on the calling thread's looper. The subscription
        // is disposed on detach.
        disposeOnDetach(TestProfileRepositoryImpl.INSTANCE.getUser().subscribe(user -> {
            measurementTaken = false;
            isLoaded = false;
            super.onResume();
            setTimeSpanRangeChangedListener();
            addInsights();
            onRefresh();
            new Handler().postDelayed(() -> isLoaded = true, 1000);
        }));

        super.onResume();
    }

    void addInsights() {
        // Nothing is built before the view exists. onResume can reach this point, but fragmentView
        // is assigned only in onCreateView.
        if (fragmentView == null) return;

        HeartRateFormatter hrFormatter = new HeartRateFormatter();
        BloodPressureStatolicFormatter statFormatter = new BloodPressureStatolicFormatter();
        BloodPressureDiastolicFormatter diasFormatter = new BloodPressureDiastolicFormatter();
        insightsStatistics = new ArrayList<>();

        // Three averages are defined, for heart rate, systolic and diastolic values. Each is keyed
        // by its data field name and paired with a formatter.
        insightsStatistics.add(new InsightsStatistic("Avg Heart Rate", StatisticMethod.AVERAGE, StatisticType.VALUE, "heartrate", hrFormatter));
        insightsStatistics.add(new InsightsStatistic("Avg Systolic", StatisticMethod.AVERAGE, StatisticType.VALUE, "systolic", statFormatter));
        insightsStatistics.add(new InsightsStatistic("Avg Diastolic", StatisticMethod.AVERAGE, StatisticType.VALUE, "diastolic", diasFormatter));

        LinearLayout headerLinearLayout = (LinearLayout) fragmentView.findViewById(R.id.header_insight_container);

        addInsightStatistics(headerLinearLayout, getActivity());
    }

    /**
     * Queries by type with no date bounds, using a different service overload from runAsyncQuery.
     * It does nothing while the service is unbound.
     */
    public void onRefresh() {
        Log.d(LOG_TAG, "onRefresh()");

        CheckInsSyncService syncService = BloodPressureFragment.this.syncService;
        if (syncService != null) {
            syncService.queryCheckInsByTypeAsynchronously("bloodpressure", null, onQueryResultsListener);
        }
    }

    @Override
    public boolean shouldChangeTimeSpanRangeController(Activity activity, IHRInsightsStatisticsFragment hrInsightsStatisticsFragment, TimeSpanRangeController timeSpanRangeController) {
        // Time span changes are blocked until the 1000 ms delay after a refresh has passed. The
        // delegate is built in onResume before isLoaded becomes true.
        if (!isLoaded) {
            return false;
        }
        return timeSpanRangeChangedListener.shouldChangeTimeSpanRangeController(activity, hrInsightsStatisticsFragment, timeSpanRangeController);
    }

    @Override
    public void onChangeTimeSpanRangeController(Activity activity, IHRInsightsStatisticsFragment hrInsightsStatisticsFragment, TimeSpanRangeController timeSpanRangeController) {

        timeSpanRangeChangedListener.onChangeTimeSpanRangeController(activity, hrInsightsStatisticsFragment, timeSpanRangeController);
    }

    @Override
    public void setupTimeSpanRangeViewForController(Activity activity, IHRInsightsStatisticsFragment hrInsightsStatisticsFragment, TimeSpanRangeController timeSpanRangeController, Checkable chekcable) {
        // Guards against calls that arrive before onResume has built the listener.
        if (timeSpanRangeChangedListener != null) {
            timeSpanRangeChangedListener.setupTimeSpanRangeViewForController(activity, hrInsightsStatisticsFragment, timeSpanRangeController, chekcable);
        }
    }

    /**
     * Each call appends two full-width frame containers to the header. The statistics fragment
     * goes into the first; the second is not filled here. An existing child fragment found by tag
     * is reused, and only a newly created one gets this fragment registered as its span range
     * listener.
     */
    private void addInsightStatistics(LinearLayout headerLinearLayout, Context context) {
        FrameLayout headerFrameLayout = new FrameLayout(context);
        headerFrameLayout.setId(R.id.list_view_header);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        headerFrameLayout.setLayoutParams(layoutParams);

        headerLinearLayout.addView(headerFrameLayout);
        FrameLayout headerBlogFrameLayout = new FrameLayout(context);
        headerBlogFrameLayout.setId(R.id.list_view_header_blog);
        LinearLayout.LayoutParams blogHeaderLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        headerBlogFrameLayout.setLayoutParams(blogHeaderLayoutParams);
        headerLinearLayout.addView(headerBlogFrameLayout);

        Fragment statisticsFragment = getChildFragmentManager().findFragmentByTag(FRAGMENT_TAG_STATISTICS);
        if (statisticsFragment == null) {
            IHRInsightsStatisticsFragment insightsStatisticsFragment = IHRInsightsStatisticsFragment.newInstance("bloodpressure", null, insightsStatistics);
            statisticsFragment = insightsStatisticsFragment;
            insightsStatisticsFragment.setOnInsightStatisticsFragmentSpanRangeControllerChangeListener(this);
        }

        replaceStatisticsFragment(statisticsFragment);
    }

    private void replaceStatisticsFragment(Fragment statisticsFragment) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.list_view_header, statisticsFragment, FRAGMENT_TAG_STATISTICS);
        // Allows the replace to run even after state has been saved, at the cost of the
        // transaction possibly not being restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * The bounds are passed through unchanged. Internal callers pass null for both, and filterData
     * passes the span's timestamps. Nothing happens while the service or listener is missing.
     */
    private void runAsyncQuery(Long maxDate, Long minDate) {
        CheckInsSyncService syncService = this.syncService;
        CheckInsSyncService.OnQueryResultsListener<CheckInsCursor> onQueryResultsListener = this.onQueryResultsListener;
        if (syncService != null && onQueryResultsListener != null) {
            Log.d(LOG_TAG, "runAsyncQuery() executed");
            syncService.queryCheckInsByTypeAsynchronously("bloodpressure", null, maxDate, minDate, onQueryResultsListener);
        }
    }

    private CheckInsCursorListAdapter createCheckInsAdapter(Context context, CheckInsCursor cursor) {
        CheckInsCursorAdapter result = new CheckInsCursorAdapter(context, cursor);
        // Every adapter built here reports changes to dataSetObserver, which drives re-queries.
        result.registerDataSetObserver(dataSetObserver);
        return result;
    }

    @Override
    public void filterData(TimeSpanFilteringInput timeSpanFilteringInput) {
        // The argument order is max then min, so the span's "to" timestamp becomes maxDate and its
        // "from" timestamp becomes minDate. Null input is ignored.
        if (timeSpanFilteringInput != null) {
            runAsyncQuery(timeSpanFilteringInput.getSpanRange().getToTimestamp(), timeSpanFilteringInput.getSpanRange().getFromTimestamp());
        }
    }
}
