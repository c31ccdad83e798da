/*
 * Shows one day of food logging: it binds the check-in sync service, loads the day's food check-in
 * through CheckinServiceHelper, groups its foods by meal for an adapter supplied by a subclass,
 * and feeds the header's meal and nutrition charts. reloadService runs on connection, on resume,
 * on day changes and on each database change, and every success replaces the check-in, grouping
 * and adapter before calling refreshData. Edits go through EditEntryActivity; the edited food
 * survives recreation as JSON and, when the result arrives before the check-in is loaded, is
 * applied after the next load. Removals and edits rewrite the foods with CaloriesManager.setFoods
 * and save the check-in through CheckinSyncServiceAPI.
 */
package com.tellalio.android.argus.calories.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.CaloriesCheckInDataModel;
import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.api.model.DataWrapper;
import com.tellalio.android.argus.api.model.FoodSearchData;
import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.authentication.UserProfileRetriever;
import com.tellalio.android.argus.calories.activity.AddRecipeItemsActivity;
import com.tellalio.android.argus.calories.activity.EditEntryActivity;
import com.tellalio.android.argus.calories.common.BaseFragment;
import com.tellalio.android.argus.calories.common.CaloriesManager;
import com.tellalio.android.argus.check_ins.sync.CheckInsSyncService;
import com.tellalio.android.argus.check_ins.sync.CheckinSyncServiceAPI;
import com.tellalio.android.argus.check_ins.sync.CheckinsSyncServiceConnectionHelper;
import com.tellalio.android.argus.check_ins.sync.helpers.CheckinServiceHelper;
import com.tellalio.android.argus.db.ObjectDatabase;
import com.tellalio.android.argus.utils.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A day of the food diary: the day's food check-in listed by meal, a header with the day and a
 * pager of day charts (meal chart, then nutrition pie), and buttons to the previous and next day.
 * Tapping a food edits its servings; a long press removes it.
 */
public abstract class ConsumedCaloriesDiaryFragment extends BaseFragment implements UserProfileRetriever.UserRetrieveListener {

    private static final String LOG_TAG = "ConsumedCaloriesDiary";
    /**
     * Bundle key of the shown day, read from saved state or, when there is none, from the
     * arguments.
     */
    private static final String CURRENT_DATE_KEY = "CURRENT_DATE_KEY";
    /**
     * Bundle key of the food being edited, stored as JSON so an edit in progress survives
     * recreation.
     */
    private static final String EDITED_FOOD_KEY = "EDITED_FOOD_KEY";
    /** Request code of the food editor; the diary screens use no other result with it. */
    private static final int REQUEST_EDIT_FOOD = 1006;

    protected ExpandableListView mainView;
    protected ViewPager dashboardViewPager;
    /**
     * Starts as now, is replaced by a saved or passed date in onCreate and is moved only in whole
     * days.
     */
    protected Date currentDate = new Date();
    protected DairyCaloriesAdapter caloriesAdapter;
    /**
     * The loaded food check-in of currentDate; null before the first load and after a day change,
     * which makes edit results wait.
     */
    protected CheckIn checkin;
    protected UserProfile userProfile;
    protected CheckInsSyncService checkInsSyncService;

    private CheckinsSyncServiceConnectionHelper serviceHelper;
    private ConsumedCaloriesMealChartFragment mealChartFragment;
    private ConsumedCaloriesPieChartFragment pieChartFragment;
    /**
     * Meal name to its foods and calorie total; after grouping it always holds the four MEAL_ORDER
     * keys.
     */
    private Map<String, CaloriesCheckInDataModel> groupedMeals = new HashMap<>();
    /**
     * The food the editor was opened for; replaceFood looks it up in the check-in when the result
     * returns, and it is then cleared.
     */
    private FoodSearchData editedFood;
    /** An edit returned before the day's check-in was loaded; applied once it is. */
    private FoodSearchData pendingFood;
    private View leftButton;
    private View rightButton;

    /**
     * moveDays refuses to go past today, so only the previous-day button is unlimited.
     */
    protected final View.OnClickListener previousDayPressed = v -> moveDays(-1);
    protected final View.OnClickListener nextDayPressed = v -> moveDays(1);
    /** Reloads the shown day when the sync service stores, changes or removes check-ins. */
    private final ObjectDatabase.OnObjectDatabaseChangeListener<ICheckIn> checkInsChanged =
            new ObjectDatabase.OnObjectDatabaseChangeListener<ICheckIn>() {
                @Override
                public void onObjectsAdded(List<ICheckIn> objects) {
                    reloadService();
                }

                @Override
                public void onObjectsChanged(List<ICheckIn> objects) {
                    reloadService();
                }

                @Override
                public void onObjectsRemoved(List<ICheckIn> objects) {
                    reloadService();
                }
            };

    /** The list adapter for the day's foods, grouped by meal. */
    public abstract DairyCaloriesAdapter getDairyAdapter(Map<String, CaloriesCheckInDataModel> data);

    /**
     * Layout hooks a subclass may override; the meal and pie layouts go to the chart fragments
     * built by DashboardAdapter.
     */
    protected int getMainLayout() {
        return R.layout.fragment_consumed_calories;
    }

    protected int getMealFragmentLayoutId() {
        return R.layout.cell_group_header;
    }

    protected int getPieChartFragmentLayoutId() {
        return R.layout.fragment_piechart_view;
    }

    /** Called with each chart fragment of the header pager once it is created. */
    public void fragmentCreatedAtIndex(int index, Fragment fragment) {
    }

    /** Called when the day has nothing eaten, so only the meal chart has content. */
    protected void showOnePage() {
    }

    /**
     * Both hooks run at the end of onCreateView, after the header and the click listeners are in
     * place.
     */
    protected void setupListView() {
    }

    protected void createListeners() {
    }

    protected ConsumedCaloriesPieChartFragment getPieChartFragment() {
        return pieChartFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over arguments, so a day moved to survives recreation rather than going
        // back to the day passed in.
        Bundle state = savedInstanceState != null ? savedInstanceState : getArguments();
        if (state != null && state.getSerializable(CURRENT_DATE_KEY) instanceof Date) {
            currentDate = (Date) state.getSerializable(CURRENT_DATE_KEY);
        }
        // Only saved state carries the edited food; JSON that cannot be parsed is logged and
        // leaves editedFood null, so the editor's result is then ignored.
        if (savedInstanceState != null && savedInstanceState.getString(EDITED_FOOD_KEY) != null) {
            try {
                editedFood = new ObjectMapper()
                        .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                        .readValue(savedInstanceState.getString(EDITED_FOOD_KEY), FoodSearchData.class);
            } catch (java.io.IOException e) {
                Log.e(LOG_TAG, "Could not read the edited food", e);
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(CURRENT_DATE_KEY, currentDate);
        // Written only while an edit is in progress.
        if (editedFood != null) {
            try {
                outState.putString(EDITED_FOOD_KEY, new ObjectMapper().writeValueAsString(editedFood));
            } catch (JsonProcessingException e) {
                Log.e(LOG_TAG, "Could not write the food", e);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getMainLayout(), container, false);
        mainView = root.findViewById(R.id.dairy_list_view);
        // createHeaderView returns null when the root itself served as header, so nothing is added
        // to the list then.
        View header = createHeaderView(root.findViewById(R.id.headerView), root);
        if (header != null) {
            mainView.addHeaderView(header);
        }
        mainView.setOnChildClickListener(this::onChildClick);
        // ExpandableListView has no child long-click listener, so the item listener is used and
        // onChildLongPressed unpacks the position.
        mainView.setOnItemLongClickListener(this::onChildLongPressed);
        setupListView();
        createListeners();
        return root;
    }

    /**
     * Sets up the header: the day buttons and the pager of day charts.
     *
     * @return a view to add as the list's header, or null
     */
    protected View createHeaderView(View header, View root) {
        // Without a headerView the root holds the day buttons and the chart pager.
        if (header == null) {
            header = root;
        }
        leftButton = header.findViewById(R.id.left_button);
        rightButton = header.findViewById(R.id.right_button);
        if (leftButton != null) {
            leftButton.setOnClickListener(previousDayPressed);
        }
        if (rightButton != null) {
            rightButton.setOnClickListener(nextDayPressed);
        }
        dashboardViewPager = header.findViewById(R.id.viewpager);
        // When the header has no pager, the diary header layout is inflated into its graphLayout,
        // or into the header itself when that is missing.
        if (dashboardViewPager == null) {
            ViewGroup graphLayout = header.findViewById(R.id.graphLayout);
            ViewGroup parent = graphLayout != null ? graphLayout : (ViewGroup) header;
            View dashboard = LayoutInflater.from(header.getContext()).inflate(R.layout.view_food_diary_header, parent, false);
            parent.addView(dashboard);
            dashboardViewPager = dashboard.findViewById(R.id.viewpager);
        }
        dashboardViewPager.setAdapter(new DashboardAdapter());
        // Returning null when the root is the header keeps onCreateView from adding the root as a
        // list header.
        return header == root ? null : header;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        UserProfileRetriever retriever = new UserProfileRetriever();
        retriever.setRetrieveListener(this);
        // The profile request is disposed on detach; onRetrieved drops results that arrive once
        // the view is gone.
        disposeOnDetach(retriever.retrieveCurrentProfile());

        serviceHelper = new CheckinsSyncServiceConnectionHelper(requireContext());
        // The first real load happens here once the service is bound; earlier reloadService calls
        // return at once while checkInsSyncService is null.
        serviceHelper.connect((service, binder) -> {
            checkInsSyncService = service;
            // The listener is removed again in onDestroyView.
            service.addOnCheckInsChangeListener(checkInsChanged);
            reloadService();
        });
    }

    /** The day is loaded again when the user comes back, e.g. from adding food. */
    @Override
    public void onResume() {
        super.onResume();
        // Also reloads after returning from the food editor; before the service connects this does
        // nothing.
        reloadService();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is removed before the reference is cleared, since afterwards no handle to
        // the service is left to remove it with.
        if (checkInsSyncService != null) {
            checkInsSyncService.removeOnCheckInsChangeListener(checkInsChanged);
        }
        if (serviceHelper != null) {
            serviceHelper.unbindService();
            serviceHelper = null;
        }
        checkInsSyncService = null;
    }

    @Override
    public void onRetrieved(UserProfile profile) {
        // A profile arriving after the view was destroyed is dropped.
        if (profile == null || getView() == null) {
            return;
        }
        userProfile = profile;
        // The charts need both the profile and a loaded check-in; whichever arrives second
        // triggers refreshData.
        refreshIfLoaded();
    }

    private void refreshIfLoaded() {
        // caloriesAdapter is set only by a load, so this waits for the first check-in.
        if (caloriesAdapter != null && getView() != null) {
            refreshData();
        }
    }

    private void moveDays(int days) {
        // Calendar adds days in the default zone and keeps the time of day; adding across a year
        // end rolls the year.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);
        calendar.add(Calendar.DAY_OF_YEAR, days);
        // Days are compared as day numbers in the default zone: a step past today is refused, so
        // the diary never shows a future day.
        if (CaloriesManager.countTimeStampInDays(calendar.getTimeInMillis(), null)
                > CaloriesManager.countTimeStampInDays(System.currentTimeMillis(), null)) {
            return;
        }
        currentDate = calendar.getTime();
        // Clearing the check-in makes an edit result that arrives before the new day loads wait as
        // pendingFood.
        checkin = null;
        reloadService();
    }

    /** Loads the food check-in of the current day, an empty new one when the day has none. */
    protected void reloadService() {
        if (checkInsSyncService == null) {
            return;
        }
        // Subscriptions are disposed on detach; when reloads overlap, the last to finish wins,
        // since each success replaces check-in, grouping and adapter.
        disposeOnDetach(CheckinServiceHelper.getCaloriesCheckin(checkInsSyncService, currentDate.getTime())
                .subscribe(loaded -> {
                    checkin = loaded;
                    groupedMeals = groupByMeal(loaded);
                    // A new adapter per load, so the list always reflects the newest grouping.
                    caloriesAdapter = getDairyAdapter(groupedMeals);
                    if (mainView != null) {
                        mainView.setAdapter(caloriesAdapter);
                    }
                    refreshData();
                    // A deferred edit is applied once, only when the original food is still known,
                    // and replaceFood saves the check-in again.
                    if (pendingFood != null && editedFood != null && mainView != null) {
                        FoodSearchData pending = pendingFood;
                        pendingFood = null;
                        replaceFood(editedFood, pending);
                        editedFood = null;
                    }
                }, error -> Log.e(LOG_TAG, "Could not load the food check-in", error)));
    }

    /**
     * Groups use the lower-cased meal name; foods with no meal or an unknown one go to snack, so
     * "Brunch" lands in snack.
     */
    private static Map<String, CaloriesCheckInDataModel> groupByMeal(CheckIn checkIn) {
        Map<String, CaloriesCheckInDataModel> meals = new HashMap<>();
        for (String meal : CaloriesManager.MEAL_ORDER) {
            meals.put(meal, new CaloriesCheckInDataModel());
        }
        for (FoodSearchData food : CaloriesManager.readFoods(checkIn)) {
            String meal = food.getMeal() != null ? food.getMeal().toLowerCase() : "snack";
            CaloriesCheckInDataModel model = meals.get(meal);
            if (model == null) {
                model = meals.get("snack");
            }
            model.getData().add(food);
            String calories = food.getCalculatedCalories();
            if (calories != null) {
                // A meal's total adds each food's calculated calories as a whole number; foods
                // without them add nothing.
                model.setTotalCal(model.getTotalCal() + Integer.parseInt(calories));
            }
        }
        return meals;
    }

    /** Shows the current day, its meals and charts. */
    protected void refreshData() {
        if (mainView == null) {
            return;
        }
        // The day counts as today when it is today or later, which hides the next-day button.
        boolean today = CaloriesManager.countTimeStampInDays(currentDate.getTime(), null)
                >= CaloriesManager.countTimeStampInDays(System.currentTimeMillis(), null);
        if (rightButton != null) {
            // INVISIBLE rather than GONE keeps the button's space, so the header does not shift.
            rightButton.setVisibility(today ? View.INVISIBLE : View.VISIBLE);
        }
        if (caloriesAdapter != null) {
            // Expands the groups, at most the four meals and never beyond the adapter's group
            // count.
            for (int i = 0; i < CaloriesManager.MEAL_ORDER.length && i < caloriesAdapter.getGroupCount(); i++) {
                mainView.expandGroup(i);
            }
            caloriesAdapter.notifyDataSetChanged();
        }
        // The meal chart gets the day only with both profile and check-in, and fetches only once
        // attached with a view; otherwise the post from instantiateItem retries later.
        if (mealChartFragment != null && userProfile != null && checkin != null) {
            mealChartFragment.setCheckIn(checkin);
            mealChartFragment.setDate(currentDate);
            mealChartFragment.setGroupedMeal(groupedMeals);
            if (mealChartFragment.isAdded() && mealChartFragment.getView() != null) {
                mealChartFragment.fetchData(userProfile);
            }
        }
        if (pieChartFragment != null && pieChartFragment.getView() != null) {
            pieChartFragment.setCheckin(checkin);
            // A day with no foods shows only the meal chart page through showOnePage and skips the
            // pie refresh.
            if (checkin == null || CaloriesManager.readFoods(checkin).isEmpty()) {
                showOnePage();
            } else {
                pieChartFragment.refresh();
            }
        }
    }

    /** Opens the food editor for the tapped food. */
    protected boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        if (caloriesAdapter == null) {
            return false;
        }
        // Only FoodSearchData children open the editor; any other child returns false so the list
        // handles the click itself.
        Object child = caloriesAdapter.getChild(groupPosition, childPosition);
        if (!(child instanceof FoodSearchData)) {
            return false;
        }
        editedFood = (FoodSearchData) child;
        Intent intent = new Intent(getActivity(), EditEntryActivity.class);
        // The editor gets the food's id, or its parent id when it has none, a type defaulting to
        // "food", state SAVE and the food as JSON.
        intent.putExtra("id", editedFood.getId() != null ? editedFood.getId() : editedFood.getParentId());
        intent.putExtra("type", editedFood.getType() != null ? editedFood.getType() : "food");
        intent.putExtra("state", CaloriesManager.SAVE);
        try {
            intent.putExtra("data", new ObjectMapper().writeValueAsString(editedFood));
        } catch (JsonProcessingException e) {
            Log.e(LOG_TAG, "Could not write the food", e);
        }
        // The result comes back in onActivityResult under REQUEST_EDIT_FOOD.
        startActivityForResult(intent, REQUEST_EDIT_FOOD);
        return true;
    }

    /** Asks whether to remove the long-pressed food from the day. */
    protected boolean onChildLongPressed(AdapterView<?> parent, View v, int position, long id) {
        if (caloriesAdapter == null || checkin == null) {
            return false;
        }
        // Converts the flat position, which counts header views, into a packed position; header
        // and group rows return false.
        long packed = ((ExpandableListView) parent).getExpandableListPosition(position);
        if (ExpandableListView.getPackedPositionType(packed) != ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
            return false;
        }
        Object child = caloriesAdapter.getChild(ExpandableListView.getPackedPositionGroup(packed),
                ExpandableListView.getPackedPositionChild(packed));
        if (!(child instanceof FoodSearchData)) {
            return false;
        }
        FoodSearchData food = (FoodSearchData) child;
        // Confirming removes the food by replacing it with null.
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.delete_message)
                .setNegativeButton(com.tellalio.android.argus.core.R.string.action_no, null)
                .setPositiveButton(com.tellalio.android.argus.core.R.string.action_yes, (dialog, which) -> replaceFood(food, null))
                .show();
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are ignored unless they come from this editor with OK and food JSON, and the
        // original food is still known.
        if (requestCode != REQUEST_EDIT_FOOD || resultCode != Activity.RESULT_OK || data == null
                || data.getStringExtra("data") == null || editedFood == null) {
            return;
        }
        try {
            FoodSearchData food = new ObjectMapper()
                    .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                    .readValue(data.getStringExtra("data"), FoodSearchData.class);
            // When the result carries a unit extra, the food is also updated from the intent's
            // extras.
            if (data.getStringExtra("unit") != null) {
                FoodSearchData.updateFoodItemFromIntent(food, data);
            }
            // The edited food keeps the original's meal, so it stays in the same group.
            food.setMeal(editedFood.getMeal());
            if (checkin == null) {
                // Held until reloadService loads a check-in; the early return also keeps
                // editedFood, which that load needs to find the original.
                pendingFood = food;
                return;
            }
            replaceFood(editedFood, food);
        } catch (java.io.IOException e) {
            Log.e(LOG_TAG, "Could not read the edited food", e);
        }
        editedFood = null;
    }

    /** Replaces the food in the day's check-in (removes it when replacement is null) and saves. */
    private void replaceFood(FoodSearchData food, FoodSearchData replacement) {
        if (checkin == null) {
            return;
        }
        List<FoodSearchData> foods = CaloriesManager.readFoods(checkin);
        List<Object> updated = new ArrayList<>();
        boolean replaced = false;
        ObjectMapper mapper = new ObjectMapper();
        for (FoodSearchData item : foods) {
            // Only the first match is replaced or removed, so an entry with the same id, meal and
            // timestamp further on stays.
            if (!replaced && sameFood(item, food)) {
                replaced = true;
                if (replacement != null) {
                    updated.add(mapper.convertValue(replacement, Map.class));
                }
            } else {
                updated.add(mapper.convertValue(item, Map.class));
            }
        }
        // setFoods recomputes the check-in's calories and nutrition totals before it is saved.
        CaloriesManager.setFoods(checkin, updated);
        CheckinSyncServiceAPI.createOrUpdateCheckin(getActivity(), checkin);
        // The list is regrouped from the updated check-in at once rather than waiting for a
        // reload.
        groupedMeals = groupByMeal(checkin);
        caloriesAdapter = getDairyAdapter(groupedMeals);
        mainView.setAdapter(caloriesAdapter);
        refreshData();
    }

    private static boolean sameFood(FoodSearchData a, FoodSearchData b) {
        // Values are compared as strings, so nulls match each other: two foods with null ids match
        // when meal and timestamp agree.
        return String.valueOf(a.getId()).equals(String.valueOf(b.getId()))
                && String.valueOf(a.getMeal()).equals(String.valueOf(b.getMeal()))
                && String.valueOf(a.getTimestamp()).equals(String.valueOf(b.getTimestamp()));
    }

    /** Offers to copy the meal to today or to save it as a recipe. */
    protected void showPopup(String meal, CaloriesCheckInDataModel mealData) {
        // A missing or empty meal opens no dialog.
        if (mealData == null || mealData.getData().isEmpty()) {
            return;
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.calories_dialog_view, null, false);
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(view).create();
        view.findViewById(R.id.copyMeal).setOnClickListener(v -> {
            dialog.dismiss();
            copyMealToToday(meal, mealData.getData());
        });
        view.findViewById(R.id.saveMeal).setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent(getActivity(), AddRecipeItemsActivity.class);
            // The meal's foods go to the recipe screen in a new list wrapped in a DataWrapper
            // extra.
            intent.putExtra("data", new DataWrapper(new ArrayList<>(mealData.getData())));
            startActivity(intent);
        });
        dialog.show();
    }

    private void copyMealToToday(String meal, List<FoodSearchData> foods) {
        if (checkInsSyncService == null) {
            return;
        }
        List<FoodSearchData> copies = new ArrayList<>();
        ObjectMapper mapper = new ObjectMapper();
        for (FoodSearchData food : foods) {
            // Copied through a map so the shown foods are not changed; clearing timestamp and
            // status id lets updateCheckin stamp each copy with the current time.
            FoodSearchData copy = mapper.convertValue(mapper.convertValue(food, Map.class), FoodSearchData.class);
            copy.setTimestamp(null);
            copy.statusId = null;
            copies.add(copy);
        }
        // Today's check-in is loaded separately from the shown day; the reload afterwards shows
        // the copies only when today is displayed.
        disposeOnDetach(CheckinServiceHelper.getCaloriesCheckin(checkInsSyncService, System.currentTimeMillis())
                .subscribe(today -> {
                    Map<String, List<FoodSearchData>> byMeal = new HashMap<>();
                    byMeal.put(meal, copies);
                    CaloriesManager.updateCheckin(today, byMeal);
                    CheckinSyncServiceAPI.createOrUpdateCheckin(getActivity(), today);
                    reloadService();
                }, error -> Log.e(LOG_TAG, "Could not copy the meal", error)));
    }

    /** The day's charts: the meal chart, then the nutrition pie. */
    private class DashboardAdapter extends FragmentPagerAdapter {

        DashboardAdapter() {
            // Only the visible chart page is resumed.
            super(getChildFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Page 0 is the meal chart and any other position the pie chart; getCount limits
            // positions to 0 and 1.
            return position == 0
                    ? ConsumedCaloriesMealChartFragment.newInstance(getMealFragmentLayoutId())
                    : ConsumedCaloriesPieChartFragment.newInstance(getPieChartFragmentLayoutId());
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The pager may hand back a fragment already held by the child fragment manager
            // without calling getItem, so the chart references are taken here.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (position == 0) {
                mealChartFragment = (ConsumedCaloriesMealChartFragment) fragment;
            } else {
                pieChartFragment = (ConsumedCaloriesPieChartFragment) fragment;
            }
            // Subclasses get each page as it is instantiated, including reused ones.
            fragmentCreatedAtIndex(position, fragment);
            // The chart's view exists only once the pager has committed it.
            container.post(ConsumedCaloriesDiaryFragment.this::refreshIfLoaded);
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
