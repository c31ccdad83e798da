/*
 * Shows a user's body-weight check-ins: a sticky header with average, high and low weight
 * statistics held in a child fragment, and a list of recorded weights below it. onCreate binds to
 * the check-ins sync service. Once it connects, asynchronous queries for the "weight" type return
 * a cursor, and the result listener swaps that cursor into the list adapter and shows or hides the
 * empty-state message. Each user profile emitted while resumed rebuilds the statistics header with
 * the profile's units and reloads the list. Time-span filtering from the statistics fragment
 * becomes a date-bounded re-query through the same listener. The service reference, cursor,
 * adapter and guard flags are fields shared by lifecycle callbacks, service callbacks, the query
 * listener and the data set observer.
 */
package com.tellalio.android.argus.bodyweight;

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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.api.model.PremiumStatus;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.authentication.PremiumStatusHandler;
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl;
import com.tellalio.android.argus.check_ins.CheckInsCursor;
import com.tellalio.android.argus.check_ins.CheckinDetailActivity;
import com.tellalio.android.argus.check_ins.adapters.CheckInsCursorListAdapter;
import com.tellalio.android.argus.check_ins.details.CompletionBodyWeightActivity;
import com.tellalio.android.argus.check_ins.sync.CheckInsSyncService;
import com.tellalio.android.argus.check_ins.sync.CheckInsSyncServiceBinder;
import com.tellalio.android.argus.check_ins.timeline.formatters.WeightFormatter;
import com.tellalio.android.argus.db.StatisticMethod;
import com.tellalio.android.argus.db.StatisticType;
import com.tellalio.android.argus.insights.CheckInListViewBinder;
import com.tellalio.android.argus.insights.IHRInsightsStatisticsFragment;
import com.tellalio.android.argus.insights.InsightsStatistic;
import com.tellalio.android.argus.insights.TimeSpanFilteringListener;
import com.tellalio.android.argus.main_menu.MaterialDesignIconMap;
import com.tellalio.android.argus.main_menu.TimeSpanChangeListenerFactory;
import com.tellalio.android.argus.utils.AppContextProvider;
import com.tellalio.android.argus.utils.CommonTags;
import com.tellalio.android.argus.utils.KeyboardUtils;
import com.tellalio.android.argus.utils.Log;
import com.tellalio.android.argus.utils.LooperAwareObservable;
import com.tellalio.android.argus.utils.TextUtils;
import com.tellalio.android.argus.utils.TintDrawableHelper;
import com.tellalio.android.argus.utils.datetime.DateUtils;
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
import java.util.TimeZone;

/**
 * Acts as the premium watcher through update, as the statistics fragment's span-range listener by
 * delegating to a factory-built listener, and as its filtering listener through filterData.
 */
public class WeightFragment extends DisposableFragment implements OnTimeSpanRangeChangedListener, PremiumStatusHandler.PremiumWatcher, TimeSpanFilteringListener {
    /**
     * The statistics child fragment is looked up under this tag, so an existing instance is reused
     * rather than created again when the header is rebuilt.
     */
    private static final String FRAGMENT_TAG_STATISTICS = "Statistics";
    private static final String LOG_TAG = "WeightFragment";

    private CheckInListViewBinder mCheckInListViewBinder;
    private ServiceConnection mServiceConnection;
    private CheckInsSyncService mSyncService;
    private UserProfile userProfile;
    /**
     * A single click-listener source shared by every list row, created with the fragment so it
     * already exists when the adapter inflates its first row.
     */
    OnClickView clickView= new OnClickView();

    private ListView mInsightsListView;


    private ArrayList<InsightsStatistic> mInsightsStatistics;


    /**
     * The cursor currently shown. It is replaced by each non-null query result and closed in
     * onDestroy.
     */
    private CheckInsCursor mCursor;
    private CheckInsCursorListAdapter mCursorAdapter;
    private CheckInsSyncService.OnQueryResultsListener<CheckInsCursor> mOnQueryResultsListener;
    private Context applicationContext;
    private RelativeLayout emptyTextMessage;
    private OnTimeSpanRangeChangedListener mTimeSpanRangeChangedListener;
    /**
     * Builds the fragment with an empty argument bundle, so no state comes in through arguments.
     */
    public static Fragment newInstance() {
        Bundle args = new Bundle();
        WeightFragment fragment = new WeightFragment();
        fragment.setArguments(args);
        return fragment;
    }
    private View fragmentView;

    /**
     * Set only while the query listener swaps in a new cursor, so the data set observer does not
     * answer that self-caused change with another query and loop.
     */
    private boolean mIgnoreOnDataSetChanged = false;
    private boolean mLoadNewest = false;
    private boolean mRefreshInProgress = true;
    private boolean isPremium = false;
    /**
     * Stays false for one second after each profile emission. During that window
     * shouldChangeTimeSpanRangeController refuses every range change.
     */
    private boolean isLoaded=false;
    /**
     * Becomes true once the adapter has shown at least one row and is reset only on the next
     * profile emission, so a later filtered query that returns zero rows does not bring back the
     * empty message.
     */
    private boolean measurementTaken = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_weight_insight,container,false);
        fragmentView = rootView;
        Context context = rootView.getContext();

        // The binder creates and renders the rows, so it must exist before the adapter's getView
        // runs.
        mCheckInListViewBinder = new WeightCheckInListViewBinder();

        mInsightsListView = (ListView) fragmentView.findViewById(com.tellalio.android.argus.R.id.list_view_insights);
        mInsightsListView.setHeaderDividersEnabled(true);



        // The list's default divider is replaced only when the binder supplies a drawable.
        Drawable seperator = mCheckInListViewBinder.createSeparatorDrawable(context);
        if (seperator != null) {
            mInsightsListView.setDivider(seperator);
            mInsightsListView.setDividerHeight(1);
        }
        
        // An adapter that survived an earlier view is reused, which keeps its loaded cursor. On
        // first creation mCursor may still be null until a query result arrives.
        CheckInsCursorListAdapter adapter = mCursorAdapter;
        if (adapter == null) {
            adapter = createCheckInsAdapter(getActivity(), mCursor);
        }

        mCursorAdapter = adapter;

        // Binding is asynchronous, so mSyncService may still be null here. onServiceConnected sets
        // the loader again once the service is available.
        mCursorAdapter.setCheckInsFragmentsLoader(mSyncService);

        mInsightsListView.setAdapter(mCursorAdapter);

        this.emptyTextMessage = (RelativeLayout) fragmentView.findViewById(R.id.emptyMessage);

        // Hidden until a query result decides whether the list is empty.
        emptyTextMessage.setVisibility(View.GONE);

        // The footer is inflated with no parent and added disabled and not clickable, so the list
        // does not treat it as a selectable row.
        final View footerView = inflater.inflate(R.layout.footer_food_diary, null, false);
        final LinearLayout footerViewGroup = (LinearLayout) footerView.findViewById(R.id.footerView);

        footerView.setClickable(false);
        footerView.setEnabled(false);

        footerViewGroup.setOnClickListener(view -> footerView.isEnabled());

        mInsightsListView.addFooterView(footerView);

        View mHeader = fragmentView.findViewById(R.id.headerView);
        CenteredCustomFontView backImg = (CenteredCustomFontView)fragmentView.findViewById(R.id.toolbar_back_arrow);
        backImg.setText(MaterialDesignIconMap.getInstance().get("arrow_left"));
        if(backImg !=null) {
            // Hides the soft keyboard before finishing the hosting activity.
            backImg.setOnClickListener(view -> {
                KeyboardUtils.hideKeyboard(getActivity());
                getActivity().finish();
            });
        }
        Button btnRecord = (Button) fragmentView.findViewById(R.id.btnRecord);
        if(btnRecord!=null) {
            // Starts the weight entry screen to create a new check-in of the same type constant
            // that the list queries use.
            btnRecord.setOnClickListener(view -> CompletionBodyWeightActivity.startAndCreateCheckIn(WeightFragment.PARAM_CHECK_IN_TYPE, null));
        }

        // Pins the header over the list and lets it collapse to a 77 dp minimum as the list
        // scrolls. The animator fades the statistics and moves the record button, and touches
        // behind the header are not passed through.
        StikkyHeaderBuilder.stickTo(mInsightsListView)
                .setHeader(mHeader)
                .minHeightHeader(Utils.getInstance(getActivity()).dp2px(77))
                .animator(mMaterialLikeAnimator)
                .allowTouchBehindHeader(false)
                .build();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding, unbinding and rebinding all go through this one stored application context,
        // because a service must be unbound on the same context that bound it.
        applicationContext = AppContextProvider.getContext();
        // Both objects are created before bindService because onServiceConnected reads the
        // connection field and the query listener.
        mOnQueryResultsListener = new OnQueryResultsListenerImplementation();
        mServiceConnection = new ServiceConnectionImplementation();
        Intent intent = new Intent(applicationContext, CheckInsSyncService.class);
        // The service is bound through the application context and unbound in onDestroy.
        // BIND_AUTO_CREATE starts the service if it is not running.
        applicationContext.bindService(
                intent,
                mServiceConnection,
                Context.BIND_AUTO_CREATE
                        | Context.BIND_ABOVE_CLIENT
                        | Context.BIND_IMPORTANT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the connection after unbinding also tells the connection callbacks that the
        // fragment is gone.
        if (mServiceConnection != null) {
            applicationContext.unbindService(mServiceConnection);
            mServiceConnection = null;
        }
        if (mCursor != null) {
            mCursor.close();
        }
    }

    @Override
    public void update(LooperAwareObservable<PremiumStatus> observable, com.tellalio.android.argus.api.model.PremiumStatus value) {
        // A null status leaves isPremium as it was, but the range listener is rebuilt in either
        // case.
        if (value != null) {
            isPremium = PremiumStatus.isPremium(value);
        }
        setTimeSpanRangeChangedListener();
    }

    /**
     * Builds the span-range listener through the factory using the fragment's resources, so it
     * needs an attached fragment. It is rebuilt on every premium update and every profile
     * emission.
     */
    private void setTimeSpanRangeChangedListener()
    {
        mTimeSpanRangeChangedListener =
                TimeSpanChangeListenerFactory.promptingUpgradeTo(
                        "com.skyhealth.fitnessbuddyandroidfree")
                        .create(getResources());
    }

    @Override
    public void onPause() {
        // Removed here and re-added in onResume, so premium updates arrive only while the fragment
        // is resumed.
        PremiumStatusHandler.removePremiumObserver(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        PremiumStatusHandler.addPremiumObserver(this);

        // The subscription is disposed on detach. Each emitted profile resets both flags, rebuilds
        // the listener and the statistics header with the profile's units, reloads the list, and
        // opens range changes again after 1000 ms.
        disposeOnDetach(TestProfileRepositoryImpl.INSTANCE.getUser().subscribe(value -> {
            userProfile = value;
            measurementTaken = false;
            isLoaded = false;
            this.setTimeSpanRangeChangedListener();
            addInsights();
            onRefresh();
            new Handler().postDelayed(()->isLoaded = true,1000);

        }));


    }

    /**
     * Returns early before a view exists. userProfile is read without a null check, and the only
     * caller here assigns it just before calling. Each call builds a fresh statistics list and
     * adds two more frames to the header container.
     */
    void addInsights()  {
        View rootView = fragmentView;
        if (rootView == null) {
            return;
        }
        WeightFormatter weightFormatter = new WeightFormatter();
        weightFormatter.setUnitsType(userProfile.getUnitsOrDefault());
        mInsightsStatistics = new ArrayList<>();
        // Each statistic applies its method (average, maximum or minimum) to the "value" column
        // and formats the result with the same unit-aware weight formatter.
        InsightsStatistic heartRateInsightsStatisticAverage = new InsightsStatistic(getString(R.string.insights_title_average_weight), StatisticMethod.AVERAGE, StatisticType.VALUE, "value", weightFormatter);
        mInsightsStatistics.add(heartRateInsightsStatisticAverage);
        mInsightsStatistics.add(new InsightsStatistic(getString(R.string.insights_title_high_weight), StatisticMethod.MAX, StatisticType.VALUE, "value", weightFormatter));
        mInsightsStatistics.add(new InsightsStatistic(getString(R.string.insights_title_low_weight), StatisticMethod.MIN, StatisticType.VALUE, "value", weightFormatter));
        LinearLayout headerInsightContainer = (LinearLayout) rootView.findViewById(R.id.header_insight_container);
        addInsightStatistics(headerInsightContainer, getActivity());
    }


    /**
     * Reloads every weight check-in with no date bounds. This does nothing until the service
     * connects, and the connect callback runs its own first query when no cursor exists.
     */
    public void onRefresh() {


        Log.d(LOG_TAG, "onRefresh()");

        final CheckInsSyncService syncService = mSyncService;
        if (syncService != null) {
            syncService.queryCheckInsByTypeAsynchronously(PARAM_CHECK_IN_TYPE, null, mOnQueryResultsListener);
        }
    }


    /**
     * Until isLoaded turns true, every range change is refused without asking the premium-aware
     * listener.
     */
    public boolean shouldChangeTimeSpanRangeController(Activity activity, IHRInsightsStatisticsFragment fragment, TimeSpanRangeController rangeController) {
        if(isLoaded)
            return mTimeSpanRangeChangedListener.shouldChangeTimeSpanRangeController(activity, fragment, rangeController);
        else
            return false;
    }



    /**
     * Delegates without a null check, so setTimeSpanRangeChangedListener must have run first, as
     * it does on each premium update and each profile emission.
     */
    public void onChangeTimeSpanRangeController(Activity activity, IHRInsightsStatisticsFragment fragment, TimeSpanRangeController rangeController) {
        mTimeSpanRangeChangedListener.onChangeTimeSpanRangeController(activity, fragment, rangeController);
    }



    /**
     * Skipped while the listener has not been built yet.
     */
    public void setupTimeSpanRangeViewForController(Activity activity, IHRInsightsStatisticsFragment fragment, TimeSpanRangeController rangeController, Checkable view) {
        if (mTimeSpanRangeChangedListener != null) {
            mTimeSpanRangeChangedListener.setupTimeSpanRangeViewForController(activity, fragment, rangeController, view);
        }
    }

    /**
     * Drives the collapsing header: the statistics container fades while the header shrinks, and
     * on each scroll the record button's bottom margin is recomputed.
     */
    private HeaderStikkyAnimator mMaterialLikeAnimator = new HeaderStikkyAnimator() {

        @Override
        public AnimatorBuilder getAnimatorBuilder() {
            // Fades the statistics container toward alpha 0 as the header collapses.
            return AnimatorBuilder.create()
                    .applyFade(getHeader().findViewById(R.id.header_insight_container), 0f);
        }

        @Override
        protected void onAnimatorReady() {
            super.onAnimatorReady();

        }

        @Override
        public void onScroll(int scrollY) {
            super.onScroll(scrollY);
            // The record button is looked up in the header on each scroll, and only its bottom
            // margin changes, so the other margins are copied back unchanged.
            Button r= (Button)getHeader().findViewById(R.id.btnRecord);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)r.getLayoutParams();
            int left = layoutParams.leftMargin;
            int top = layoutParams.topMargin;
            int right = layoutParams.rightMargin;
            // Bottom margin is max(40 dp + scrollY / 2, 2 dp). At density 1: scrollY 0 gives 40
            // px, scrollY -60 gives 40 - 30 = 10 px, and scrollY -100 gives -10, which is clamped
            // to 2 px. Integer division truncates, so -75 / 2 adds -37.
            layoutParams.setMargins(left, top, right, Math.max(Utils.getInstance(getActivity()).dp2px(40) + (scrollY / 2), Utils.getInstance(getActivity()).dp2px(2)));
            r.setLayoutParams(layoutParams);
        }

    };

    /**
     * The check-in type key shared by every list query, the statistics fragment and the record
     * button.
     */
    private static final String PARAM_CHECK_IN_TYPE = "weight";


    /**
     * Row factory and renderer for the list: it inflates the shared insights row layout and fills
     * it with the formatted weight, timestamp and note indicator.
     */
    private class WeightCheckInListViewBinder extends CheckInListViewBinder {

        /**
         * Caches a row's subviews once per inflated row, so a recycled row skips findViewById.
         */
        private class WeightViewHolder extends CheckInViewHolder {

            public final TextView titleTextView;
            public final TextView subtitleTextView;
            public final TextView descriptionTextView;
            public final ImageView noteCheckable;
            public final ImageButton goToUriImageButton;
            public final View space;
            public final View sleeptimeIcons;

            public WeightViewHolder(View rootView) {
                super(rootView);
                titleTextView = (TextView) rootView.findViewById(R.id.text_view_title);
                subtitleTextView = (TextView) rootView.findViewById(R.id.text_view_subtitle);
                descriptionTextView = (TextView) rootView.findViewById(R.id.text_view_description);
                noteCheckable = (ImageView) rootView.findViewById(R.id.checkable_note);
                goToUriImageButton = (ImageButton) rootView.findViewById(R.id.img_go_to);
                space=rootView.findViewById(R.id.space);
                sleeptimeIcons=rootView.findViewById(R.id.sleeptime_icons_container);
            }
        }

        @Override
        public CharSequence getUnsyncedItemsText(Context context, int numUnsyncedItems) {
            // The count both picks the plural form and fills the format argument, so 3 unsynced
            // items selects the "other" form with 3 in the text.
            return context.getResources().getQuantityString(R.plurals.unsynced_items_instant_heart_rate, numUnsyncedItems, numUnsyncedItems);
        }

        @Override
        public WeightViewHolder createView(LayoutInflater inflater, ViewGroup parent) {
            // Must run before mTintDrawableHelper is read below.
            ensureFieldsAreInitialized(inflater.getContext());

            View rootView = inflater.inflate(R.layout.insights_list_item, parent, false);




            WeightViewHolder viewHolder = new WeightViewHolder(rootView);
            int drawableColor = mTintDrawableHelper.getControlNormalColor();
            int rippleColor = ContextCompat.getColor(inflater.getContext(), android.R.color.black);
            int rippledimgresource = R.drawable.button_go_to_mtrl_am_alpha;

            // The go-to button gets a tinted drawable that uses the normal control color for both
            // color arguments and a black ripple.
            Drawable rippleDrawable = mTintDrawableHelper.getControlDrawable(drawableColor, drawableColor, rippleColor, rippledimgresource);
            viewHolder.goToUriImageButton.setImageDrawable(rippleDrawable);

            // Sleep-time icons are hidden in every weight row.
            viewHolder.sleeptimeIcons.setVisibility(View.GONE);

            return viewHolder;
        }

        @Override
        public void renderView(ICheckIn checkIn, CheckInViewHolder _holder) {
            // A new formatter is built for each row. One-decimal precision and the user's units
            // are applied only when a profile is loaded; otherwise the formatter keeps its
            // defaults.
            WeightFormatter heartRateFormatter = new WeightFormatter();
            if (userProfile != null) {
            heartRateFormatter.setPreciseFormat(true, 1);
            heartRateFormatter.setUnitsType(userProfile.getUnitsOrDefault()); }
            else{
                Log.d("User Profile is null!!" );
            }
            WeightViewHolder holder = (WeightViewHolder) _holder;

            Context context = holder.rootView.getContext();

            ensureFieldsAreInitialized(context);

            // A null check-in blanks the three text fields so a recycled row shows no stale
            // values. The note icon is left as it was.
            if (checkIn == null) {
                holder.titleTextView.setText(null);
                holder.subtitleTextView.setText(null);
                holder.descriptionTextView.setText(null);
                return;
            }

            // The two date formats are shared across rows, so their time zone is reset to each
            // check-in's zone before its timestamp is formatted.
            TimeZone timeZone = DateUtils.establishTimeZone(checkIn);
            mCurrentYearDateFormat.setTimeZone(timeZone);
            mOtherYearDateFormat.setTimeZone(timeZone);


            long timestamp = checkIn.getTimeStamp();

            holder.titleTextView.setText(heartRateFormatter.format(checkIn.getValue()));
            String description = getFormattedTimestamp(timestamp);

            holder.descriptionTextView.setText(description);

             /*set note correctly*/


            if (!TextUtils.isEmpty(checkIn.getNote())) {
                // Both branches set the icon, which resets a recycled row that previously showed
                // the other state.
                holder.noteCheckable.setBackgroundResource(R.drawable.icon_note_on);
            } else {
                holder.noteCheckable.setBackgroundResource(com.tellalio.android.argus.core.R.drawable.icon_note_off);
            }
            TintDrawableHelper mTintDrawableHelper = new TintDrawableHelper(getActivity());
            // The spacer is hidden in every weight row.
            holder.space.setVisibility(View.GONE);
        }

        /**
         * These three resource ids describe the empty state: its message, layout and image.
         */
        @Override
        protected int getEmptyViewMessageId() {
            return R.string.message_empty_insights_heartrate;
        }

        @Override
        protected int getEmptyViewLayoutId() {
            return R.layout.clean_slate_insights;
        }

        @Override
        protected int getEmptyViewDrawableId() {
            return R.drawable.heartrate_measurement_mockup;
        }

    }

    /**
     * Adds two full-width frames to the header container and places the statistics fragment in the
     * one with the list_view_header id. A new fragment gets this fragment as its span-range
     * listener only when created. An instance found by tag keeps the listener it was given at
     * creation.
     */
    private void addInsightStatistics(LinearLayout headerInsightContainer, Context context) {
        FrameLayout listHeader = new FrameLayout(context);
        listHeader.setId(R.id.list_view_header);
        int width = LinearLayout.LayoutParams.MATCH_PARENT;
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;
        listHeader.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        headerInsightContainer.addView(listHeader);

        FrameLayout listHeaderBlog = new FrameLayout(context);
        listHeaderBlog.setId(R.id.list_view_header_blog);
        listHeaderBlog.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        headerInsightContainer.addView(listHeaderBlog);

        Fragment fragment = getChildFragmentManager().findFragmentByTag(FRAGMENT_TAG_STATISTICS);
        if (fragment == null) {
            fragment = IHRInsightsStatisticsFragment.newInstance(PARAM_CHECK_IN_TYPE, null, mInsightsStatistics);
            IHRInsightsStatisticsFragment statisticsFragment = (IHRInsightsStatisticsFragment) fragment;
            statisticsFragment.setOnInsightStatisticsFragmentSpanRangeControllerChangeListener(this);

        }

        // Replacing under the same tag lets the next call's lookup find this instance.
        replaceFragment(fragment, com.tellalio.android.argus.R.id.list_view_header, FRAGMENT_TAG_STATISTICS);
    }

    private void replaceFragment(Fragment fragment, int containerViewId, String tag) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(containerViewId, fragment, tag);
        // commitAllowingStateLoss lets the transaction commit even after the state has been saved,
        // for example when a profile arrives late, instead of throwing. Such a transaction can be
        // lost if the state is restored.
        transaction.commitAllowingStateLoss();
    }
    /**
     * Keeps mSyncService and the adapter's loader in step with the binding, and starts the first
     * load once the service is available.
     */
    private class ServiceConnectionImplementation implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(LOG_TAG, "ServiceConnection.onServiceConnected(ComponentName, IBinder)");

            // The connection field is cleared in onDestroy, so a connect that arrives after
            // the fragment is destroyed stores nothing and starts no query.
            if (mServiceConnection != null) {
                // The cast requires the service to return CheckInsSyncServiceBinder, which is how
                // the running service instance is reached.
                CheckInsSyncServiceBinder binder = (CheckInsSyncServiceBinder) service;

                CheckInsSyncService syncService = binder.getService();

                mSyncService = syncService;

                if (mCursorAdapter != null) {
                    mCursorAdapter.setCheckInsFragmentsLoader(binder.getService());
                }

                // The first load runs only when no cursor exists yet. A reconnect with an existing
                // cursor does not reload unless mLoadNewest is set.
                if (mCursor == null) {
                    runAsyncQuery(null, null);
                }

                CheckInsSyncService.OnQueryResultsListener<CheckInsCursor> onQueryResultsListener = mOnQueryResultsListener;

                // The flag is cleared before refreshing, so one request triggers exactly one
                // refresh.
                if (mLoadNewest && syncService != null && onQueryResultsListener != null) {
                    mLoadNewest = false;

                    onRefresh();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(LOG_TAG, "ServiceConnection.onServiceDisconnected(ComponentName)");

            // With the reference cleared, onRefresh and runAsyncQuery become no-ops until the
            // service reconnects, and the adapter's loader is cleared with it.
            mSyncService = null;

            if (mCursorAdapter != null) {
                mCursorAdapter.setCheckInsFragmentsLoader(null);
            }

            // Rebinding happens only while the connection is still held. After onDestroy it
            // stays unbound.
            if (mServiceConnection != null) {
                Intent intent = new Intent(applicationContext, CheckInsSyncService.class);
                applicationContext.bindService(
                        intent,
                        mServiceConnection,
                        Context.BIND_AUTO_CREATE
                                | Context.BIND_ABOVE_CLIENT
                                | Context.BIND_IMPORTANT);
            }
        }
    }

    /**
     * Takes each query result. A null cursor is retried up to three times, and any non-null result
     * resets the count. With four nulls in a row, the count goes 1, 2, 3, then the fourth null
     * stops retrying.
     */
    private class OnQueryResultsListenerImplementation implements CheckInsSyncService.OnQueryResultsListener<CheckInsCursor> {
        private int mRetryCount = 0;
        @Override
        public void onQueryResults(CheckInsCursor cursor) {


            Log.d(LOG_TAG, "On Query Results");
            if (cursor == null) {
                int retryCount = this.mRetryCount;

                if (retryCount < 3) {
                    runAsyncQuery(null, null);
                    mRetryCount = retryCount + 1;
                }
            } else {
                mRetryCount = 0;



                mCursor = cursor;
                if (mCursorAdapter != null) {
                    // The guard spans only the cursor swap, so observer callbacks fired by
                    // changeCursor start no new query.
                    mIgnoreOnDataSetChanged = true;
                    mCursorAdapter.changeCursor(mCursor);
                    mIgnoreOnDataSetChanged = false;

                } else if (mInsightsListView != null) {
                    Context context = mInsightsListView.getContext();
                    mCursorAdapter = createCheckInsAdapter(context, mCursor);
                } else if (mCursor != null) {
                    if (!mCursor.isClosed()) {
                        mCursor.close();
                    }
                    mCursor = null;
                }

                // Any result with rows marks a measurement as taken until the next profile
                // emission.
                if(mCursorAdapter!=null && mCursorAdapter.getCount()>0)
                    measurementTaken = true;

                if (mCursor != null) {
                    // The empty message appears only when this result has zero rows and none was
                    // seen since the profile loaded. Header dividers are turned off together with
                    // it so the message is not framed by a divider.
                    if (mCursor.getCount() == 0 && !measurementTaken) {
                        emptyTextMessage.setVisibility(View.VISIBLE);
                        mInsightsListView.setHeaderDividersEnabled(false);

                    }
                    else {
                        emptyTextMessage.setVisibility(View.GONE);
                        mInsightsListView.setHeaderDividersEnabled(true);
                    }
                }
                if (mRefreshInProgress) {


                    return;
                }
            }
        }
    };

    /**
     * filterData passes the range's end timestamp as queryDate and its start as fromDate, while
     * the other callers pass null for both. Nothing happens while the service or the listener is
     * missing.
     */
    private void runAsyncQuery(Long queryDate, Long fromDate) {
        CheckInsSyncService syncService = mSyncService;
        CheckInsSyncService.OnQueryResultsListener<CheckInsCursor> onQueryResultsListener = mOnQueryResultsListener;

        if (syncService != null && onQueryResultsListener != null) {
            Log.d(LOG_TAG, "runAsyncQuery() executed");
            syncService.queryCheckInsByTypeAsynchronously(PARAM_CHECK_IN_TYPE, null, queryDate, fromDate, onQueryResultsListener);
        }
    }

    /**
     * Every adapter built here registers the shared observer, so a change in its data leads to a
     * re-query.
     */
    private CheckInsCursorListAdapter createCheckInsAdapter(Context context, CheckInsCursor cursor) {
        CheckInsCursorListAdapter adapter = new CheckInsCursorAdapter(context, cursor);

        adapter.registerDataSetObserver(mDataSetObserver);

        return adapter;
    }

    /**
     * Answers both data changes and invalidation with a fresh query, but only when the change was
     * not caused by the listener's own cursor swap and both an adapter and a cursor exist.
     */
    private DataSetObserver mDataSetObserver = new DataSetObserver() {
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

        private void reQueryIfPossible() {
            if (!mIgnoreOnDataSetChanged) {
                CheckInsCursorListAdapter cursorAdapter = mCursorAdapter;
                CheckInsCursor cursor = mCursor;

                if (cursorAdapter != null && cursor != null) {
                    runAsyncQuery(null,null);
                }
            }
        }
    };

    /**
     * List adapter that delegates row creation and rendering to mCheckInListViewBinder.
     */
    private class CheckInsCursorAdapter extends CheckInsCursorListAdapter {
        private LayoutInflater mLayoutInflater;

        public CheckInsCursorAdapter(Context context, CheckInsCursor cursor) {
            super(context, cursor);
            mLayoutInflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            CheckInListViewBinder.CheckInViewHolder holder;

            // For a new row the holder is stored as the tag of the row and both buttons, so the
            // shared click listener can recover it from whichever view was tapped.
            if (convertView == null) {
                holder = mCheckInListViewBinder.createView(mLayoutInflater, parent);
                holder.rootView.setTag(holder);
                holder.gobtn.setTag(holder);
                holder.mImageButton.setTag(holder);
                holder.rootView.setOnClickListener(clickView.getOnClick());
                holder.gobtn.setOnClickListener(clickView.getOnClick());
                holder.mImageButton.setOnClickListener(clickView.getOnClick());

            } else {
                holder = (CheckInListViewBinder.CheckInViewHolder) convertView.getTag();
            }

            // Text is cleared and the position updated on every bind, so a recycled row neither
            // keeps old text nor opens the check-in at its former position.
            CommonTags.clearTextFields(holder);

            holder.setPosition(position);

            ICheckIn checkIn = getItem(position);

            mCheckInListViewBinder.renderView(checkIn, holder);

            //bind Tags to view
            holder.tagsView.setVisibility(View.GONE);
            // The tags view is hidden first, and displayTags then sets the tags for this check-in.
            CommonTags.displayTags(holder,checkIn);

            return holder.rootView;
        }
    }
    /**
     * The click listener resolves the holder's current position against the adapter at click time
     * and opens the detail screen for that check-in. Nothing happens when the adapter or the item
     * is missing.
     */
    public class OnClickView{
        public View.OnClickListener getOnClick() {
            return view -> {
                CheckInListViewBinder.CheckInViewHolder holder = (CheckInListViewBinder.CheckInViewHolder)view.getTag();

                CheckInsCursorListAdapter cursorAdapter = mCursorAdapter;

                if (cursorAdapter != null) {
                    ICheckIn item = cursorAdapter.getItem(holder.getPosition());
                    if (item != null) {
                        CheckinDetailActivity.start(item);
                    }
                }


            };
        }

    }
    /**
     * A null input is ignored. The filtered result comes back through the same listener, replacing
     * the displayed cursor.
     */
    @Override
    public void filterData(TimeSpanFilteringInput input) {
        if (input != null) {
            runAsyncQuery(input.getSpanRange() .getToTimestamp(),input.getSpanRange().getFromTimestamp());
        }
    }
}
