/*
 * Shows one day's diary as an expandable list with four meal groups, an exercise group and a water
 * group, below a sticky header that collapses as the list scrolls. Meal rows come from the base
 * class's adapter data. Exercise, step, water and photo-status check-ins are fetched by
 * reloadService and grouped by the listener built in createListeners into exerciseData, keyed
 * "type-subtype". The nested CalorieAppDairyAdapter reads that map through filteredExercises,
 * getWaterCheckins and getStatusCheckins, and builds WaterView and PhotoView helpers for its rows.
 * User actions add or delete water check-ins, open food, meal and detail screens, or switch step
 * counting to Google Fit, and the list is then redrawn through refreshData or
 * notifyDataSetChanged.
 */
package com.tellalio.android.argus.calories.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tellalio.android.argus.GoPremiumPresenter;
import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.APIObjectUtils;
import com.tellalio.android.argus.api.model.ActivityDefinition;
import com.tellalio.android.argus.api.model.CaloriesCheckInDataModel;
import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.api.model.DataWrapper;
import com.tellalio.android.argus.api.model.FoodSearchData;
import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.calories.activity.AddFoodActivity;
import com.tellalio.android.argus.calories.activity.MicroNutritionActivity;
import com.tellalio.android.argus.calories.banner.PremiumBannerView;
import com.tellalio.android.argus.calories.common.CalorieFoodItemWrapper;
import com.tellalio.android.argus.calories.common.CaloriesManager;
import com.tellalio.android.argus.calories.preview.MealPreviewActivity;
import com.tellalio.android.argus.calories.utils.ShareDetails;
import com.tellalio.android.argus.check_ins.CheckInsCursor;
import com.tellalio.android.argus.check_ins.CheckinDetailActivity;
import com.tellalio.android.argus.check_ins.details.ActivityDefinitionsProvider;
import com.tellalio.android.argus.check_ins.sync.CheckInsSyncService;
import com.tellalio.android.argus.check_ins.sync.CheckinSyncServiceAPI;
import com.tellalio.android.argus.goal.AZGoal;
import com.tellalio.android.argus.goal.GoalCache;
import com.tellalio.android.argus.googlefit.GoogleFitServiceImpl;
import com.tellalio.android.argus.googlefit.SensorsGoogleFitStepCounter;
import com.tellalio.android.argus.main_menu.ArgusIconMap;
import com.tellalio.android.argus.preferences.SharedPreferencesHelper;
import com.tellalio.android.argus.utils.AZB;
import com.tellalio.android.argus.utils.Log;
import com.tellalio.android.argus.utils.ServiceBinderHelper;
import com.tellalio.android.argus.utils.ViewUtils;
import com.tellalio.android.argus.utils.datetime.DateUtils;
import com.tellalio.android.argus.utils.datetime.MealTimeHelper;
import com.tellalio.android.argus.utils.picasso.BitmapBorderTransformation;
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.argus.view.CircleProgress;
import com.tellalio.android.argus.view.ImageViewTarget;
import com.tellalio.android.instantheartrate.utils.Utils;

import it.carlom.stikkyheader.core.StikkyHeaderBuilder;
import it.carlom.stikkyheader.core.animator.AnimatorBuilder;
import it.carlom.stikkyheader.core.animator.HeaderStikkyAnimator;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

/**
 * Food diary screen showing the meals, exercises and water intake of a day.
 */
public class FoodDiaryFragment extends ConsumedCaloriesDiaryFragment {

    private static final String LOG_TAG = "FoodDiaryFragment";
    private static final String MEAL_KEY = "MEAL_KEY";
    private static final String DATE_KEY = "DATE_KEY";

    /**
     * Group layout of the list: meal groups sit at positions below 4, exercise at 4 and water at
     * 5. getGroupCount returns CaloriesManager.MEAL_ORDER.length plus two, so these indices line
     * up only while that array has four entries.
     */
    private static final int EXERCISE_GROUP_INDEX = 4;
    private static final int WATER_GROUP_INDEX = 5;
    /**
     * One hour in milliseconds. setupActivityView compares a total duration with it to choose
     * between an hours-and-minutes format and a minutes-and-seconds format.
     */
    private static final long HOUR = 60 * 60 * 1000;
    private static final String KEY_CALORIE_DETAIL_BANNER = "calories-detail-share-banner";

    /**
     * Check-ins of the shown day, grouped by "type-subtype", for example "drink-water", or
     * "food-null" for a food check-in with a null subtype, since string concatenation turns null
     * into "null". The map is rebuilt from scratch on each query result and is also changed in
     * place by addWater and deleteWaterCheckins.
     */
    private HashMap<String, ArrayList> exerciseData;
    private String shareSubject;
    private String shareText;
    /**
     * Meal group whose Add Food row shows the share banner; -1 means no group. getDairyAdapter
     * sets it from the latest food entry of the check-in.
     */
    private int bannerGroupPosition = -1;
    private HashMap<String, Object> bannerData;
    /**
     * Meal chosen for food returned from the food picker. It is kept across recreation through
     * onSaveInstanceState and onCreate. Null makes getMeal fall back to a label based on the time
     * of day.
     */
    private String meal;

    private GoPremiumPresenter goPremiumPresenter;
    private SensorsGoogleFitStepCounter googleFitStepCounter;

    private ServiceBinderHelper helper;

    private View headerView;
    private View viewGraphLayout;
    private View fragmentView;
    private PremiumBannerView bannerView;
    private CheckInsSyncService.OnQueryResultsListener<CheckInsCursor> onQueryCheckinsResultsListener;

    private HeaderStikkyAnimator materialLikeAnimator;

    public static FoodDiaryFragment newInstance() {
        FoodDiaryFragment foodDiaryFragment = new FoodDiaryFragment();
        Bundle bundle = new Bundle();
        // The current moment is stored under "CURRENT_DATE_KEY" in the arguments.
        bundle.putSerializable("CURRENT_DATE_KEY", new Date());
        foodDiaryFragment.setArguments(bundle);
        return foodDiaryFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != savedInstanceState) {
            meal = savedInstanceState.getString(MEAL_KEY, null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The setup steps below look up views inside the returned fragmentView and use mainView
        // and dashboardViewPager, so they run only after the base class has built the view.
        fragmentView = super.onCreateView(inflater, container, savedInstanceState);
        initializeGoogleFitService();

        setupBannerView();
        setupFooterView(inflater);
        setupMainViewBackground();
        setupGoPremiumPresenter();
        setupViewPagerChangeListener();
        setupGraphLayout();
        setupCircleProgress();
        setupNavigationButtons();
        setupMoreButton();

        // Banner configuration is read once per view creation. getChildView reads it only when it
        // inflates a fresh row, so rows already created keep the values they had at inflation.
        bannerData = AZB.getCalorieDetailShareBanner();

        return fragmentView;
    }

    private void initializeGoogleFitService() {
        GoogleFitServiceImpl googleFitService = new GoogleFitServiceImpl();
        googleFitStepCounter = new SensorsGoogleFitStepCounter(requireContext().getApplicationContext(), googleFitService);
    }

    private void setupBannerView() {
        bannerView = fragmentView.findViewById(R.id.banner_view);
    }

    private void setupFooterView(LayoutInflater inflater) {
        View footerView = inflater.inflate(R.layout.footer_food_diary, null, false);
        // Added as a list footer, so it scrolls in after the last group.
        mainView.addFooterView(footerView);
    }

    private void setupMainViewBackground() {
        mainView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.food_diary_background_color));
        headerView = fragmentView.findViewById(R.id.headerView);
    }

    private void setupGoPremiumPresenter() {
        View goPremiumView = fragmentView.findViewById(R.id.image_go_premium);
        goPremiumPresenter = new GoPremiumPresenter(requireContext(), goPremiumView);
    }

    private void setupGraphLayout() {
        viewGraphLayout = fragmentView.findViewById(R.id.graphLayout);
    }

    private void setupCircleProgress() {
        CircleProgress circleProgress = fragmentView.findViewById(R.id.diary_header_circle);
        int color = ContextCompat.getColor(requireContext(), android.R.color.white);
        circleProgress.setColorFrom(color);
        circleProgress.setColorTo(color);
        circleProgress.setBlankProgressColor(R.color.translucent_white);
    }

    private void setupNavigationButtons() {
        CenteredCustomFontView rightButton = fragmentView.findViewById(R.id.right_button1);
        CenteredCustomFontView leftButton = fragmentView.findViewById(R.id.left_button1);

        rightButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
        rightButton.setText(ArgusIconMap.getInstance().get("next").toString());

        leftButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
        leftButton.setText(ArgusIconMap.getInstance().get("prev").toString());

        // These are the compact previous and next arrows of the collapsed header. refreshData
        // copies the visibility of the full-size buttons onto them, so both sets hide together.
        leftButton.setOnClickListener(previousDayPressed);
        rightButton.setOnClickListener(nextDayPressed);
    }

    private void setupMoreButton() {
        Button moreButton = fragmentView.findViewById(R.id.btnMore);
        moreButton.setOnClickListener(v -> {
            Intent microNutritionIntent = new Intent(requireActivity(), MicroNutritionActivity.class);
            // The chosen day is passed to the micro-nutrition screen as epoch milliseconds under
            // DATE_KEY.
            microNutritionIntent.putExtra(DATE_KEY, currentDate.getTime());
            startActivity(microNutritionIntent);
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(MEAL_KEY, meal);
    }

    private void setupViewPagerChangeListener() {
        dashboardViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // Fades the graph while the header pager moves. While scrolling from page 0, alpha
                // is 1 - 2v, so at offset 0.25 it is 0.5 and it reaches 0 halfway across. Between
                // later pages, alpha follows the offset itself.
                if (i == 0) {
                    viewGraphLayout.setAlpha(1 - (v * 2));
                } else {
                    viewGraphLayout.setAlpha(v);
                }
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    private int getColor(int id) {
        return ContextCompat.getColor(getActivity(), id);
    }

    @Override
    protected boolean onChildClick(ExpandableListView parent,
                                   View v,
                                   final int groupPosition,
                                   final int childPosition,
                                   long id) {
        // Without an adapter there is no data to act on, so the tap is consumed and nothing
        // happens.
        if (caloriesAdapter == null) {
            return true;
        }

        if (!v.isEnabled()) {
            return true;
        }

        // The row stays disabled until getChildView rebinds it and calls setEnabled(true). This
        // blocks repeated taps from starting the same screen twice.
        v.setEnabled(false);

        if (groupPosition < EXERCISE_GROUP_INDEX) {
            // The last row of a non-empty meal group is the Add Food cell (see getChildrenCount).
            // It opens the food picker for that meal's entry in CaloriesManager.MEAL_ORDER.
            if (caloriesAdapter.isAddFoodCell(groupPosition, childPosition)) {

                String foodType = CaloriesManager.MEAL_ORDER[groupPosition];
                startFoodActivityStandalone(foodType);
                return true;

            } else {
                FoodSearchData checkIn = (FoodSearchData) caloriesAdapter
                        .getChild(groupPosition, childPosition);
                String type = checkIn.getType();
                // A food item without a type is treated as "food". Only "foodname" items, compared
                // case-insensitively, open the meal preview, using the item's statusId and the day
                // check-in's timestamp. Other items fall through to the base click handling.
                if (type == null) {
                    type = "food";
                }
                if (type.equalsIgnoreCase("foodname")) {
                    MealPreviewActivity.start(getActivity(), checkIn.statusId, checkin.getTimeStamp());
                } else {
                    if (!caloriesAdapter.isAddFoodCell(groupPosition, childPosition)) {
                        return super.onChildClick(parent, v, groupPosition,
                                childPosition, id);
                    }
                }
            }

        } else if (groupPosition == EXERCISE_GROUP_INDEX) {
            // The child position indexes filteredExercises, the same list that getChildrenCount
            // and setupActivityView use. HashMap keys keep one order while exerciseData is
            // unchanged, so the positions match. The detail screen opens for the first check-in
            // stored under that key.
            String exerciseKey = filteredExercises().get(childPosition);
            ArrayList stepList = exerciseData.get(exerciseKey);
            ICheckIn checkIn = (ICheckIn) stepList.get(0);
            CheckinDetailActivity.start(checkIn);
        }
        return true;
    }

    private void startFoodActivityStandalone(String foodType) {
        Intent addFoodIntent = new Intent(getActivity(),
                AddFoodActivity.class);
        addFoodIntent.putExtra("food_type", foodType);
        addFoodIntent.putExtra("checkin", checkin);
        startActivity(addFoodIntent);
    }

    @Override
    protected boolean onChildLongPressed(AdapterView<?> parent,
                                         View v,
                                         int position,
                                         long id) {
        if (caloriesAdapter == null) {
            return false;
        }

        // Long presses arrive with a flat list position, which is unpacked into a group and a
        // child. A negative group means the position holds no group item. Only real food rows of
        // meal groups reach the base handler; Add Food cells, exercise rows and water rows return
        // false.
        long pos = ((ExpandableListView) parent)
                .getExpandableListPosition(position);
        int groupPosition = ExpandableListView.getPackedPositionGroup(pos);
        int childPosition = ExpandableListView.getPackedPositionChild(pos);

        if (groupPosition < 0) {
            return false;
        }
        if (groupPosition < EXERCISE_GROUP_INDEX) {
            if (caloriesAdapter.isAddFoodCell(groupPosition, childPosition)) {
                return false;
            }
        } else {
            return false;
        }

        return super.onChildLongPressed(parent, v, position, id);
    }

    @Override
    public void fragmentCreatedAtIndex(int index, Fragment fragment) {
        // Page 0 of the header pager is the meal chart. Its callbacks keep the remaining-calories
        // label and the progress ring in the header up to date.
        if (index == 0) {
            ConsumedCaloriesMealChartFragment mealChartFragment = (ConsumedCaloriesMealChartFragment) fragment;
            mealChartFragment
                    .setOnConsumedCaloriesMealChartFragmentUpdated(new ConsumedCaloriesMealChartFragment.IConsumedCaloriesMealChartFragmentListerner() {
                        @Override
                        public void onCalorieUpdated(String cal) {
                            if (fragmentView != null) {
                                TextView calorieRemaining =
                                        fragmentView.findViewById(R.id.diary_header_calorie_remaining);
                                calorieRemaining.setText(cal);
                                TextView calorieRemainingTitle =
                                        fragmentView.findViewById(R.id.diary_header_calorie_remaining_title);

                                // cal must parse as an integer. A negative value means the budget
                                // is exceeded: "-150" is shown as "150" under the over title,
                                // while "320" is shown as "320" under the remaining title.
                                if (Integer.parseInt(cal) < 0) {
                                    calorieRemainingTitle.setText(getString(R.string.over_cal));
                                    calorieRemaining.setText(Math.abs(Integer.parseInt(cal)) + "");
                                } else {
                                    calorieRemaining.setText(cal);
                                    calorieRemainingTitle.setText(getString(R.string.remaining_cal));
                                }
                            }
                        }

                        @Override
                        public void onProgressUpdate(float progress) {
                            if (fragmentView != null) {
                                CircleProgress circleProgress = fragmentView.findViewById(R.id.diary_header_circle);
                                // Progress arrives as a fraction and animateTo receives it times
                                // 100, so 0.42 animates the ring to 42.
                                circleProgress.animateTo(progress * 100, 0);
                            }
                        }
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        bannerView.onResume("calorie");
    }

    @Override
    protected int getMainLayout() {
        return R.layout.fragment_food_diary;
    }

    @Override
    protected View createHeaderView(View view, View inflater) {
        super.createHeaderView(inflater.findViewById(R.id.headerView), inflater);
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The callback given here asks the bound fitness tracking service for its newest data.
        // onDestroyView disconnects the helper, so each view connects once and disconnects once.
        helper = new ServiceBinderHelper(
                (fitnessTrackingService) -> fitnessTrackingService.loadNewest(null)
        );
        helper.connect();

        materialLikeAnimator = createAnimator();

        // The header sticks to mainView and collapses down to 83 dp. Scrolling drives
        // materialLikeAnimator, and touches over the header are not passed to the list behind it.
        StikkyHeaderBuilder.stickTo(mainView)
                .setHeader(headerView)
                .minHeightHeader(Utils.getInstance(getActivity()).dp2px(83))
                .animator(materialLikeAnimator)
                .allowTouchBehindHeader(false)
                .build();
    }

    private HeaderStikkyAnimator createAnimator() {
        return new HeaderStikkyAnimator() {

            @Override
            public AnimatorBuilder getAnimatorBuilder() {
                Point side = new Point(0, Utils.getInstance(getActivity()).dp2px(16));
                Rect leftPoint = new Rect();
                View leftButton = getHeader().findViewById(R.id.left_button);
                leftButton.getLocalVisibleRect(leftPoint);

                // The graph shrinks to a quarter and moves sideways to toX. For example, a 400 px
                // wide graph gives a quarter of 100 and toX = (400 - 100) / 2 = 150.
                int graphWidth25Percent = (int) Math.round(getHeader().findViewById(R.id.graphLayout).getWidth() * 0.25);
                int toXCoordinate = Math.round((getHeader().findViewById(R.id.graphLayout).getWidth() - graphWidth25Percent)) / 2;
                int toYCoordinate;

                // toY comes from a dimension resource, which needs the fragment to be attached.
                if (isAdded() && getActivity() != null) {
                    toYCoordinate = getResources()
                            .getDimensionPixelSize(R.dimen.diary_header_circle_minized_y);
                } else {
                    getActivity().finish();
                    toYCoordinate = 0;
                }

                // For densities strictly between 3.4 and 4.0, the vertical move is set to zero and
                // the graph moves only sideways.
                if (Utils.density > 3.4 && Utils.density < 4.0) {
                    toYCoordinate = 0;
                }

                // The builder collects fades, translations and a 0.25 scale for the header parts
                // as it collapses. The compact top row toplayout1 is the only fade target given
                // the value 1.
                return AnimatorBuilder.create()
                        .applyTranslation(getHeader().findViewById(R.id.graphLayout), toXCoordinate, toYCoordinate)
                        .applyFade(getHeader().findViewById(R.id.viewpager), -0.5f)
                        .applyTranslation(getHeader().findViewById(R.id.toplayout), side)
                        .applyFade(getHeader().findViewById(R.id.layoutdots), 0.0f)
                        .applyFade(getHeader().findViewById(R.id.diary_header_calorie_remaining_title), 0.0f)
                        .applyFade(getHeader().findViewById(R.id.diary_header_calorie_remaining), 0.0f)
                        .applyFade(getHeader().findViewById(R.id.btnMore), 0.0f)
                        .applyScale(getHeader().findViewById(R.id.graphLayout), 0.25f, 0.25f)
                        .applyFade(getHeader().findViewById(R.id.toplayout), 0.0f)
                        .applyFade(fragmentView.findViewById(R.id.toplayout1), 1f);
            }

            @Override
            public void onScroll(int y) {
                super.onScroll(y);
                // The compact row toplayout1 becomes visible only once toplayout has faded to zero
                // alpha, so the two rows never show together.
                if (getHeader().findViewById(R.id.toplayout).getAlpha() > 0)
                    fragmentView.findViewById(R.id.toplayout1).setVisibility(View.GONE);
                else
                    fragmentView.findViewById(R.id.toplayout1).setVisibility(View.VISIBLE);
            }
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        helper.disconnect();
        // Released together with the view; onViewCreated builds a new animator for the next view.
        materialLikeAnimator = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        goPremiumPresenter.onPause();
    }

    /**
     * Load checkins of the current day
     */
    @Override
    protected void reloadService() {
        super.reloadService();
        if (checkInsSyncService != null) {
            if (currentDate != null) {
                // The query is keyed by the day count of currentDate. Results go to
                // onQueryCheckinsResultsListener from createListeners, which rebuilds
                // exerciseData. Nothing is queried while the sync service or the date is missing.
                Long timestamp = CaloriesManager.countTimeStampInDays(currentDate.getTime(), null);
                checkInsSyncService.queryCheckInsByTypeAsynchronously(null,
                        null,
                        timestamp,
                        onQueryCheckinsResultsListener);
            }
        }
    }

    /**
     * Refresh view
     */
    @Override
    protected void refreshData() {
        super.refreshData();
        // The exercise and water groups are kept open on every refresh; meal groups keep whatever
        // state the base class gave them.
        mainView.expandGroup(EXERCISE_GROUP_INDEX);
        mainView.expandGroup(WATER_GROUP_INDEX);

        fragmentView.findViewById(R.id.left_button1).
                setVisibility(fragmentView.findViewById(R.id.left_button).getVisibility());
        fragmentView.findViewById(R.id.right_button1).
                setVisibility(fragmentView.findViewById(R.id.right_button).getVisibility());

        // The date is split across two labels using the patterns "EEE" and "MMM dd". The four
        // leading spaces are part of the first label's text.
        String dayOfWeek = DateUtils.getFormatedDateString(currentDate, "EEE");
        String monthAndDayOfMonth = DateUtils.getFormatedDateString(currentDate, "MMM dd");

        ((TextView) fragmentView.findViewById(R.id.txt_date_part1)).setText("    " + dayOfWeek);
        ((TextView) fragmentView.findViewById(R.id.txt_date_part2)).setText(monthAndDayOfMonth);
    }

    @Override
    protected int getMealFragmentLayoutId() {
        return R.layout.fragment_food_diary_meal_chart;
    }

    @Override
    protected int getPieChartFragmentLayoutId() {
        return R.layout.fragment_food_diary_pie_chart;
    }

    @Override
    protected void createListeners() {
        super.createListeners();
        // result checkins
        onQueryCheckinsResultsListener = cursor -> {
            // Each result replaces exerciseData with a fresh map. Only water drinks, activities,
            // steps and food check-ins are kept, each grouped under "type-subtype", so two
            // activity check-ins with the same subtype end up in one list of two. Errors are
            // printed and swallowed, leaving whatever was grouped so far, and the cursor is closed
            // in every case.
            if (cursor == null) {
                return;
            }
            try {
                exerciseData = new HashMap<>();
                if (cursor.getCount() > 0) {
                    for (int i = 0; i < cursor.getCount(); i++) {
                        ICheckIn c = cursor.getObjectAtPosition(i);
                        if (c == null) {
                            continue;
                        }

                        CheckIn checkin = new CheckIn(c.getPrimaryValues(),
                                c.getSecondaryValues());

                        if ((checkin.getType().equalsIgnoreCase("drink") && checkin
                                .getSubtype().equalsIgnoreCase("water"))
                                || checkin.getType().equalsIgnoreCase("activity")
                                || checkin.getType().equalsIgnoreCase("steps")
                                || checkin.getType().equalsIgnoreCase("food")) {
                            String key = checkin.getType()
                                    + "-" + checkin.getSubtype();
                            if (exerciseData.containsKey(key)) {
                                ArrayList<CheckIn> values = exerciseData
                                        .get(key);
                                values.add(checkin);
                                exerciseData.put(key, values);
                            } else {
                                ArrayList<CheckIn> values = new ArrayList<>();
                                values.add(checkin);
                                exerciseData.put(key, values);
                            }
                        }
                    }
                }
                // The adapter draws its exercise and water rows from exerciseData, so notifying it
                // shows the new groups.
                if (null != caloriesAdapter) {
                    caloriesAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (!cursor.isClosed()) {
                    cursor.close();
                }
            }
        };
    }

    @Override
    protected void setupListView() {
        mainView.setChildDivider(ContextCompat.getDrawable(requireContext(), R.color.divider_color));
        mainView.setDivider(ContextCompat.getDrawable(requireContext(), R.color.food_diary_background_color)); // label divider
        mainView.setDividerHeight(0);
    }

    private boolean isGainWeight() {
        // Compares the cached weight goal with the profile weight. Without a goal, the goal weight
        // stays 0, so any positive profile weight gives false. A missing profile or weight also
        // gives false.
        double goalWeight = 0;
        AZGoal weightGoal = GoalCache.Companion.getInstance().getGoal("weight", null);

        if (null != weightGoal) {
            goalWeight = weightGoal.getValue().doubleValue();
        }
        return null != userProfile
                && null != userProfile.getWeight()
                && goalWeight > userProfile.getWeight();
    }

    /**
     * Keys for the exercise rows: every key of exerciseData except "drink-water" and "food-null".
     * The list is empty before the first query result. Its order follows the HashMap, so callers
     * may index it only while the map is unchanged.
     */
    private List<String> filteredExercises() {
        List<String> l = new ArrayList<>();
        if (null != exerciseData) {
            l = new ArrayList<>(exerciseData.keySet());
            l.remove("drink-water");
            l.remove("food-null");
        }
        return l;
    }

    /**
     * Returns the stored list itself when present, so callers that add or remove entries change
     * exerciseData directly. Otherwise it returns a new empty list that is not stored anywhere.
     */
    private ArrayList<CheckIn> getWaterCheckins() {
        if (exerciseData != null) {
            ArrayList<CheckIn> data = exerciseData.get("drink-water");
            if (null != data) {
                return data;
            }
        }
        return new ArrayList<>();
    }

    /**
     * Food check-ins with a null subtype. PhotoView looks up the photo check-in for a statusId
     * here, matching by remote id.
     */
    private ArrayList<CheckIn> getStatusCheckins() {
        if (exerciseData != null) {
            ArrayList<CheckIn> data = exerciseData.get("food-null");
            if (null != data) {
                return data;
            }
        }
        return new ArrayList<>();
    }

    /**
     * Sums burned calories over the exercise keys. Activities count their full calories. Steps
     * count only the calories above their basal part, and never below zero. For example, steps of
     * 300 with basal 250 add 50, steps of 200 with basal 250 add 0, and an activity of 120 adds
     * 120, for a total of 170. Other types in the filtered list add nothing.
     */
    private int getExerciseCalories() {
        float totalCal = 0;
        for (String type : filteredExercises()) {
            ArrayList<CheckIn> checkins = exerciseData.get(type);
            if (checkins == null) {
                checkins = new ArrayList<>();
            }
            for (CheckIn checkin : checkins) {
                float bmrCal = 0;
                float targetCal = 0;
                boolean isExercise = false;
                if (checkin.getType().equals("activity")) {
                    isExercise = true;
                    targetCal = (checkin.getCalories() == null) ? 0
                            : checkin.getCalories().floatValue();
                } else if (checkin.getType().equals("steps")) {
                    isExercise = true;
                    bmrCal = (checkin.getBasalCalories() == null) ? 0
                            : checkin.getBasalCalories().floatValue();
                    targetCal = (checkin.getCalories() == null) ? 0
                            : checkin.getCalories().floatValue();

                    if (targetCal <= bmrCal) {
                        targetCal = 0;
                    } else {
                        targetCal -= bmrCal;
                    }
                }
                if (isExercise) {
                    totalCal += targetCal;
                }
            }
        }
        return Math.round(totalCal);
    }

    /**
     * The new cup is saved through the sync API and also appended to the local list, so the water
     * row redraws right away instead of waiting for the next query.
     */
    private void addWater() {
        CheckIn checkin = new CheckIn("drink", "water");
        checkin.setValue(1.0);
        APIObjectUtils.tryAttachCurrentUserIdToCheckIn(checkin);
        CheckinSyncServiceAPI.insertCheckin(getActivity(), checkin);

        if (exerciseData == null) {
            exerciseData = new HashMap<>();
        }
        ArrayList<CheckIn> waterCheckins = getWaterCheckins();
        waterCheckins.add(checkin);
        // The list is stored back because getWaterCheckins returns a fresh, unstored list when no
        // water key exists yet.
        exerciseData.put("drink-water", waterCheckins);
        refreshData();
    }

    private void deleteWaterCheckins(ArrayList<CheckIn> checkins) {
        // Each check-in is sent for deletion as a copy whose version is one higher. The originals
        // are then removed from the local list with removeAll, which matches by equals, and the
        // view is refreshed.
        ICheckIn[] checkinsToRemove = new ICheckIn[checkins.size()];
        int i = 0;
        for (ICheckIn originalCheckIn : checkins) {

            // each check-in is deleted as a copy with a bumped version
            CheckIn copyOfCheckIn = new CheckIn(
                    originalCheckIn.getPrimaryValues(),
                    originalCheckIn.getSecondaryValues());
            copyOfCheckIn.setVersion(copyOfCheckIn.getVersion() + 1);
            checkinsToRemove[i] = copyOfCheckIn;
            i++;
        }
        CheckinSyncServiceAPI.deleteCheckins(getActivity(), checkinsToRemove);
        ArrayList<CheckIn> waterCheckins = getWaterCheckins();
        waterCheckins.removeAll(checkins);
        exerciseData.put("drink-water", waterCheckins);
        refreshData();
    }

    /**
     * Linear search by "statusId". Entries are created only by getPhotoFor with a non-null
     * statusId, so get never returns null here.
     */
    private int indexOfPhoto(ArrayList<HashMap<String, String>> photos, String statusId) {
        for (int i = 0; i < photos.size(); i++) {
            HashMap<String, String> map = photos.get(i);
            if (map.get("statusId").equals(statusId))
                return i;
        }
        return -1;
    }

    /**
     * Collapses food items by statusId into one entry per photo and sums their integer calories.
     * For example, two items with statusId "s1" and 120 and 80 calories give one map with statusId
     * "s1" and calories "200". If either value is null, the sum is skipped and the stored value
     * stays. Items without a statusId are ignored.
     */
    private ArrayList<HashMap<String, String>> getPhotoFor(
            CaloriesCheckInDataModel adapterData) {
        ArrayList<HashMap<String, String>> photos =
                new ArrayList<>();

        for (FoodSearchData data : adapterData.getData()) {
            if (null != data.statusId) {

                int index = indexOfPhoto(photos, data.statusId);
                if (index > -1) {
                    HashMap<String, String> map = photos.get(index);

                    Object calories = map.get("calories");

                    if (data.getCalculatedCalories() != null
                            && calories != null) {
                        map.put("calories",
                                Integer.valueOf(Integer.parseInt(calories.toString()) + Integer
                                        .parseInt(data.getCalculatedCalories())).toString()
                        );
                    }

                    photos.set(index, map);

                } else {

                    HashMap<String, String> map = new HashMap<>();
                    map.put("calories", data.getCalculatedCalories());
                    map.put("statusId", data.statusId);
                    photos.add(map);
                }
            }
        }
        return photos;
    }

    @Override
    protected void showOnePage() {
        ConsumedCaloriesPieChartFragment fragment = getPieChartFragment();
        if (null != fragment) {
            fragment.reset();
        }
    }

    @Override
    public DairyCaloriesAdapter getDairyAdapter(
            Map<String, CaloriesCheckInDataModel> data) {
        // The banner group follows the meal of the last entry in the check-in's "foods" list:
        // breakfast 0, lunch 1, dinner 2, snack 3. A missing or different meal leaves
        // bannerGroupPosition as it was. Every path returns the same kind of adapter.
        if (null != checkin && checkin.containsProperty("foods")) {
            ArrayList<Object> foodProperties = (ArrayList<Object>) checkin.getProperty("foods");

            if (foodProperties.isEmpty()) {
                return new CalorieAppDairyAdapter(data, getActivity());
            }

            HashMap<String, Object> foodProperty =
                    (HashMap<String, Object>) foodProperties.get(foodProperties.size() - 1);
            String meal = foodProperty.containsKey("meal") ? foodProperty.get("meal").toString() : "";

            switch (meal) {
                case "breakfast": {
                    bannerGroupPosition = 0;
                    break;
                }
                case "lunch": {
                    bannerGroupPosition = 1;
                    break;
                }
                case "dinner": {
                    bannerGroupPosition = 2;
                    break;
                }
                case "snack": {
                    bannerGroupPosition = 3;
                    break;
                }
            }
        }

        return new CalorieAppDairyAdapter(data, getActivity());
    }

    private void checkPermissions(Runnable onPermissionsGranted) {
        onPermissionsGranted.run();
    }

    private void onGoogleFitAuthorizationFailed() {
        Toast.makeText(getActivity(), com.tellalio.android.argus.exercises.R.string.google_fit_error, Toast.LENGTH_LONG).show();
    }

    private void handleStepCounterChange(boolean googleFit) {
        // Turning Google Fit on first runs authorization, and the preference is stored and
        // broadcast only on success. Turning it off broadcasts the change and stores false right
        // away.
        if (googleFit) {
            checkPermissions(
                    this::authorizeGoogleFitClient
            );
        } else {
            getActivity().sendBroadcast(new Intent("com.tellalio.android.argus.service_step_counting_method_changed"));
            SharedPreferencesHelper.setUseGoogleFit(googleFit);
        }
    }

    private void authorizeGoogleFitClient() {
        // The subscription is handed to disposeOnDetach so it ends with the fragment. Success runs
        // sendEnableGoogleFitBroadcast, and any error shows the Google Fit error toast.
        disposeOnDetach(
                googleFitStepCounter.authorize(getActivity())
                        .subscribe(
                                this::sendEnableGoogleFitBroadcast,
                                throwable -> onGoogleFitAuthorizationFailed()
                        )
        );
    }

    private void sendEnableGoogleFitBroadcast() {
        // Stores the choice, broadcasts the step-counting change with the extra googleFit set to
        // true, and redraws the list so its rows read the new preference.
        SharedPreferencesHelper.setUseGoogleFit(true);
        Toast.makeText(getActivity(), "Google Fit connected!", Toast.LENGTH_LONG).show();
        Intent intent = new Intent("com.tellalio.android.argus.service_step_counting_method_changed");
        intent.putExtra("googleFit", true);
        getActivity().sendBroadcast(intent);

        if (caloriesAdapter != null) {
            caloriesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful result whose request code is neither 1011 nor 1006 is treated as a
        // completed Google Fit authorization. Request code 1011 carries the picked foods under
        // "data" and may carry a meal under "Selected_Meal_Type"; when the meal is absent, the
        // previous meal is kept.
        if (resultCode == Activity.RESULT_OK && requestCode != 1011
                && requestCode != 1006) {
            sendEnableGoogleFitBroadcast();
        } else if (requestCode == 1011
                && resultCode == Activity.RESULT_OK
                && data != null) {

            DataWrapper wrapper = (DataWrapper) data.getSerializableExtra("data");
            if (data.getStringExtra("Selected_Meal_Type") != null) {
                meal = data.getStringExtra("Selected_Meal_Type");
            }

            // Nothing is added when the food list is missing or empty.
            if (wrapper != null && wrapper.getList() != null && !wrapper.getList().isEmpty()) {
                addSelectedFood(meal, wrapper);
            }
        }
        getActivity();
    }

    private void addSelectedFood(String meal, DataWrapper wrapper) {
        this.meal = meal;
        Map<String, List<FoodSearchData>> consumedFood = new HashMap<>();
        // Foods are stored under getMeal, which returns the passed meal or, when that is null, the
        // label for the current time of day. The check-in is updated and synced only when a day
        // check-in exists.
        consumedFood.put(getMeal(), wrapper.getList());
        if (checkin != null) {
            CaloriesManager.updateCheckin(checkin, consumedFood);
            CheckinSyncServiceAPI.createOrUpdateCheckin(getActivity(), checkin);
        }
    }

    private String getMeal() {
        return meal == null ? MealTimeHelper.getMealLabelByTimeOfDay() : this.meal;
    }

    public interface IWaterViewListener {
        void onAddWater();

        void onDeleteWater(ArrayList<CheckIn> checkins);
    }

    /**
     * Draws one day's water cups as rows of glass buttons. Callers set currentCheckin, checkins
     * and totalNumberOfCups directly before calling generateView. Edits go out through
     * IWaterViewListener.
     */
    public class WaterView {
        private LinearLayout container;
        private Context context;
        private int totalNumberOfCups;
        private ArrayList<CheckIn> checkins;
        private CheckIn currentCheckin;
        private IWaterViewListener onWaterChangeListner;

        WaterView(LinearLayout container, Context context) {
            this.container = container;
            this.context = context;
        }

        public void setOnWaterChangeListner(IWaterViewListener listener) {
            this.onWaterChangeListner = listener;
        }

        private ImageButton createGlassIcon(int index) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);

            ImageButton imageButton = new ImageButton(context);
            imageButton.setImageResource(R.drawable.cm_water_empty);
            imageButton.setLayoutParams(lp);
            imageButton.setBackgroundColor(Color.TRANSPARENT);
            // The index serves as both tag and id. The click listener in generateView reads the
            // tag back to find which cup was tapped.
            imageButton.setTag(index);
            imageButton.setId(index);
            imageButton.setBackground(null);
            return imageButton;
        }

        LinearLayout createSubContainer() {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 8.0f);

            LinearLayout subcontainer = new LinearLayout(context);
            subcontainer.setOrientation(LinearLayout.HORIZONTAL);
            subcontainer.setLayoutParams(lp);
            subcontainer.setBackgroundColor(getColor(R.color.transparent));
            return subcontainer;
        }

        void generateView() {
            container.removeAllViews();

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);

            LinearLayout subcontainer = createSubContainer();
            container.addView(subcontainer);
            container.setBackgroundColor(getColor(R.color.transparent));

            // Cups can be edited only when the day check-in falls on today. On that day, full cups
            // delete on tap and the first empty cup becomes a plus button.
            long timeStampDay = currentCheckin != null ? currentCheckin.countTimestampInDays() : 0;
            long currentTimestampDay = CaloriesManager.countTimeStampInDays(System.currentTimeMillis(), null);

            int i = 0;
            boolean plusAdded = false;

            for (; i < totalNumberOfCups; ++i) {

                // Cup i is full when a water check-in exists at index i.
                CheckIn checkin = checkins.size() > i ? checkins.get(i) : null;
                ImageButton imageButton = createGlassIcon(i);
                imageButton.setBackgroundColor(getColor(R.color.transparent));

                if (checkin != null) {

                    imageButton.setImageResource(R.drawable.cm_water_full);
                    imageButton.setLayoutParams(lp);
                    ViewUtils.setSelectableItemBackground(imageButton, getActivity());
                    if (timeStampDay == currentTimestampDay) {
                        imageButton.setOnClickListener((View view) -> {
                            int onPosition = (int) view.getTag();
                            ArrayList<CheckIn> localCheckins = new ArrayList<>();

                            // Tapping a full cup deletes it and every later cup. For example, with
                            // five cups, tapping the third (index 2) deletes indexes 2, 3 and 4.
                            for (; onPosition < checkins.size(); ++onPosition) {
                                localCheckins.add(checkins.get(onPosition));
                            }

                            if (null != onWaterChangeListner) {
                                onWaterChangeListner.onDeleteWater(localCheckins);
                            }
                        });
                    }
                } else {
                    // Only one plus button is placed, at the first empty cup.
                    if (currentCheckin != null && !plusAdded) {
                        long currentDay = CaloriesManager.countTimeStampInDays(new Date().getTime(), null);
                        if (currentCheckin.countTimestampInDays() == currentDay) {
                            imageButton.setImageResource(R.drawable.cm_water_add);
                            imageButton.setLayoutParams(lp);
                            ViewUtils.setSelectableItemBackground(imageButton, getActivity());
                            imageButton.setOnClickListener((View v) -> {

                                if (null != onWaterChangeListner) {
                                    onWaterChangeListner.onAddWater();
                                }
                            });
                            plusAdded = true;
                        }
                    }
                }
                subcontainer.addView(imageButton);
                // After the eighth cup (index 7), a second row starts, so a day shows at most two
                // rows of eight.
                if (i == 7) {
                    subcontainer = createSubContainer();
                    container.addView(subcontainer);
                }
            }

            // When the second row holds cups, invisible buttons fill it up to index 15 so its cups
            // keep the same width as the first row's. For example, 9 cups leave index 8 visible
            // and add indexes 9 to 15 as invisible buttons. With exactly 8 cups, the second row
            // stays empty.
            if (i > 8) {
                for (; i < 16; ++i) {
                    ImageButton imageButton = createGlassIcon(i);
                    imageButton.setBackgroundColor(getColor(R.color.transparent));
                    imageButton.setLayoutParams(lp);
                    imageButton.setVisibility(View.INVISIBLE);
                    ViewUtils.setSelectableItemBackground(imageButton, getActivity());
                    subcontainer.addView(imageButton);
                }
            }

        }
    }

    /**
     * Shows one thumbnail per photo entry of a meal. Each thumbnail loads the image of the
     * matching status check-in and reports taps through IPhotoViewListener.
     */
    public class PhotoView {
        private LinearLayout container;
        private Context context;
        private ArrayList<HashMap<String, String>> photos;
        private IPhotoViewListener onPhotoViewListener;

        PhotoView(LinearLayout container, Context context, ArrayList<HashMap<String, String>> photos) {
            this.container = container;
            this.context = context;
            this.photos = photos;
        }

        public void setOnPhotoViewListener(IPhotoViewListener listener) {
            this.onPhotoViewListener = listener;
        }

        /**
         * Returns the first status check-in whose remote id equals statusId, or null when none
         * matches.
         */
        CheckIn getStatusCheckinForId(String statusId) {

            CheckIn result = null;
            final ArrayList<CheckIn> statusCheckins = getStatusCheckins();

            for (CheckIn checkIn : statusCheckins) {
                if (checkIn != null) {
                    if (checkIn.getRemoteId().equals(statusId)) {
                        result = checkIn;
                        break;
                    }
                }
            }
            return result;
        }

        ImageButton createImageView(final int index, final String statusId) {
            ImageButton iv = null;
            final View parent = (View) container.getParent();

            DisplayMetrics displayMetrics = new DisplayMetrics();

            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // The available width is the screen width minus four times the parent's left padding.
            // For example, a 1080 px screen with 20 px padding gives 1000, so two photos get 500
            // px each with equal weight, while four or more get 333 px each with no weight. The
            // context must be an Activity for the window lookup.
            int width = (displayMetrics.widthPixels) - (4 * parent.getPaddingLeft());

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width / photos.size(), LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);

            if (photos.size() >= 4) {
                layoutParams = new LinearLayout.LayoutParams(width / 3, LinearLayout.LayoutParams.MATCH_PARENT);
            }

            iv = new ImageButton(context);
            iv.setLayoutParams(layoutParams);
            iv.setBackgroundColor(FoodDiaryFragment.this.getResources().getColor(R.color.transparent));

            iv.setTag(index);
            iv.setId(index);
            CheckIn statusCheckin = getStatusCheckinForId(statusId);
            if (null != statusCheckin) {
                PicassoImageLoader.loadMeassuredImage(APIObjectUtils.getPhotoUri(statusCheckin), iv);
            }

            iv.setOnClickListener((View view) -> {
                // The check-in is looked up again when tapped, so a tap after new data arrives
                // uses the current check-in.
                CheckIn checkin2 = getStatusCheckinForId(statusId);
                if (null != this.onPhotoViewListener && null != checkin2) {
                    this.onPhotoViewListener.onPhotoTapped(checkin2);
                }
            });

            return iv;
        }

        void generateView() {
            container.removeAllViews();
            int i;
            for (i = 0; i < photos.size(); i++) {
                HashMap<String, String> map = photos.get(i);
                ImageButton imageButton = createImageView(i, map.get("statusId"));
                container.addView(imageButton);
            }
        }
    }

    public interface IPhotoViewListener {
        void onPhotoTapped(CheckIn checkIn);
    }

    /**
     * Adapter for the diary list: meal groups from the base data, plus an exercise group and a
     * water group drawn from exerciseData.
     */
    public class CalorieAppDairyAdapter extends DairyCaloriesAdapter {

        CalorieAppDairyAdapter(Map<String, CaloriesCheckInDataModel> data
                , Context context) {
            super(data, context);
        }

        @Override
        public int getGroupCount() {
            int numerOfExtraSections = 2; // exercise, water
            return CaloriesManager.MEAL_ORDER.length + numerOfExtraSections;
        }

        @Override
        public Object getGroup(int groupPosition) {
            // Meal groups are named by CaloriesManager.MEAL_ORDER; the two extra groups get the
            // names "group4" and "group5".
            if (groupPosition < EXERCISE_GROUP_INDEX) {
                return CaloriesManager.MEAL_ORDER[groupPosition];
            } else {
                return "group" + groupPosition;
            }
        }

        @Override
        public int getChildrenCount(int groupPosition) {

            int count = 0;
            // A meal group with items gets one extra child for the Add Food cell, so 3 items give
            // 4 children. An empty meal has no children and shows its add button in the header
            // instead. The exercise group has one child per filtered key.
            if (groupPosition < EXERCISE_GROUP_INDEX) {
                count = super.getChildrenCount(groupPosition);
                count = count > 0 ? count + 1 : count;
            } else if (groupPosition == EXERCISE_GROUP_INDEX) {
                count = filteredExercises().size();
            } else {
                // no matter how many water cups we have, they will be displayed in same child.
                count = 1;
            }

            return count;
        }

        // Reusable header cell views start here
        private TextView getHeaderTitle(View v) {
            return v.findViewById(R.id.header_title);
        }

        private TextView getHeaderSubTitle(View v) {
            return v.findViewById(R.id.header_Subtitle);
        }

        private TextView getHeaderCalories(View v) {
            return v.findViewById(R.id.header_calories);
        }

        private ImageView getHeaderIcon(View v) {
            return v.findViewById(R.id.header_icon);
        }

        private ImageView getEmoticon(View v) {
            return v.findViewById(R.id.header_emoticon);
        }

        private ImageButton getHeaderAddButton(View v) {
            return v.findViewById(R.id.header_add);
        }

        private CenteredCustomFontView getHeaderImport(View v) {
            return v.findViewById(R.id.header_import);
        }

        private View getImageContainer(View v) {
            return v.findViewById(R.id.image_container);
        }

        private LinearLayout getThumbnailContainer(View v) {
            return v.findViewById(R.id.thumnail_container);
        }

        private View getHeaderContainer(View v) {
            return v.findViewById(R.id.header_container);
        }

        private View getCellContainer(View v) {
            return v.findViewById(R.id.cell_container);
        }

        // reusable header cell views ends here
        public void updateIconForType(String type, View v) {


            ImageView imageView = getHeaderIcon(v);
            switch (type) {
                case "breakfast":
                    imageView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.cm_breakfast, context.getTheme()));
                    break;
                case "lunch":
                    imageView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.cm_lunch, context.getTheme()));
                    break;
                case "dinner":
                    imageView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.cm_dinner, context.getTheme()));
                    break;
                default:
                    imageView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.cm_snacks, context.getTheme()));
                    break;
            }
        }

        private String capitalize(String str) {
            // str must be non-empty; "lunch" becomes "Lunch".
            return Character.toUpperCase(str.charAt(0)) + str.substring(1);
        }

        public void updateCalories(int totalConsumedCalories,
                                   String type, View v,
                                   int childrenCount) {

            // Nothing is updated until userProfile has been loaded.
            if (userProfile == null) {
                Log.d(LOG_TAG, "User profile not initialized yet!");
                return;
            }

            TextView headerTilte = getHeaderTitle(v);
            TextView headerSubTitle = getHeaderSubTitle(v);

            TextView headerCalories = getHeaderCalories(v);

            ImageView headerIcon = getHeaderIcon(v);
            ImageButton headerAdd = getHeaderAddButton(v);
            ImageView emoticon = getEmoticon(v);
            CenteredCustomFontView headerImport = getHeaderImport(v);

            long recommendedCalories = 0;

            // Recommended calories are a share of the daily total from getTotalCalories: dinner
            // 35%, lunch 30%, breakfast 25%, any other type 10%. For example, a total of 2000
            // gives dinner 700; consuming 800 then shows "100 CAL OVER" and consuming 600 shows
            // "100 CAL UNDER".
            switch (type) {
                case "dinner":
                    recommendedCalories = Math.round(0.35 * getTotalCalories(userProfile));
                    break;
                case "lunch":
                    recommendedCalories = Math.round(0.30 * getTotalCalories(userProfile));
                    break;
                case "breakfast":
                    recommendedCalories = Math.round(0.25 * getTotalCalories(userProfile));
                    break;

                default:
                    recommendedCalories = Math.round(0.10 * getTotalCalories(userProfile));
                    break;
            }

            // With items, the add button hides and the copy button shows. Without items, the
            // header invites adding the meal and shows the recommended amount.
            if (childrenCount > 0) {
                headerAdd.setVisibility(View.INVISIBLE);
                headerImport.setVisibility(View.VISIBLE);
                headerSubTitle.setText(Math.round(totalConsumedCalories) + " Cal");

                headerIcon.setVisibility(View.VISIBLE);
                emoticon.setVisibility(View.VISIBLE);
                headerCalories.setVisibility(View.VISIBLE);

                if (totalConsumedCalories > recommendedCalories) {
                    headerCalories.setText(HtmlCompat.fromHtml((totalConsumedCalories - recommendedCalories) + " CAL <font color='#ff0000'>OVER</font>", HtmlCompat.FROM_HTML_MODE_LEGACY));
                } else {
                    headerCalories.setText(HtmlCompat.fromHtml((recommendedCalories - totalConsumedCalories) + " CAL <font color='#00ff00'>UNDER</font>", HtmlCompat.FROM_HTML_MODE_LEGACY));
                }

                // When gaining weight, anything above recommended minus 200 picks
                // cm_emoticon_under. Otherwise, anything below recommended plus 200 picks it. For
                // example, with recommended 700 and not gaining, consuming 850 picks under and 950
                // picks over.
                if (isGainWeight()) {
                    if (totalConsumedCalories > (recommendedCalories - 200))
                        emoticon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.cm_emoticon_under, context.getTheme()));
                    else {
                        emoticon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.cm_emoticon_over, context.getTheme()));
                    }
                } else {
                    if (totalConsumedCalories < (recommendedCalories + 200))
                        emoticon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.cm_emoticon_under, context.getTheme()));
                    else {
                        emoticon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.cm_emoticon_over, context.getTheme()));
                    }
                }

                // Below 200 calories, every type except snack picks cm_emoticon_over, whatever was
                // chosen above.
                if (totalConsumedCalories < 200 && !type.equalsIgnoreCase("snack"))
                    emoticon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.cm_emoticon_over, context.getTheme()));

            } else {
                headerAdd.setVisibility(View.VISIBLE);
                headerImport.setVisibility(View.INVISIBLE);
                headerSubTitle.setText("Recommended: " + recommendedCalories + " Cal");
                emoticon.setVisibility(View.INVISIBLE);
                headerCalories.setVisibility(View.INVISIBLE);
                // This title replaces the capitalized meal name that getGroupView set before
                // calling.
                headerTilte.setText("Add " + capitalize(type));
            }

            updateIconForType(type, v);
        }

        private void headerClicked(int groupPosition) {
            String foodType = CaloriesManager.MEAL_ORDER[groupPosition];
            startFoodActivityStandalone(foodType);
        }

        @Override
        public View getGroupView(
                int groupPosition,
                boolean isExpanded,
                View convertView,
                ViewGroup parent) {
            int count;
            View v;

            final LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
            // A new header is inflated on every call and convertView is not reused, so no state
            // carries over between groups.
            v = layoutInflater.inflate(R.layout.header_food_diary, null);

            TextView headerTilte = getHeaderTitle(v);
            TextView headerSubTitle = getHeaderSubTitle(v);

            TextView headerCalories = getHeaderCalories(v);

            ImageView headerIcon = getHeaderIcon(v);

            ImageButton headerAdd = getHeaderAddButton(v);
            CenteredCustomFontView headerImport = getHeaderImport(v);
            View imageContainer = getImageContainer(v);
            imageContainer.setVisibility(View.GONE);

            View headerContainer = getHeaderContainer(v);
            if (groupPosition < EXERCISE_GROUP_INDEX) {
                headerSubTitle.setVisibility(View.VISIBLE);
                headerTilte.setVisibility(View.VISIBLE);
                headerIcon.setVisibility(View.VISIBLE);

                final String type = CaloriesManager.MEAL_ORDER[groupPosition];
                CaloriesCheckInDataModel dataM = adapterData
                        .get(type);
                // The meal's total must be an integer string.
                int totalCals = Integer.parseInt(dataM.getTotalCal()
                        .toString());
                // The photo entries come from grouping the meal's items by statusId; a meal
                // without any gets no thumbnail strip.
                ArrayList<HashMap<String, String>> photos = getPhotoFor(dataM);
                if (photos.size() > 0) {

                    imageContainer.setVisibility(View.VISIBLE);
                    PhotoView mPhotoView = new PhotoView(getThumbnailContainer(v), context, photos);
                    mPhotoView.generateView();
                    mPhotoView.setOnPhotoViewListener((CheckIn checkIn) ->
                            MealPreviewActivity.start(context, checkIn.getRemoteId(), checkIn.getTimeStamp())
                    );

                    imageContainer.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.cell_inset_stroked));
                }
                headerImport.setText(ArgusIconMap.getInstance().get("copy").toString());
                if (getChildrenCount(groupPosition) > 0) {
                    headerImport.setVisibility(View.VISIBLE);
                } else {
                    headerImport.setVisibility(View.GONE);
                }
                // The copy icon opens showPopup with this meal's data. Both the add button and the
                // whole header open the food picker for this meal.
                headerImport.setOnClickListener(v1 -> {
                    showPopup(type, dataM);
                });

                // call the method headerClicked()
                headerAdd.setOnClickListener(v1 -> headerClicked(groupPosition));
                v.setOnClickListener(v1 -> headerClicked(groupPosition));
                headerTilte.setText(capitalize(CaloriesManager.MEAL_ORDER[groupPosition]));
                headerCalories.setText(String.format(Locale.getDefault(), "%d", totalCals));

                count = getChildrenCount(groupPosition);
                // Called after the title is set, so an empty meal's "Add ..." title takes effect.
                updateCalories(totalCals, type, v, count);

                // A meal with less than one calorie hides the copy button, emoticon and calories,
                // even if it has items.
                if (totalCals < 1) {
                    headerImport.setVisibility(View.GONE);
                    getEmoticon(v).setVisibility(View.GONE);
                    headerCalories.setVisibility(View.GONE);
                }

            } else { // exercise and water, no click and no add button

                // The exercise and water groups share this branch; the water group then overrides
                // the title, subtitle, icon and header height.
                headerCalories.setVisibility(View.GONE);
                headerAdd.setVisibility(View.GONE);
                getEmoticon(v).setVisibility(View.GONE);

                headerTilte.setText(R.string.exercise);
                headerSubTitle.setText(String.format(getString(R.string.cal_burned),
                        FoodDiaryFragment.this.getExerciseCalories()));
                headerImport.setVisibility(View.GONE);
                headerIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.cm_exercise, context.getTheme()));

                if (groupPosition == WATER_GROUP_INDEX) {
                    headerCalories.setVisibility(View.VISIBLE);
                    // The cup count is the number of water check-ins held for the day.
                    headerCalories.setText(String.format(getString(R.string.cups),
                            getWaterCheckins().size()));
                    getHeaderIcon(v).setVisibility(View.GONE);
                    headerTilte.setText(R.string.water);
                    headerSubTitle.setVisibility(View.GONE);
                    ViewGroup.LayoutParams params = headerContainer.getLayoutParams();
                    params.height = Utils.getInstance(context).dp2px(40);
                    headerContainer.setLayoutParams(params);


                }

                headerContainer.setBackground(ContextCompat.getDrawable(requireContext(),
                        R.drawable.cell_top_rounded_with_stoke));
            }

            // A group with children gets a top-rounded background that joins its child rows; an
            // empty group is rounded on all corners.
            if (getChildrenCount(groupPosition) > 0) {
                headerContainer.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.cell_top_rounded_with_stoke));
            } else {

                ViewUtils.setRoundedBackgroundToView(headerContainer,
                        FoodDiaryFragment.this.getResources().getDimensionPixelSize(R.dimen.diary_header_corner_radius),
                        -1);
            }
            return v;
        }

        public long getDuration(ArrayList<CheckIn> checkins) {
            // Sums durations, skipping nulls, and rounds the total; setupActivityView treats the
            // result as seconds.
            double d = 0.0f;
            for (CheckIn checkin : checkins) {
                if (checkin.getDuration() != null) {
                    d += checkin.getDuration();
                }
            }
            return Math.round(d);
        }

        @Override
        public View getChildView(int groupPosition,
                                 int childPosition,
                                 boolean isLastChild,
                                 View convertView,
                                 ViewGroup parent) {

            View v;
            CalorieFoodItemWrapper wrapper;
            // A fresh row gets a wrapper stored as its tag, plus a share banner configured from
            // bannerData. A recycled row reuses both, so the code below resets visibility on every
            // bind.
            if (null == convertView) {

                final LayoutInflater layoutInflater = LayoutInflater
                        .from(getActivity());
                v = layoutInflater.inflate(R.layout.cell_food_diary, null);
                wrapper = new CalorieFoodItemWrapper(v, getActivity(), false);

                if (bannerData != null && bannerData.containsKey(KEY_CALORIE_DETAIL_BANNER)) {
                    HashMap<String, Object> details = (HashMap<String, Object>) Objects.requireNonNull(bannerData.get(KEY_CALORIE_DETAIL_BANNER));
                    if (details.containsKey("backgroundUrl")) {
                        ImageViewTarget target = new ImageViewTarget(wrapper.getBannerBackground());
                        // Whitespace is stripped from the background URL before it is loaded.
                        String backgroundUrl = details.get("backgroundUrl").toString().replaceAll("\\s", "");

                        PicassoImageLoader.getInstance().load(backgroundUrl)
                                .transform(new BitmapBorderTransformation(5, 0))
                                .into(target);
                    }
                    if (details.containsKey("text")) {
                        wrapper.getBannerText().setText(details.get("text").toString());
                    }
                    if (details.containsKey("text-color")) {
                        // The text color is accepted with or without a leading '#': "ff8800"
                        // becomes "#ff8800".
                        if (details.get("text-color").toString().contains("#")) {
                            wrapper.getBannerText().setTextColor(Color.parseColor(details.get("text-color").toString()));
                        } else {
                            wrapper.getBannerText().setTextColor(Color.parseColor(("#").concat(details.get("text-color").toString())));
                        }
                    }
                    if (details.containsKey("shareSubject")) {
                        shareSubject = details.get("shareSubject").toString();
                    }
                    if (details.containsKey("shareText")) {
                        shareText = details.get("shareText").toString();
                    }
                }
                v.setTag(wrapper);
            } else {
                v = convertView;
                wrapper = (CalorieFoodItemWrapper) v.getTag();
            }

            // make all the rows enabled just in case some issue
            v.setEnabled(true);

            // reset wrappers
            RelativeLayout exerciseLayout = v.findViewById(R.id.exerciseLayout);
            // A recycled row may have shown another group's layout, so all layouts are hidden
            // first and only this group's is shown again.
            exerciseLayout.setVisibility(View.GONE);
            RelativeLayout foodLayout = v.findViewById(R.id.foodLayout);
            foodLayout.setVisibility(View.GONE);
            LinearLayout waterLayout = v.findViewById(R.id.waterLayout);
            RelativeLayout googleFitView = v.findViewById(R.id.googleFitView);
            CenteredCustomFontView cross = v.findViewById(R.id.cross);
            cross.setText(ArgusIconMap.getInstance().get("close"));
            waterLayout.setVisibility(View.GONE);
            googleFitView.setVisibility(View.GONE);

            if (groupPosition < EXERCISE_GROUP_INDEX) {

                foodLayout.setVisibility(View.VISIBLE);

                final String type = CaloriesManager.MEAL_ORDER[groupPosition];
                List<FoodSearchData> checkinDataList = Objects.requireNonNull(adapterData
                        .get(type)).getData();

                wrapper.getAddFood().setVisibility(View.GONE);
                wrapper.getRightLayout().setVisibility(View.VISIBLE);
                wrapper.getBannerLayout().setVisibility(View.GONE);

                // The last child of a meal group is always the Add Food cell, and it also carries
                // the share banner when this group is bannerGroupPosition. Every other child maps
                // to the same index in the meal's data list.
                if (isLastChild && bannerGroupPosition == groupPosition) {
                    wrapper.getBannerLayout().setVisibility(View.VISIBLE);
                }

                if (isLastChild) { // Add Food functionality starts here
                    wrapper.getRightLayout().setVisibility(View.GONE);
                    wrapper.getAddFood().setVisibility(View.VISIBLE);
                    wrapper.showNextCell().setVisibility(View.VISIBLE);
                } else {
                    wrapper.populateFrom(checkinDataList
                            .get(childPosition));
                    wrapper.showNextCell().setVisibility(View.GONE);
                }
            } else if (groupPosition == EXERCISE_GROUP_INDEX) { // Show exercies Items

                setupActivityView(childPosition, v, wrapper, exerciseLayout, waterLayout, googleFitView, isLastChild);

            } else if (groupPosition == WATER_GROUP_INDEX) { // show water cups
                wrapper.getBannerLayout().setVisibility(View.GONE);
                waterLayout.setVisibility(View.VISIBLE);
                googleFitView.setVisibility(View.GONE);

                WaterView waterView = new WaterView(waterLayout, context);
                waterView.currentCheckin = checkin;
                waterView.checkins = getWaterCheckins();
                // One more cup than there are check-ins, at least 8 and at most 16. For example, 0
                // or 7 check-ins give 8, 8 give 9, and 20 give 16, so only the first 16 show.
                waterView.totalNumberOfCups = Math.min(16, Math.max(waterView.checkins.size() + 1, 8));
                waterView.setOnWaterChangeListner(new IWaterViewListener() {
                    @Override
                    public void onAddWater() {
                        FoodDiaryFragment.this.addWater();
                    }

                    @Override
                    public void onDeleteWater(ArrayList<CheckIn> checkins) {
                        FoodDiaryFragment.this.deleteWaterCheckins(checkins);
                    }
                });
                waterView.generateView();
            }

            View cellContainer = getCellContainer(v);

            // The last child rounds its two bottom corners (the last four radii entries) to close
            // the card that the header's top-rounded background begins.
            if (isLastChild) {
                float cornerRadius = FoodDiaryFragment.this.getResources().getDimensionPixelSize(R.dimen.diary_header_corner_radius);
                float[] radii = new float[]{0f, 0f, 0f, 0f, cornerRadius, cornerRadius, cornerRadius, cornerRadius};
                ViewUtils.setRoundedBackgroundToView(cellContainer, radii, -1);

            } else {
                cellContainer.setBackground(FoodDiaryFragment.this.getResources()
                        .getDrawable(R.drawable.cell_inset_stroked));
            }

            // Tapping the banner shares the shareSubject and shareText read from bannerData.
            wrapper.getBannerLayout().setOnClickListener(view -> {
                ShareDetails sharedDetail = new ShareDetails();
                sharedDetail
                        .shareWithPermissions(0, getActivity(), shareSubject, shareText, false);
            });


            googleFitView.setVisibility(View.GONE);
            googleFitView.setOnClickListener(v1 -> handleStepCounterChange(true));

            cross.setOnClickListener(v1 -> {
                // Closing is stored as a preference, and the redraw lets setupActivityView read
                // the flag.
                SharedPreferencesHelper.setGoogleFitClose(true);

                if (caloriesAdapter != null) {
                    caloriesAdapter.notifyDataSetChanged();
                }
            });

            return v;
        }

        private void setupActivityView(int childPosition, View v, CalorieFoodItemWrapper wrapper, RelativeLayout exerciseLayout, LinearLayout waterLayout, RelativeLayout googleFitView, boolean isLastChild) {
            wrapper.getBannerLayout().setVisibility(View.GONE);

            // The row's key comes from filteredExercises at this position. The first check-in
            // under that key selects the activity definition that supplies the title, icon and
            // color, and a definition must exist for its type and subtype.
            String exerciseKey = filteredExercises().get(childPosition);

            ArrayList stepList = Objects.requireNonNull(exerciseData.get(exerciseKey));
            exerciseLayout.setVisibility(View.VISIBLE);
            TextView title = v.findViewById(R.id.cell_exercise_name);
            TextView subtitle = v
                    .findViewById(R.id.cell_exercise_calories);
            CenteredCustomFontView icon = v
                    .findViewById(R.id.exerciseIcon);

            String type = ((CheckIn) (stepList.get(0))).getType();
            String subType = ((CheckIn) (stepList.get(0))).getSubtype();
            final ActivityDefinition definition = Objects.requireNonNull(ActivityDefinitionsProvider
                    .getInstance().getActivityForType(type, subType));

            title.setText(definition.getTitle());

            icon.setText(ArgusIconMap.getInstance().get(definition
                    .getIcon()).toString());
            icon.setTextColor(definition.getIconColor());

            Locale locale = Locale.getDefault();

            // Step rows show the step count of the first check-in; other activities show their
            // summed duration.
            if (type.equalsIgnoreCase("steps")) {

                final Integer steps = ((CheckIn) (stepList.get(0)))
                        .getSteps();

                if (null != steps) {
                    subtitle.setText(String.format(locale, "%d", steps));
                }

            } else {
                long totalDurationInSeconds = getDuration(stepList);
                // Seconds become milliseconds, and a UTC formatter prints them as elapsed time.
                // For example, 5400 s reaches an hour and shows "1h 30 min", while 125 s shows
                // "2min 05s".
                long totalDurationInMillis = totalDurationInSeconds * 1000;
                String timeFormat;
                if (totalDurationInMillis >= HOUR) {
                    timeFormat = "h'h' mm 'min'";
                } else {
                    timeFormat = "m'min' ss's'";
                }
                DateFormat formatter = new SimpleDateFormat(timeFormat, locale);
                formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                String dateFormatted = formatter.format(new Date(totalDurationInMillis));
                subtitle.setText(dateFormatted);
            }

            // The Google Fit view is set visible on the last exercise row only while the settings
            // flag, the use flag and the closed flag are all false.
            if (isLastChild
                    && !SharedPreferencesHelper.getGoogleFitSettings()
                    && !SharedPreferencesHelper.getUseGoogleFit()
                    && !SharedPreferencesHelper.getGoogleFitClose()
            ) {
                wrapper.getBannerLayout().setVisibility(View.GONE);
                waterLayout.setVisibility(View.GONE);
                googleFitView.setVisibility(View.VISIBLE);
            }
        }
    }
}
