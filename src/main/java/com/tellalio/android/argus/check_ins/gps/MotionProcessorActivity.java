/*
 * Hosts a live activity-tracking session: a three-page pager (map, record, splits) laid over an
 * optional map, plus a settings button. The start methods pack the activity definition and sensor
 * flags into intent extras. onCreate reads them back from saved state or extras, falls back to a
 * JSON copy in private shared preferences, and finishes if no definition is found; the same flags
 * are then copied into each page's arguments. When a page reports a start, the state is stashed in
 * preferences and a static running flag set; a stop clears both. Results, stop requests, and lock
 * or centring commands are routed between pages, pager and map.
 */
package com.tellalio.android.argus.check_ins.gps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tellalio.android.argus.MapContainer;
import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.ActivityDefinition;
import com.tellalio.android.argus.api.model.CheckInSocialDataBundle;
import com.tellalio.android.argus.common.ColorUtils;
import com.tellalio.android.argus.databinding.ActivityMotionProcessorBinding;
import com.tellalio.android.argus.main_menu.ArgusIconMap;
import com.tellalio.android.argus.utils.AppContextProvider;
import com.tellalio.android.argus.utils.Log;
import com.tellalio.android.argus.utils.ObjectMapperProvider;
import com.tellalio.android.argus.utils.ToastUtils;
import com.tellalio.android.argus.utils.WindowUtils;
import com.tellalio.android.argus.view.BasicFragmentsViewPagerAdapter;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.SelectedFragmentEventPassingViewPager;
import com.tellalio.matlab.MotionProcessorLocation;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MotionProcessorActivity extends AppCompatActivity implements
        AbstractMotionProcessorFragment.OnMotionProcessorFragmentAction {
    //Integer
    private static final int RECORD_FRAGMENT_ID = 1;
    /**
     * Pager index of the map page; getFragmentsDefinitions adds the map first, and the page
     * listener compares against this value. The record page sits at index 1, the value
     * RECORD_FRAGMENT_ID also holds.
     */
    private static final int MAP_FRAGMENT_POSITION = 0;

    public static final String EXTRA_EXERCISES_JSON = "Exercises";
    public static final String EXTRA_EXERCISES = "exercises";
    public static final String EXTRA_EXERCISE_ID = "ExerciseId";
    public static final String EXTRA_ACTIVITY_DEFINITION_KEY = "ACTIVITY DEFINITION";
    public static final String EXTRA_GPS_ENABLED_KEY = "GPS ENABLED";
    /**
     * Used only as a key in the shared-preferences stash, never in intents.
     */
    private static final String EXTRA_MAP_ENABLED_KEY = "MAP ENABLEd";
    public static final String EXTRA_STEP_COUNTER_ENABLED_KEY = "STEP COUNTER ENABLED";
    public static final String EXTRA_HEART_RATE_ENABLED_KEY = "HEART RATE ENABLED";
    public static final String EXTRA_LOG_MOVEMENT = "log_movement";
    public static final String EXTRA_STOP = "STOP";
    /**
     * Same string as MapGpsFragment.IS_PROFILE_PHOTO_SCREEN, so the flag passes unchanged into the
     * map page's arguments.
     */
    private static final String IS_PROFILE_PHOTO_SCREEN = "IS_PROFILE_PHOTO_SCREEN";

    private static final String MOTION_PROCESSOR_FRAGMENT_TAG = "MotionProcessorFragment";
    private static final String LOG_TAG = "MotionProcessorActivity";
    /**
     * Holds the running session's state so the activity can rebuild it when launched without a
     * definition.
     */
    private static final String SHARED_PREFERENCES_NAME = "MotionProcessorActivity";
    /**
     * Static, so it outlives activity instances: set by onMotionProcessorStart, cleared by
     * onMotionProcessorStop, and checked in setupDataFromExtras before the stash is wiped.
     */
    public static boolean motionActivityRunning;

    protected View container;
    protected CenteredCustomFontView settingsButton;
    protected TabLayout tabLayout;
    protected SelectedFragmentEventPassingViewPager viewPager;
    protected ActivityDefinition activityDefinition;

    private BasicFragmentsViewPagerAdapter basicFragmentsViewPagerAdapter;
    private SelectedFragmentTabLayoutListener selectedFragmentTabLayoutListener;
    private MapContainer mapContainer;
    /**
     * True between onResume and onPause; stop requests are acted on only while it holds.
     */
    private boolean activityOnTop;
    private MyTabSelectedListener myTabSelectedListener;
    private ActivityMotionProcessorBinding binding;
    private boolean GPSEnabled;
    private boolean stepCounterEnabled;
    private boolean heartRateEnabled;

    /**
     * Recomputed from the definition in onCreate; only workouts turn this off.
     */
    private boolean mapEnabled = true;
    /* Some exercises aren't meant to be movement logged*/
    private boolean logMovement = true;

    private boolean profilePhotoScreen = true;

    /**
     * Starts this activity with the specified exercise data to be used
     *
     * @param context              the context of the activity that this activity will be called from.
     * @param isGpsEnabledForExercise true if GPS is enabled
     * @param isHrmEnabledForExercise true if hrm is enabled
     * @param isSenEnabledForExercise true if step counting is enabled
     * @param exerciseId           id of exercise to be sent as extra to activity
     * @param exercisesJson        optional jsonified list of exercises to be sent as extra to activity
     * @param activityDefinition   The activity that is being tracked.
     */

    public static void startActivity(Activity context, boolean isGpsEnabledForExercise, boolean isHrmEnabledForExercise,
                                     boolean isSenEnabledForExercise, String exerciseId, String exercisesJson,
                                     ActivityDefinition activityDefinition) {
        // Unlike the other launchers, this one carries an exercise id and optional JSON but no
        // log-movement flag.
        final Intent intent = new Intent(context, MotionProcessorActivity.class);
        // NEW_TASK lets a caller outside an activity task launch this; CLEAR_TOP removes
        // activities stacked above an existing instance in its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
        intent.putExtra(MotionProcessorActivity.EXTRA_GPS_ENABLED_KEY, isGpsEnabledForExercise);
        intent.putExtra(MotionProcessorActivity.EXTRA_HEART_RATE_ENABLED_KEY, isHrmEnabledForExercise);
        intent.putExtra(MotionProcessorActivity.EXTRA_STEP_COUNTER_ENABLED_KEY, isSenEnabledForExercise);
        // The cast picks the Parcelable overload of putExtra; the definition is read back with
        // getParcelable.
        intent.putExtra(MotionProcessorActivity.EXTRA_ACTIVITY_DEFINITION_KEY, (Parcelable) activityDefinition);
        intent.putExtra(MotionProcessorActivity.EXTRA_EXERCISE_ID, exerciseId);

        if (exercisesJson != null) {
            intent.putExtra(MotionProcessorActivity.EXTRA_EXERCISES_JSON, exercisesJson);
        }

        context.startActivity(intent);
    }

    public static void start(
            final Context context, final boolean isGpsEnabledForExercise, final boolean isHrmEnabledForExercise,
            final boolean isSenEnabledForExercise,
            final ActivityDefinition activityDefinition) {
        final Intent intent = new Intent(context, MotionProcessorActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
        intent.putExtra(MotionProcessorActivity.EXTRA_GPS_ENABLED_KEY, isGpsEnabledForExercise);
        intent.putExtra(MotionProcessorActivity.EXTRA_HEART_RATE_ENABLED_KEY, isHrmEnabledForExercise);
        intent.putExtra(MotionProcessorActivity.EXTRA_STEP_COUNTER_ENABLED_KEY, isSenEnabledForExercise);
        intent.putExtra(MotionProcessorActivity.EXTRA_ACTIVITY_DEFINITION_KEY, (Parcelable) activityDefinition);
        // Workouts are launched with movement logging off.
        intent.putExtra(EXTRA_LOG_MOVEMENT, !WorkoutDetector.isWorkout(activityDefinition));

        context.startActivity(intent);
    }

    public static void startActivity(
            Activity context, boolean isGpsEnabledForExercise, boolean isHrmEnabledForExercise,
            boolean isSenEnabledForExercise, boolean isProfilePhotoScreen,
            ActivityDefinition activityDefinition
    ) {
        final Intent intent = new Intent(context, MotionProcessorActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
        intent.putExtra(EXTRA_GPS_ENABLED_KEY, isGpsEnabledForExercise);
        intent.putExtra(EXTRA_HEART_RATE_ENABLED_KEY, isHrmEnabledForExercise);
        intent.putExtra(EXTRA_STEP_COUNTER_ENABLED_KEY, isSenEnabledForExercise);
        intent.putExtra(EXTRA_ACTIVITY_DEFINITION_KEY, (Parcelable) activityDefinition);
        intent.putExtra(EXTRA_LOG_MOVEMENT, !WorkoutDetector.isWorkout(activityDefinition));
        // Only this launcher sets the profile-photo flag; with the others, setupDataFromExtras
        // falls back to true.
        intent.putExtra(IS_PROFILE_PHOTO_SCREEN, isProfilePhotoScreen);

        context.startActivity(intent);
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Add flags in order to the activity to stay above keyguard
        WindowUtils.addKeyguardFlags(getWindow());
    }

    @Override
    public void onDetachedFromWindow() {
        WindowUtils.clearKeyguardFlags(getWindow());
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDestroy() {
        // The listeners are added in setupUi; the null checks cover onCreate finishing before
        // setupUi ran.
        if (basicFragmentsViewPagerAdapter != null) {
            basicFragmentsViewPagerAdapter.onDestroy();
        }
        if (tabLayout != null) {
            tabLayout.removeOnTabSelectedListener(myTabSelectedListener);
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(selectedFragmentTabLayoutListener);
        }
        super.onDestroy();
    }

    /* Search fragment attached to view pager that want's to consume the results from onActivityResult */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {

        // The fragment framework packs a fragment index into the upper 16 bits of request codes
        // started from fragments, so only the lower 16 bits are compared.
        int requestCodeLower16Bits = 0x0000FFFF & requestCode;
        if (requestCodeLower16Bits == 2214 &&
                resultCode == Activity.RESULT_OK) {

            // The social-data bundle goes to the first non-null page only, then the loop stops.
            for (int i = 0; i < basicFragmentsViewPagerAdapter.getCount(); ++i) {
                AbstractMotionProcessorFragment mpf =
                        (AbstractMotionProcessorFragment) basicFragmentsViewPagerAdapter.getItem(i);
                if (mpf != null) {
                    final CheckInSocialDataBundle checkInSocialDataBundle =
                            (CheckInSocialDataBundle) data.getExtras()
                                    .getParcelable("CHECKIN_SOCIAL_DATA_KEY");
                    mpf.onCompletionFragmentSuccess(checkInSocialDataBundle);
                    break;
                }
            }
        }

        if (requestCodeLower16Bits == 5822 &&
                resultCode == Activity.RESULT_OK) {
            // Falls back to tab_custom_gps_3 when the result carries no layout id; every
            // motion-processor page receives the new layout, and MapGpsFragment ignores it.
            int layoutId = data.getIntExtra(
                    "REQUEST_CUSTOM_GPS_SCREEN_LAYOUT_ID",
                    R.layout.tab_custom_gps_3);

            for (int i = 0; i < basicFragmentsViewPagerAdapter.getCount(); ++i) {
                Fragment fr = basicFragmentsViewPagerAdapter.getItem(i);
                if (fr instanceof AbstractMotionProcessorFragment) {
                    AbstractMotionProcessorFragment mpf = (AbstractMotionProcessorFragment) fr;
                    mpf.changeLayout(layoutId);
                }
            }
        }

        // Every result, whether handled above or not, is also handed to the page currently shown.
        Fragment f = basicFragmentsViewPagerAdapter.getItem(viewPager.getCurrentItem());
        if (f != null) {
            f.onActivityResult(requestCode, resultCode, data);
        }

        /*
             Results for RECORD_FRAGMENT_ID are not passed on to super,
             the current fragment has already received them.
         */
        if (requestCode != RECORD_FRAGMENT_ID) {
            // The check uses the full request code, not the masked one, so only a code of exactly
            // 1 is withheld from super.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onNewMotionProcessorLocations(MotionProcessorLocation[] mpl) {
        // Callers must pass at least one location; only the first is added to the map.
        mapContainer.addNewPoint(mpl[0]);
    }

    public void centerOnMyLocation(boolean centerOnMyLocation) {
        // The second argument is always true from here; the first says whether the camera should
        // follow the user.
        mapContainer.moveCameraToNewPlace(centerOnMyLocation, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*
            Without saved state, the data is read from the intent extras
         */
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (intent != null) {
                // With no saved state, the launch extras stand in for it, so one reader handles
                // both restore and fresh launch.
                savedInstanceState = intent.getExtras();
            }
        }

        setupDataFromExtras(savedInstanceState);

        // Runs after the extras, so preferences are consulted only when neither source held a
        // definition.
        setupActivityDefinitionData();

        if (activityDefinition == null) {
            Log.e(
                LOG_TAG, "Started without activity definition! The activity will " + "force finish..."
            );
            finish();
            return;
        }

        // Derived after both sources are read, so these take precedence over any stored map flag.
        mapEnabled = !WorkoutDetector.isWorkout(activityDefinition);
        logMovement = !WorkoutDetector.isWorkout(activityDefinition);

        setupUi();
    }

    /**
     * Inflates the layout through view binding and sets up
     * the view pager with its fragments over the map
     */
    private void setupUi() {
        binding = ActivityMotionProcessorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        container = binding.container;
        settingsButton = binding.activityMotionProcessorSettings;
        tabLayout = binding.activityMotionProcessorTabLayout;
        viewPager = binding.activityMainViewPager;

        int activityColor = activityDefinition.getIconColor();
        // An alpha byte of zero means a fully transparent colour, so it is replaced by opaque
        // white: 0x00336699 becomes 0xFFFFFFFF, while 0xFF336699 is kept.
        if ((activityColor & 0xFF000000) == 0) {
            activityColor = 0xFFFFFFFF;
        }

        container.setBackgroundColor(activityColor);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_main);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        ColorUtils.setStatusBarColor(this, Color.BLACK);

        Log.v(LOG_TAG, "No MotionProcessorFragment. Creating new one...");

        settingsButton.setText(ArgusIconMap.getInstance().get("FB-maschine"));
        settingsButton.setTextColor(Color.WHITE);
        settingsButton.setOnClickListener(v -> SelectCustomGpsScreensActivity.startActivityFoResult(
            MotionProcessorActivity.this, activityDefinition));

        // Unselected tabs get white at alpha 0x4D (about 30%); the selected tab gets opaque white.
        tabLayout.setTabTextColors(0x4DFFFFFF, 0xFFFFFFFF);
        // A limit of 3 is enough to keep all three pages' fragments alive while off screen.
        viewPager.setOffscreenPageLimit(3);
        basicFragmentsViewPagerAdapter = new BasicFragmentsViewPagerAdapter(
            MOTION_PROCESSOR_FRAGMENT_TAG,
            getSupportFragmentManager(),
            getFragmentsDefinitions()
        );

        viewPager.setAdapter(basicFragmentsViewPagerAdapter);
        // The pager first moves to the record page, then back, ending on the map page at position
        // 0.
        viewPager.setCurrentItem(RECORD_FRAGMENT_ID, false);
        viewPager.setCurrentItem(MAP_FRAGMENT_POSITION, false);

        /* Saves position of opened fragment */
        selectedFragmentTabLayoutListener = new SelectedFragmentTabLayoutListener(tabLayout);
        // The page listener needs the pager to report whether the map is shown; it also keeps the
        // tab strip in step with swipes.
        selectedFragmentTabLayoutListener.setSelectedFragmentEventPassingViewPager(viewPager);
        myTabSelectedListener = new MyTabSelectedListener(viewPager);

        viewPager.addOnPageChangeListener(selectedFragmentTabLayoutListener);
        tabLayout.addOnTabSelectedListener(myTabSelectedListener);
        tabLayout.setupWithViewPager(viewPager);

        // mapContainer is created only here, and only for non-workout definitions.
        if (mapEnabled) {
            mapContainer = MapContainer.newInstance();
            mapContainer.setActivityDefinition(activityDefinition);
            mapContainer.attachMapFragment(getSupportFragmentManager(), false, this);
        }

        // Workouts also hide the toolbar and replace the activity colour with white.
        if (WorkoutDetector.isWorkout(activityDefinition)) {
            toolbar.setVisibility(View.GONE);
            container.setBackgroundColor(Color.WHITE);
        }
    }

    private void setupActivityDefinitionData() {
        // Reached with a null definition only when neither saved state nor extras supplied one.
        if (activityDefinition == null) {
            /*
                Falls back to the state stashed in shared preferences when the motion processor started
             */
            SharedPreferences pref =
                getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);

            if (pref.contains(EXTRA_ACTIVITY_DEFINITION_KEY)) {

                ObjectMapper mapper = ObjectMapperProvider.getSharedJsonInstance();
                String temp = pref.getString(EXTRA_ACTIVITY_DEFINITION_KEY, null);
                if (temp != null) {
                    try {
                        // A parse error is logged and leaves the definition null, so onCreate then
                        // finishes. The sensor flags here default to false.
                        activityDefinition = mapper.readValue(temp, ActivityDefinition.class);
                        GPSEnabled = pref.getBoolean(EXTRA_GPS_ENABLED_KEY, false);
                        heartRateEnabled = pref.getBoolean(EXTRA_HEART_RATE_ENABLED_KEY, false);
                        stepCounterEnabled = pref.getBoolean(EXTRA_STEP_COUNTER_ENABLED_KEY, false);
                        mapEnabled = pref.getBoolean(EXTRA_MAP_ENABLED_KEY, false);
                    } catch (Throwable t) {
                        Log.e(LOG_TAG, "Could not read state from shared preferences!", t);
                    }
                }
            }
        }
    }

    private void setupDataFromExtras(Bundle extras) {
        if (extras != null) {
            activityDefinition = extras.getParcelable(EXTRA_ACTIVITY_DEFINITION_KEY);
            // Missing sensor flags default to true here, unlike the false defaults of the
            // preference fallback.
            GPSEnabled = extras.getBoolean(EXTRA_GPS_ENABLED_KEY, true);
            stepCounterEnabled = extras.getBoolean(EXTRA_STEP_COUNTER_ENABLED_KEY, true);
            heartRateEnabled = extras.getBoolean(EXTRA_HEART_RATE_ENABLED_KEY, true);
            profilePhotoScreen = extras.getBoolean(IS_PROFILE_PHOTO_SCREEN, true);

            // A fresh definition with no session running makes any stash stale, so it is wiped;
            // while a session runs, it is kept.
            if (activityDefinition != null && !motionActivityRunning) {
                getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE).edit().clear().apply();
            }
        }
    }

    protected List<BasicFragmentsViewPagerAdapter.FragmentDefinition> getFragmentsDefinitions() {
        List<BasicFragmentsViewPagerAdapter.FragmentDefinition> fragmentsDefinitions = new ArrayList<>();

        // This order fixes the pager indices: map 0, record 1, splits 2. MAP_FRAGMENT_POSITION and
        // handleStopFlag's index 1 depend on it.
        fragmentsDefinitions.add(newMapGpsFragmentDefinition());
        fragmentsDefinitions.add(newMotionProcessorFragment());
        fragmentsDefinitions.add(newSplitFragment());

        return fragmentsDefinitions;
    }

    /**
     * Map Fragment always has to be first, at MAP_FRAGMENT_POSITION
     */
    private BasicFragmentsViewPagerAdapter.FragmentDefinition newMapGpsFragmentDefinition() {
        return new BasicFragmentsViewPagerAdapter.FragmentDefinition(
            AppContextProvider.getContext().getString(R.string.activity_tracking_title_map_fragment),
            MapGpsFragment.class,
            createMapGpsFragmentArguments()
        );
    }

    private BasicFragmentsViewPagerAdapter.FragmentDefinition newMotionProcessorFragment() {
        return new BasicFragmentsViewPagerAdapter.FragmentDefinition(
            AppContextProvider.getContext().getString(R.string.activity_tracking_title_record_fragment),
            MotionProcessorFragment.class,
            createArguments()
        );
    }

    private BasicFragmentsViewPagerAdapter.FragmentDefinition newSplitFragment() {
        return new BasicFragmentsViewPagerAdapter.FragmentDefinition(
            AppContextProvider.getContext().getString(R.string.activity_tracking_title_split_fragment),
            SplitsFragment.class,
            createArguments()
        );
    }

    private Bundle createMapGpsFragmentArguments() {
        Bundle bundle = createArguments();
        // Only the map page receives the profile-photo flag.
        bundle.putBoolean(IS_PROFILE_PHOTO_SCREEN, profilePhotoScreen);
        return bundle;
    }

    protected Bundle createArguments() {
        Bundle args = new Bundle();
        // Without a definition the bundle stays empty, and the pages read their own defaults.
        if (activityDefinition != null) {
            args.putParcelable(EXTRA_ACTIVITY_DEFINITION_KEY, activityDefinition);
            args.putBoolean(EXTRA_GPS_ENABLED_KEY, GPSEnabled);
            args.putBoolean(EXTRA_STEP_COUNTER_ENABLED_KEY, stepCounterEnabled);
            args.putBoolean(EXTRA_HEART_RATE_ENABLED_KEY, heartRateEnabled);
            args.putBoolean(EXTRA_LOG_MOVEMENT, logMovement);
        }
        return args;
    }


    @Override
    protected void onResume() {
        super.onResume();
        activityOnTop = true;
        // Picks up a stop request that onNewIntent stored while the activity was not yet resumed.
        handleStopFlag(getIntent());
    }

    @Override
    protected void onPause() {
        activityOnTop = false;
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so onResume sees this intent if activityOnTop is still false at this point.
        setIntent(intent);
        handleStopFlag(intent);
    }

    private void handleStopFlag(Intent intent) {
        if (activityOnTop && intent != null) {
            if (intent.getBooleanExtra(EXTRA_STOP, false)) {
                // Removed so later resumes with the same intent do not reopen the dialog.
                intent.removeExtra(EXTRA_STOP);
                AbstractMotionProcessorFragment fragment =
                        (AbstractMotionProcessorFragment) basicFragmentsViewPagerAdapter.getItem(1);
                if (fragment != null) {
                    fragment.showStopArgusMotionProcessorDialog();
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // As getIntent also return extra object.
        // We store our data
        outState.putBoolean(EXTRA_GPS_ENABLED_KEY, GPSEnabled);
        outState.putBoolean(EXTRA_STEP_COUNTER_ENABLED_KEY, stepCounterEnabled);
        outState.putBoolean(EXTRA_HEART_RATE_ENABLED_KEY, heartRateEnabled);
        // Same keys as the launch extras, so onCreate restores through setupDataFromExtras. The
        // profile-photo flag is not saved here and comes back as true.
        outState.putParcelable(EXTRA_ACTIVITY_DEFINITION_KEY, activityDefinition);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The toast is shown after the default back handling has run.
        ToastUtils.makeInfoToast(this, getString(com.tellalio.android.argus.core.R.string.toast_activity_in_progress_please_finish_to_exit), Toast.LENGTH_LONG).show();

    }


    @Override
    public void onMotionProcessorStart(AbstractMotionProcessorFragment fragment) {
        Log.d(LOG_TAG, "motion processor start");
        // While this is set, setupDataFromExtras leaves the stash below in place.
        motionActivityRunning = true;
        SharedPreferences.Editor editor = getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        ObjectMapper sharedInstance = ObjectMapperProvider.getSharedJsonInstance();
        try {
            // Serialisation is the step that can throw; if it does, none of these entries are
            // written, though the editor is still applied.
            editor.putString(EXTRA_ACTIVITY_DEFINITION_KEY, sharedInstance.writeValueAsString(activityDefinition));
            editor.putBoolean(EXTRA_GPS_ENABLED_KEY, GPSEnabled);
            editor.putBoolean(EXTRA_HEART_RATE_ENABLED_KEY, heartRateEnabled);
            editor.putBoolean(EXTRA_STEP_COUNTER_ENABLED_KEY, stepCounterEnabled);
            editor.putBoolean(EXTRA_MAP_ENABLED_KEY, mapEnabled);
        } catch (Throwable t) {
            Log.e(LOG_TAG, "Could not stash state to shared preferences!", t);
        }
        editor.apply();
    }

    @Override
    public void onMotionProcessorStop(AbstractMotionProcessorFragment fragment) {
        Log.d(LOG_TAG, "motion processor stop");
        motionActivityRunning = false;
        // With the stash cleared, a later launch without a definition finishes instead of
        // restoring.
        getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }

    public void setForceLock(boolean lock) {
        // Locking freezes page swipes and map gestures together; unlocking restores both.
        viewPager.setForceLocked(lock);
        mapContainer.setAllGesturesEnabled(!lock);
    }

    private static class SelectedFragmentTabLayoutListener extends TabLayout.TabLayoutOnPageChangeListener {

        private SelectedFragmentEventPassingViewPager selectedFragmentEventPassingViewPager;

        public SelectedFragmentTabLayoutListener(TabLayout tabLayout) {
            super(tabLayout);
        }

        public void setSelectedFragmentEventPassingViewPager(SelectedFragmentEventPassingViewPager selectedFragmentEventPassingViewPager) {
            this.selectedFragmentEventPassingViewPager = selectedFragmentEventPassingViewPager;
        }

        @Override
        public void onPageSelected(final int position) {
            super.onPageSelected(position);
            // Tells the pager whether the map page is now the one shown.
            selectedFragmentEventPassingViewPager.setIsMapFragment(position == MAP_FRAGMENT_POSITION);
        }
    }

    private static class MyTabSelectedListener implements TabLayout.OnTabSelectedListener {
        private final ViewPager viewPager;

        public MyTabSelectedListener(ViewPager viewPager) {
            this.viewPager = viewPager;
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // A tab tap scrolls the pager with animation; reselecting or leaving a tab does
            // nothing.
            viewPager.setCurrentItem(tab.getPosition(), true);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }
}
