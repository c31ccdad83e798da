/*
 * Shows one meal plan recipe as a five-group expandable list (title, ingredients, instructions,
 * servings, nutrition facts) and lets the user log it as a meal. onCreate takes the recipe from
 * the intent, either directly or picked from a day plan by meal type, builds the list through
 * refreshData, and binds the check-in sync service, whose ready callback stores today's calories
 * check-in in checkin. The adapter reads mMealPlanRecipe, mMealDictionary and mNutritionData;
 * reloadNutritionDic rebuilds the dictionary and the summary labels from mCurrentNumberOfServing,
 * which the servings field updates as the user types. The add button works only after checkin has
 * arrived: it inserts a social food check-in, adds the recipe to today's check-in under the meal
 * type and finishes with RESULT_OK, while the "HeartRate" logger tag makes it offer to open
 * another app instead.
 */
package com.tellalio.android.argus.mealplans.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tellalio.android.BaseApplication;
import com.tellalio.android.argus.api.model.CaloriesInfoData;
import com.tellalio.android.argus.api.model.CaloriesNutritionData;
import com.tellalio.android.argus.api.model.CaloriesNutritionModel;
import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.api.model.CheckInSocialDataBundle;
import com.tellalio.android.argus.api.model.FoodSearchData;
import com.tellalio.android.argus.api.model.Privacy;
import com.tellalio.android.argus.api.model.ServingSizeData;
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl;
import com.tellalio.android.argus.calories.common.CaloriesManager;
import com.tellalio.android.argus.check_ins.sync.CheckInsSyncService;
import com.tellalio.android.argus.check_ins.sync.CheckinSyncServiceAPI;
import com.tellalio.android.argus.check_ins.sync.CheckinsSyncServiceConnectionHelper;
import com.tellalio.android.argus.check_ins.sync.helpers.CheckinServiceHelper;
import com.tellalio.android.argus.common.BaseCommonActivity;
import com.tellalio.android.argus.core.R;
import com.tellalio.android.argus.databinding.ActivityMealplanRecipeDetailsBinding;
import com.tellalio.android.argus.databinding.MealplanHeaderLayoutBinding;
import com.tellalio.android.argus.events.CleverTapEventsLogger;
import com.tellalio.android.argus.main_menu.ArgusIconMap;
import com.tellalio.android.argus.mealplans.model.DayPlan;
import com.tellalio.android.argus.mealplans.model.MealPlanRecipe;
import com.tellalio.android.argus.utils.ErrorHandlingKt;
import com.tellalio.android.argus.utils.KeyboardUtils;
import com.tellalio.android.argus.utils.NumberFormatUtils;
import com.tellalio.android.argus.utils.TextUtils;
import com.tellalio.android.argus.utils.UiUtils;
import com.tellalio.android.argus.utils.picasso.PicassoImageLoader;
import com.tellalio.android.argus.view.CenteredCustomFontView;
import com.tellalio.android.instantheartrate.utils.Utils;
import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;

import it.carlom.stikkyheader.core.StikkyHeaderBuilder;

import java.text.NumberFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MealPlanRecipeDetailActivity extends BaseCommonActivity {

    /**
     * Request code that both startForResult overloads pass to startActivityForResult, so the
     * caller can match the RESULT_OK sent after a meal is added.
     */
    public static final int ADD_RECIPE_RESULT = 1001;
    /**
     * Extra key for a parcelable DayPlan; when present, onCreate replaces the recipe with that
     * plan's meal for the MEAL_TYPE value.
     */
    private static final String SINGLE_DAY_PLAN = "SingleDayPlan";
    /**
     * Extra key for a parcelable MealPlanRecipe that is shown directly when no day plan is given.
     */
    private static final String MEAL_PLAN_RECIPE = "MealPlanRecipe";
    /**
     * Extra key for the meal type string; onCreate matches it against "BREAKFAST", "LUNCH" and
     * "DINNER", and createCaloriesCheckin uses it as the map key for the logged food.
     */
    private static final String MEAL_TYPE = "MEAL_TYPE";
    protected ExpandableListView mRecipeDetailedList;
    /**
     * Filled in refreshData from the JSON stored under MICRO_NUTRITION_PERCENTAGE_KEY; stays an
     * empty map when nothing is stored.
     */
    HashMap<String, String> nutritionRecommendedGoals = new HashMap<String, String>();
    protected ImageView mImageView;
    /**
     * Today's calories check-in, assigned asynchronously by getTodayCheckin. It stays null until
     * the sync service delivers it, and while it is null the add button logs nothing.
     */
    private CheckIn checkin;
    /**
     * Written by openPlayStoreApp with the result of the package lookup.
     */
    boolean appInstalled = false;
    private ActivityMealplanRecipeDetailsBinding binding;
    private MealplanHeaderLayoutBinding headerBinding;
    private String mMealType;
    private ReceipesNutritionsAdapter mNutritionsAdapter;
    private DayPlan mDayPlan;
    private MealPlanRecipe mMealPlanRecipe;
    private SharedPreferences mSharedPreferences;
    /**
     * Raw text of the servings field, empty until the user types. A non-empty value wins over the
     * formatted count when the servings row is rebound, and it stops onResume from resetting the
     * count to 1.
     */
    private String servingValue = "";
    /**
     * Chooses the group 4 header arrow: false shows the down arrow, true the up arrow. The group
     * click listener flips it before the list toggles that group.
     */
    private boolean groupExpanded = true;
    /**
     * getGroupView reassigns this on every call, so it points at the arrow of whichever group
     * header was bound last, not always the nutrition facts header.
     */
    private TextView downarrow;
    protected CenteredCustomFontView crossview;
    /**
     * This and the two text views below belong to the most recently inflated ingredient or
     * instruction row; getChildView reassigns them and fills them in the same call.
     */
    private ImageView mRecipeIconDot;
    protected TextView mLblTotalCalories, mLblTotalCarbs, mLblTotalFats, mLblTotalProteins;
    private TextView mInstructionIngrediantsText;
    private TextView bullets;
    /**
     * Nutrient definitions read in onCreate: the info map says how each nutrient key is scaled,
     * and the nutritions list gives the rows of group 4.
     */
    private CaloriesNutritionModel mNutritionData;
    private MapWrapper wrapper;
    private Gson gson;
    /**
     * Copy of the recipe's nutrition scaled to the current serving count, rebuilt by each
     * reloadNutritionDic call and read by the nutrition facts rows.
     */
    private Map<String, Double> mMealDictionary;
    private CheckinsSyncServiceConnectionHelper serviceHelper;
    /**
     * Replaced by 1.0 in onResume whenever the recipe has nutrition and no servings text is held.
     */
    private Double mCurrentNumberOfServing = CaloriesManager.NUMBER_OF_SERVINGS;
    /**
     * Views of the servings row (group 3), reassigned each time that row is inflated;
     * reloadProgress writes into them.
     */
    ProgressBar calsProgressbar, carbsProgressbar, fatProgressbar, proteinProgressbar;
    EditText mNumberServingCount;
    RelativeLayout mEmptyView;
    protected TextView calLabel, carbsLabel, proteinLabel, fatLabel, mealTitle, mealName, startPlanText;
    protected RelativeLayout startPlan;
    TextView calorieText, carText, proteinText, fatText;
    /**
     * Preferences key whose JSON value refreshData parses into MapWrapper.
     */
    private static final String MICRO_NUTRITION_PERCENTAGE_KEY = "argus_macronutrient_percentage";
    /**
     * Created in onCreate. numberOfServings sets its maximum fraction digits to 3, and that
     * setting stays on the shared instance, so later reloadProgress calls format the totals with
     * it too.
     */
    private NumberFormat numberFormat;
    /**
     * Holds the check-in and user subscriptions so onDestroy can drop them together.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Launches the screen with a day plan and no result request; onCreate picks the meal from the
     * plan by mealType.
     */
    public static void start(Context context, DayPlan dayPlan, String mealType) {
        Intent startIntent = new Intent(context, MealPlanRecipeDetailActivity.class);
        startIntent.putExtra(SINGLE_DAY_PLAN, dayPlan);
        startIntent.putExtra(MEAL_TYPE, mealType);
        context.startActivity(startIntent);
    }

    /**
     * Same as start, but the caller gets ADD_RECIPE_RESULT back with RESULT_OK once a meal is
     * added.
     */
    public static void startForResult(Activity activity, DayPlan dayPlan, String mealType) {
        Intent startIntent = new Intent(activity, MealPlanRecipeDetailActivity.class);
        startIntent.putExtra(SINGLE_DAY_PLAN, dayPlan);
        startIntent.putExtra(MEAL_TYPE, mealType);
        activity.startActivityForResult(startIntent, ADD_RECIPE_RESULT);
    }

    /**
     * Launches with a single recipe instead of a day plan; the recipe is shown as given and its
     * meal type is only used when logging.
     */
    public static void startForResult(Activity activity, MealPlanRecipe mealPlanRecipe, String mealType) {
        Intent startIntent = new Intent(activity, MealPlanRecipeDetailActivity.class);
        startIntent.putExtra(MEAL_PLAN_RECIPE, mealPlanRecipe);
        startIntent.putExtra(MEAL_TYPE, mealType);
        activity.startActivityForResult(startIntent, ADD_RECIPE_RESULT);
    }


    /**
     * Passes a fixed event name plus the recipe name and meal type to the event logger; onCreate
     * calls it once per run, and only when a day plan supplied the recipe.
     */
    private void logCleverTapEvent(String RecipeName, String meal_type) {
        CleverTapEventsLogger cleverTapEventsLogger = new CleverTapEventsLogger();
        cleverTapEventsLogger.logMealPlanRecipeEvents("Meal Plan - Recipe Logged", RecipeName, meal_type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        UiUtils.setupFullscreen(this);

        binding = ActivityMealplanRecipeDetailsBinding.inflate(getLayoutInflater());
        // The header binding is bound to the root of the layout just inflated, so header views
        // come from the same view tree as the rest of the screen.
        headerBinding = MealplanHeaderLayoutBinding.bind(binding.getRoot());
        setContentView(binding.getRoot());

        mImageView = headerBinding.imageview;
        mRecipeDetailedList = binding.recipeDetailedList;
        crossview = headerBinding.cross;

        mLblTotalCalories = binding.lblTotalCalories;
        mLblTotalCarbs = binding.lblTotalCarbs;
        mLblTotalFats = binding.lblTotalFat;
        mLblTotalProteins = binding.lblTotalProtien;

        calLabel = binding.caloriesBottomText;
        carbsLabel = binding.carbsBottomText;
        proteinLabel = binding.proteinBottomText;
        fatLabel = binding.fatBottomText;
        mealName = headerBinding.mealName;
        mealTitle = headerBinding.mealTitle;
        startPlan = headerBinding.startPlan;
        startPlanText = headerBinding.startPlanText;
        // Private preferences file that refreshData reads the macronutrient goals JSON from.
        mSharedPreferences = this.getSharedPreferences("Calories_Weight", Context.MODE_PRIVATE);

        // Sets the close glyph from the icon map. Tapping it finishes without setResult, so a
        // startForResult caller receives Android's default RESULT_CANCELED.
        crossview.setText(ArgusIconMap.getInstance().get("close"));
        crossview.setOnClickListener(v -> finish());
        mMealType = getIntent().getStringExtra(MEAL_TYPE);

        // The recipe name is shown in the group 0 header instead of these header fields.
        mealName.setVisibility(View.GONE);
        mealTitle.setVisibility(View.GONE);
        startPlanText.setText("ADD MEAL");
        // Add-meal handler. Exactly one of two things happens: the install dialog under the
        // "HeartRate" tag, or logging when checkin is available; with neither, the tap does
        // nothing.
        startPlan.setOnClickListener(v -> {


            // Under this logger tag the meal is never logged here; the dialog's OK button calls
            // openPlayStoreApp and cancel just closes it.
            if (((BaseApplication) getApplication()).getDefaultLoggerTag().equalsIgnoreCase("HeartRate")) {
                new AlertDialog.Builder(this)
                        .setCancelable(true)
                        .setMessage(com.tellalio.android.argus.R.string.ihr_cm_dialog)
                        .setPositiveButton(R.string.action_ok,
                                (dialog, which) -> {
                                    openPlayStoreApp();
                                })
                        .setNegativeButton(R.string.action_cancel, null).create().show();
            } else if (checkin != null) {
                // The social check-in is inserted first so that its remote id can be linked into
                // the calories check-in created below.
                String remoteId = createSocialFoodCheckin();
                // Describes the recipe as one food entry. The recipe id is used as id, parent id
                // and plan id, and the nutrition map is the one reloadNutritionDic last set, which
                // carries the servingWeight for the current count.
                FoodSearchData foodSearchData = new FoodSearchData();
                foodSearchData.setMeal(mMealType);
                foodSearchData.setName(mMealPlanRecipe.name);
                foodSearchData.setId(mMealPlanRecipe.id);
                foodSearchData.setParentId(mMealPlanRecipe.id);
                foodSearchData.setType("meal_plan_recipe");

                foodSearchData.setNutrition(mMealPlanRecipe.nutrition);
                // The amount comes from this count, for example 2.5 after the user types "2.5";
                // the serving size below is fixed at one unit.
                foodSearchData.setNumberOfServings(mCurrentNumberOfServing);
                foodSearchData.setPlanId(mMealPlanRecipe.id);

                ServingSizeData servingSizeData = new ServingSizeData();

                // A single serving size of "1 Serving" with weight "1", offered as the only
                // choice, so the logged quantity is carried by the number of servings alone.
                servingSizeData.setUnit("1 Serving");

                servingSizeData.setServingWeight("1");

                foodSearchData.setServingSize(servingSizeData);
                foodSearchData.setServingSizes(Collections.singletonList(servingSizeData));
                // This branch runs only once the service has delivered today's check-in, so the
                // meal is logged before the activity finishes with RESULT_OK.
                createCaloriesCheckin(remoteId, Collections.singletonList(foodSearchData));
                // An empty intent with RESULT_OK tells a startForResult caller that a meal was
                // added.
                setResult(Activity.RESULT_OK, new Intent());

                finish();
            }

        });
        // Either extra may be absent, in which case the matching field is null.
        mDayPlan = getIntent().getParcelableExtra(SINGLE_DAY_PLAN);
        mMealPlanRecipe = getIntent().getParcelableExtra(MEAL_PLAN_RECIPE);


        // A day plan overrides the MEAL_PLAN_RECIPE extra; for any other meal type value the
        // switch leaves mMealPlanRecipe as that extra, which is null when only a day plan was
        // passed.
        if (mDayPlan != null) {

            switch (mMealType) {
                case "BREAKFAST":
                    mMealPlanRecipe = mDayPlan.getBreafast();
                    logCleverTapEvent(mMealPlanRecipe.name, "BREAKFAST");
                    break;
                case "LUNCH":
                    mMealPlanRecipe = mDayPlan.getLunch();
                    logCleverTapEvent(mMealPlanRecipe.name, "LUNCH");
                    break;
                case "DINNER":
                    mMealPlanRecipe = mDayPlan.getDinner();
                    logCleverTapEvent(mMealPlanRecipe.name, "DINNER");
                    break;
                default:
            }
        }

        // Read before refreshData, because reloadNutritionDic and the adapter both rely on these
        // definitions.
        mNutritionData = CaloriesManager.readNutritionData(this);
        View headerView = findViewById(com.tellalio.android.argus.R.id.header);
        // Pins the header above the list; 77 dp is converted to pixels as the smallest height it
        // collapses to.
        StikkyHeaderBuilder.stickTo(mRecipeDetailedList)
                .setHeader(headerView)
                .minHeightHeader(Utils.getInstance(this).dp2px(77))
                .build();

        LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with no parent and then added as the list's footer.
        View footerView = layoutInflater.inflate(com.tellalio.android.argus.R.layout.calories_footer_layout, null, false);

        mRecipeDetailedList.addFooterView(footerView);
        if (mMealPlanRecipe != null) {
            // Loads the recipe picture into the header image.
            PicassoImageLoader.getInstance().load(mMealPlanRecipe.pictureUrl).into(mImageView);
            // Appends an empty instruction, which gives the Instructions group one extra trailing
            // row; getChildView hides the bullet for it because its text length is 0.
            mMealPlanRecipe.instructions.add("");

        }
        // Must exist before refreshData, since the servings row and reloadProgress format numbers
        // through it.
        numberFormat = NumberFormatUtils.newInstance();
        // The list is built before the service is bound, so checkin is still null at first and is
        // filled in later by the service callback.
        refreshData();
        setupServiceConnection();
    }

    /**
     * Returns true when the package manager finds the package and false when the lookup throws
     * NameNotFoundException; only whether the package exists matters, not the activity info that
     * is fetched.
     */
    private boolean appInstalledOrNot(String url) {
        PackageManager pm = getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(url, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * When the package is missing it opens the store listing through a market: URI with a
     * referrer; otherwise it launches the app through openApp. If no activity handles either
     * intent, the catch opens the web listing over https instead.
     */
    private void openPlayStoreApp() {
        try {
            appInstalled = appInstalledOrNot("com.tellalio.android.caloriesbuddy");
            if (!appInstalled) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.tellalio.android.caloriesbuddy&referrer="
                                + Uri.encode("IHR"))));
            } else {
                openApp("com.tellalio.android.caloriesbuddy");

            }
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.tellalio.android.caloriesbuddy&referrer="
                            + Uri.encode("IHR"))));
        }

    }

    /**
     * Builds a deep-link URI from a custom scheme, an authority and a LaunchedFrom query
     * parameter, and targets a fixed activity class inside the given package, so the intent goes
     * only to that package.
     */
    private void openApp(String urlClientId) {
        Uri.Builder uri = new Uri.Builder();
        uri.scheme("com.skyhealth.fitnessbuddyandroidfree");
        uri.authority("open-launcher-signin");

        uri.appendQueryParameter("LaunchedFrom", "IHR-CM");

        Intent intent = new Intent();

        intent.setData(uri.build());


        intent.setClassName(
                urlClientId,
                "com.tellalio.android.argus.deeplink.ParseDeepLinkActivity");

        startActivity(intent);
    }

    /**
     * The helper calls the listener once the service is ready, and that fetches today's check-in;
     * the localId argument is ignored here.
     */
    private void setupServiceConnection() {

        serviceHelper = new CheckinsSyncServiceConnectionHelper(this);
        serviceHelper.setOnServiceReadyListener((service, localId) -> getTodayCheckin(service));
        serviceHelper.bindService();
    }

    /**
     * Asks for the calories check-in for the current time. On success it is stored in checkin; on
     * error it is only logged, checkin stays null, and the add button keeps doing nothing. The
     * subscription goes into disposables so onDestroy can drop it.
     */
    private void getTodayCheckin(CheckInsSyncService service) {
        disposables.add(CheckinServiceHelper.getCaloriesCheckin(service, System.currentTimeMillis())
                .subscribe(checkIn -> checkin = checkIn,
                        throwable -> ErrorHandlingKt.getLogOnError().invoke(throwable)));
    }

    @Override
    protected void onDestroy() {
        // Clearing the disposables drops pending check-in and user results, so they no longer
        // write into this destroyed activity. The null check covers a destroy that happens before
        // setupServiceConnection has run.
        super.onDestroy();
        disposables.clear();
        if (serviceHelper != null) {
            serviceHelper.unbindService();
        }
    }

    /**
     * Puts the food list into a map under the current meal type, lets CaloriesManager merge it
     * into checkin together with the social check-in id, then stores the result. When checkin is
     * null it returns without logging anything.
     */
    private void createCaloriesCheckin(String socialCheckinId, List<FoodSearchData> food) {
        // Create checkin using social checkin Id. Checkin should be already created
        if (checkin == null) {
            return;
        }

        Map<String, List<FoodSearchData>> foodList = new HashMap<>();
        foodList.put(mMealType, food);

        CaloriesManager.updateCheckin(checkin, foodList,
                socialCheckinId);

        // Update or insert checkin in local db and sync with server
        CheckinSyncServiceAPI.createOrUpdateCheckin(this, checkin);
    }

    /**
     * Creates a new "food" check-in whose social data bundle carries the recipe picture URI and
     * the default privacy value, inserts it, and returns its remote id for createCaloriesCheckin.
     */
    private String createSocialFoodCheckin() {
        CheckIn socialCheckin = new CheckIn("food", null);
        CheckInSocialDataBundle socialDataBundle = new CheckInSocialDataBundle();
        socialDataBundle.setImageUri(Uri.parse(mMealPlanRecipe.pictureUrl));
        socialDataBundle.setPrivacy(Privacy.DEFAULT_VALUE.getIntValue());

        socialDataBundle.addCheckInSocialData(socialCheckin);

        // Insert new Social Checkin to local db and sync with server:
        CheckinSyncServiceAPI.insertCheckin(this, socialCheckin);

        return socialCheckin.getRemoteId();
    }

    /**
     * onResume runs after onCreate and on every return to the foreground. Whenever the recipe has
     * nutrition and no servings text has been typed, the count used for logging is reset to 1.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mMealPlanRecipe != null && mMealPlanRecipe.nutrition != null && servingValue.isEmpty()) {
            mCurrentNumberOfServing = 1.0;
        }
    }

    /**
     * Loads the macronutrient goals, computes nutrition for the current count, installs the
     * adapter, expands all five groups and sets the group click rules. onCreate calls it once.
     */
    private void refreshData() {


        wrapper = new MapWrapper();

        gson = new Gson();

        // With nothing stored the default is an empty string, which Gson parses to null, so the
        // null check keeps the empty goals map.
        String json = mSharedPreferences.getString(MICRO_NUTRITION_PERCENTAGE_KEY, "");
        wrapper = gson.fromJson(json, MapWrapper.class);
        if (wrapper != null)
            nutritionRecommendedGoals = wrapper.getMyMap();


        // This runs inside onCreate, before onResume, so the count here is still the initial
        // CaloriesManager.NUMBER_OF_SERVINGS value.
        reloadNutritionDic(1.0, mCurrentNumberOfServing);

        mNutritionsAdapter = new ReceipesNutritionsAdapter();
        mRecipeDetailedList.setAdapter(mNutritionsAdapter);

        // All five groups start expanded; the adapter always reports exactly five groups.
        mRecipeDetailedList.expandGroup(0);
        mRecipeDetailedList.expandGroup(1);
        mRecipeDetailedList.expandGroup(2);
        mRecipeDetailedList.expandGroup(3);
        mRecipeDetailedList.expandGroup(4);

        // Returning true for groups 0 to 3 consumes the click, so those sections cannot collapse.
        // For group 4 the expanded state is read before the list toggles it: an expanded group is
        // about to close, so the arrow is shown and groupExpanded becomes false. Returning false
        // then lets the list perform the toggle.
        mRecipeDetailedList.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            if (groupPosition == 0 || groupPosition == 1 || groupPosition == 2 || groupPosition == 3) {
                downarrow.setVisibility(View.GONE);
                return true;
            }

            if (parent.isGroupExpanded(groupPosition)) {

                if (downarrow != null)
                    downarrow.setVisibility(View.VISIBLE);
                groupExpanded = false;

            } else {

                if (downarrow != null)
                    downarrow.setVisibility(View.GONE);
                groupExpanded = true;
            }
            return false;
        });

    }

    // perform nutrition reload to calculate
    void reloadNutritionDic(Double mealPlanServing, Double currentServing) {
        // Turns a serving count into nutrition values. When mealPlanServing is null, the default
        // serving weight is used and the recipe's own map is left alone. Otherwise the recipe's
        // nutrition is replaced by a copy whose servingWeight is mealPlanServing * 1000 *
        // currentServing, for example 1.0 * 1000 * 2.5 = 2500. That copy is made only when the
        // recipe's nutrition is non-null.
        Double numberofservings = currentServing;
        if (mealPlanServing == null) {
            mealPlanServing = CaloriesManager.SERVING_WEIGHT;


        } else {
            if (mMealPlanRecipe != null && mMealPlanRecipe.nutrition != null) {
                Map<String, Double> nutritionDict;
                // The recipe's map is copied and the copy swapped in with setNutrition, so the map
                // instance received from the intent is not written to.
                nutritionDict = new HashMap<String, Double>(mMealPlanRecipe.nutrition);
                nutritionDict.put("servingWeight", mealPlanServing * 1000 * currentServing);
                mMealPlanRecipe.setNutrition(nutritionDict);

            }
        }
        // Each key of the copied map that has an info entry (matched ignoring case) is replaced by
        // CaloriesManager's scaled value; keys with no entry keep their stored number.
        if (mMealPlanRecipe != null && mMealPlanRecipe.nutrition != null) {
            mMealDictionary = new HashMap<String, Double>(mMealPlanRecipe.nutrition);
            Set<String> keys = mMealDictionary.keySet();
            for (String key : keys) {
                CaloriesInfoData caloriesInfoData = getCaloriesNutritionDataForKey(key);
                if (caloriesInfoData != null) {
                    Double valueForKey = CaloriesManager.getCaloriesInfoData(caloriesInfoData, mMealDictionary,
                            key, numberofservings, mealPlanServing);
                    mMealDictionary.put(key, valueForKey);
                }
            }
            // servingWeight is written again after the loop so it always reflects the count,
            // whatever the scaling did to it. The summary labels filled next are parsed back by
            // reloadProgress.
            mMealDictionary.put("servingWeight", mealPlanServing * 1000 * currentServing);
            //put calories
            CaloriesManager.formatCaloriesLabel(mMealDictionary, mLblTotalCalories, mLblTotalCarbs,
                    mLblTotalFats, mLblTotalProteins);
        }
    }


    /**
     * Linear search of the info map ignoring case, for example "Calories" matches a "calories"
     * entry. It returns null when no key matches, and mNutritionData must already be loaded.
     */
    CaloriesInfoData getCaloriesNutritionDataForKey(String lKey) {
        Map<String, CaloriesInfoData> infoListItems = mNutritionData.getInfo();
        for (String key : infoListItems.keySet()) {
            if (key.equalsIgnoreCase(lKey)) {
                return infoListItems.get(key);

            }
        }
        return null;
    }

    /**
     * Fixed five-group adapter over the recipe, plus the TextWatcher for the servings field: group
     * 0 title, 1 ingredients, 2 instructions, 3 servings, 4 nutrition facts.
     */
    public class ReceipesNutritionsAdapter extends BaseExpandableListAdapter implements android.text.TextWatcher {

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Always indexes the nutrition definitions by child position, whatever the group.
            return mNutritionData.getNutritions().get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }


        @Override
        public View getChildView(int groupPosition, final int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {

            // Rows for groups 0 to 4 are inflated anew on every call instead of reusing
            // convertView, so views cached in fields always belong to the row just built.
            EditEntryItemsWrapper wrapper = null;
            LayoutInflater inflater = LayoutInflater.from(MealPlanRecipeDetailActivity.this);
            View editEntryItemsKeys;
            if (groupPosition == 0) {
                editEntryItemsKeys = inflater.inflate(com.tellalio.android.argus.R.layout.calories_footer_layout, null);
            } else if (groupPosition == 1 || groupPosition == 2) {
                editEntryItemsKeys = inflater.inflate(com.tellalio.android.argus.R.layout.cell_recipe_detailed_mp_instructions, null);
                // Stored in activity fields and then filled below in this same call.
                mInstructionIngrediantsText = editEntryItemsKeys.findViewById(com.tellalio.android.argus.R.id.instructionText);
                bullets = editEntryItemsKeys.findViewById(com.tellalio.android.argus.R.id.bullets);
                mRecipeIconDot = editEntryItemsKeys.findViewById(com.tellalio.android.argus.R.id.iconCode);

            } else if (groupPosition == 3) {
                editEntryItemsKeys = inflater.inflate(com.tellalio.android.argus.R.layout.cell_meal_plan_recipes_servings, null);

                mNumberServingCount = editEntryItemsKeys.findViewById(com.tellalio.android.argus.R.id.cell_numberserving_count);
                mEmptyView = editEntryItemsKeys.findViewById(com.tellalio.android.argus.R.id.emptyview);
                calsProgressbar = editEntryItemsKeys.findViewById(com.tellalio.android.argus.R.id.calsProgressbar);
                carbsProgressbar = editEntryItemsKeys.findViewById(com.tellalio.android.argus.R.id.carbsProgressbar);
                fatProgressbar = editEntryItemsKeys.findViewById(com.tellalio.android.argus.R.id.fatProgressbar);
                proteinProgressbar = editEntryItemsKeys.findViewById(com.tellalio.android.argus.R.id.proteinProgressbar);
                calorieText = editEntryItemsKeys.findViewById(com.tellalio.android.argus.R.id.caloriesText);
                carText = editEntryItemsKeys.findViewById(com.tellalio.android.argus.R.id.carText);
                proteinText = editEntryItemsKeys.findViewById(com.tellalio.android.argus.R.id.proteinText);
                fatText = editEntryItemsKeys.findViewById(com.tellalio.android.argus.R.id.fatText);

            } else if (groupPosition == 4) {
                editEntryItemsKeys = inflater.inflate(com.tellalio.android.argus.R.layout.cell_calories_nutritions, null);

                wrapper = new EditEntryItemsWrapper(editEntryItemsKeys);
            } else {
                editEntryItemsKeys = convertView;
            }
            if (groupPosition == 1) {
                // An ingredient row shows the food's name, or a fixed placeholder when the name is
                // null; the bullet appears only for non-empty text.
                FoodSearchData recipeFood = mMealPlanRecipe.foods.get(childPosition);
                String s = recipeFood.getName() != null ? recipeFood.getName() : "Missing NAME!";
                mInstructionIngrediantsText.setText(s);
                if (!TextUtils.isEmpty(s)) {
                    bullets.setVisibility(View.VISIBLE);
                } else {
                    bullets.setVisibility(View.INVISIBLE);
                }
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Margins are given in raw pixels, 5 on the left and right.
                lp.setMargins(5, 0, 5, 0);
                mRecipeIconDot.setLayoutParams(lp);
                mRecipeIconDot.setImageResource(com.tellalio.android.argus.R.drawable.dot_icon_pagecount);
                makeRecipeListDividerTransparent();
            } else if (groupPosition == 2) {
                // An instruction row; the empty entry appended in onCreate ends up with a hidden
                // bullet.
                mInstructionIngrediantsText.setText(mMealPlanRecipe.instructions.get(childPosition));
                if (mMealPlanRecipe.instructions.get(childPosition).length() > 0) {
                    bullets.setVisibility(View.VISIBLE);
                } else {
                    bullets.setVisibility(View.INVISIBLE);
                }
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(5, 0, 5, 0);
                mRecipeIconDot.setLayoutParams(lp);
                mRecipeIconDot.setImageResource(com.tellalio.android.argus.R.drawable.dot_icon_pagecount);
                makeRecipeListDividerTransparent();
            } else if (groupPosition == 3) {
                // Servings row: shows the typed text when there is any, otherwise the current
                // count formatted with at most three fraction digits.
                mEmptyView.setBackgroundColor(ContextCompat.getColor(MealPlanRecipeDetailActivity.this, com.tellalio.android.argus.R.color.mealplan_bg_color));

                if (servingValue.length() > 0)

                    mNumberServingCount.setText(servingValue);
                else
                    mNumberServingCount.setText(numberOfServings());

                // Moves the cursor to the end of the restored text.
                int pos = mNumberServingCount.getText().length();
                mNumberServingCount.setSelection(pos);
                // The watcher is attached to the newly inflated field each time the row is built.
                mNumberServingCount.addTextChangedListener(this);

                if (mNumberServingCount != null) {
                    mNumberServingCount
                            .setOnEditorActionListener((textView, actionId, keyEvent) -> {
                                // The Enter key or the Done action closes the keyboard, recomputes
                                // nutrition from the count set by onTextChanged, refreshes the
                                // bars and rebinds every row. Returning false leaves the event
                                // unconsumed.
                                if ((keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                                        || actionId == EditorInfo.IME_ACTION_DONE) {

                                    mNumberServingCount.clearFocus();

                                    KeyboardUtils.hideSoftKeyboard(mNumberServingCount);


                                    reloadNutritionDic(1.0, mCurrentNumberOfServing);

                                    reloadProgress();

                                    // Rebinding rebuilds the nutrition facts rows from the new
                                    // mMealDictionary; the servings row is inflated again, and
                                    // servingValue restores its text.
                                    mNutritionsAdapter.notifyDataSetChanged();


                                }
                                return false;
                            });


                }

                // The bars are refilled each time this row is bound, using whatever the summary
                // labels hold at that moment.
                makeRecipeListDividerGray();
                reloadProgress();
            } else if (groupPosition == 4) {
                // Each nutrition row gets its own wrapper and is filled from the definition at
                // this position.
                wrapper.populateFrom(mNutritionData.getNutritions().get(childPosition), groupPosition);
                makeRecipeListDividerGray();
            }

            return editEntryItemsKeys;
        }

        private void makeRecipeListDividerTransparent() {
            setRecipeListDividerColor(android.R.color.transparent);
        }

        private void makeRecipeListDividerGray() {
            setRecipeListDividerColor(com.tellalio.android.argus.R.color.text_gray);
        }

        /**
         * ExpandableListView keeps one divider for the whole list, so the row or header bound last
         * decides whether dividers are transparent or gray.
         */
        private void setRecipeListDividerColor(int colorRes) {
            Drawable divider = ContextCompat.getDrawable(MealPlanRecipeDetailActivity.this, colorRes);
            mRecipeDetailedList.setDivider(divider);
        }

        /**
         * Fills the serving row's progress bars from the totals already shown in the summary
         * labels. That means reloadNutritionDic must run first, and the group 3 row must already
         * be bound so the bars and texts exist. A budget of 0 falls back to 2000. The targets are
         * 25%, 55% and 20% of that budget, turned into grams at 4, 4 and 9 kcal per gram, cast to int.
         */
        void reloadProgress() {
            // The user is fetched on every call, and the bars change only when that fetch emits.
            disposables.add(TestProfileRepositoryImpl.INSTANCE.getUser().subscribe(user -> {
                        int calorimit = CaloriesManager.getBudgetCalorie(user);
                        if (calorimit == 0)
                            calorimit = 2000;

                        int protein = (int) (calorimit * 0.25 / 4);
                        // Takes the first space-separated token of the label, e.g. "50 g" gives
                        // 50. Against a 2000 budget the target is 500 kcal, 125 g, so 50 / 125 *
                        // 100 gives 40%. The result is truncated to int.
                        int proteinCount = (int) ((Double.valueOf(numberFormat.format(Double.valueOf(mLblTotalProteins.getText().toString().split(" ")[0])))) / protein * 100);
                        proteinProgressbar.setProgress(proteinCount);
                        proteinText.setText(String.valueOf(proteinCount) + "%");

                        // Calories against the whole budget, for example a 500 label with a 2000
                        // budget gives 500 / 2000 * 100 = 25%. setProgress keeps the bar within
                        // its range, but the text shows the unclamped percentage, such as 150%.
                        int calorie = (int) ((Double.valueOf(numberFormat.format(Double.valueOf(mLblTotalCalories.getText().toString().split(" ")[0])))) / calorimit * 100);
                        calsProgressbar.setProgress(calorie);
                        calorieText.setText(String.valueOf(calorie) + "%");

                        // The carbs target is int(2000 * 0.55 / 4) = 275 g, so a 110 g label gives
                        // 40%.
                        int carbs = (int) ((Double.valueOf(numberFormat.format(Double.valueOf(mLblTotalCarbs.getText().toString().split(" ")[0])))) / ((int) (calorimit * 0.55 / 4)) * 100);
                        carbsProgressbar.setProgress(carbs);
                        carText.setText(String.valueOf(carbs) + "%");

                        // The fat target is int(2000 * 0.20 / 9) = int(44.4) = 44 g, so a 22 g
                        // label gives 50%.
                        int fats = (int) (Double.valueOf(numberFormat.format(Double.valueOf(mLblTotalFats.getText().toString().split(" ")[0]))) / ((int) (calorimit * 0.20 / 9)) * 100);
                        fatProgressbar.setProgress(fats);
                        fatText.setText(String.valueOf(fats) + "%");
                    },
                    throwable -> ErrorHandlingKt.getLogOnError().invoke(throwable)));
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The watcher removes itself while it works, so the setText below does not call it
            // again. A lone "." is skipped because Double.valueOf cannot parse it, while "2."
            // parses to 2.0 and "2.5" to 2.5. Empty text clears servingValue but keeps the last
            // count, so the onResume reset to 1 applies again.
            if (mNumberServingCount != null) {

                mNumberServingCount.removeTextChangedListener(this);
                if (!s.toString().equalsIgnoreCase(".")) {


                    servingValue = s.toString();
                    if (servingValue.length() > 0) {
                        mCurrentNumberOfServing = Double.valueOf(servingValue);

                        mNumberServingCount.setText(s);
                        int pos = mNumberServingCount.getText().length();
                        mNumberServingCount.setSelection(pos);
                    }


                }
                mNumberServingCount.addTextChangedListener(this);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Group 0 has no children, ingredients give one row per food, instructions one per
            // entry (including the appended empty one), servings a single row, and nutrition facts
            // one row per definition.
            if (groupPosition == 0) return 0;
            if (groupPosition == 1) {
                return mMealPlanRecipe.foods.size();
            }
            if (groupPosition == 2) {
                return mMealPlanRecipe.instructions.size();
            }
            if (groupPosition == 3) return 1;
            if (groupPosition == 4) return mNutritionData.getNutritions().size();
            return 1;

        }

        @Override
        public Object getGroup(int groupPosition) {
            // Headers are built straight from the recipe in getGroupView, so no group object is
            // needed.
            return null;
        }

        @Override
        public int getGroupCount() {
            return 5;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }


        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            View row;
            // Headers, unlike child rows, reuse convertView when the list offers one.
            if (convertView == null) {
                LayoutInflater li = LayoutInflater.from(MealPlanRecipeDetailActivity.this);
                row = li.inflate(com.tellalio.android.argus.R.layout.cell_edit_group_recent_list, null);
            } else {
                row = convertView;
            }

            TextView cellLabel =
                    (TextView) row.findViewById(
                            com.tellalio.android.argus.R.id.cell_recent_lunch_type);

            TextView cellVerifieLabel =
                    (TextView) row.findViewById(
                            com.tellalio.android.argus.R.id.cell_verified_text);
            RelativeLayout verifiedLayout = (RelativeLayout) row.findViewById(com.tellalio.android.argus.R.id.verifiedLayout);
            TextView icon = (TextView) row.findViewById(com.tellalio.android.argus.R.id.icon_important);

            downarrow = (TextView) row.findViewById(com.tellalio.android.argus.R.id.downarrow);
            RelativeLayout menuLayout = (RelativeLayout) row.findViewById(com.tellalio.android.argus.R.id.menulist);
            RelativeLayout viewLayout = (RelativeLayout) row.findViewById(com.tellalio.android.argus.R.id.view);

            CenteredCustomFontView icondot =
                    (CenteredCustomFontView) row.findViewById(
                            com.tellalio.android.argus.R.id.edit_recipe);
            // The edit glyph is set here but hidden below whenever a recipe is present.
            icondot.setText(ArgusIconMap.getInstance().get("edit").toString());

            // Header styling happens only when a recipe is present; otherwise the row keeps its
            // inflated defaults.
            if (mMealPlanRecipe != null) {

                // Everything is hidden first because reused header rows may still show views
                // enabled for another group; each branch then turns on what it needs.
                downarrow.setVisibility(View.GONE);
                verifiedLayout.setVisibility(View.GONE);
                cellVerifieLabel.setVisibility(View.GONE);
                icon.setVisibility(View.GONE);
                icondot.setVisibility(View.GONE);

                cellLabel.setVisibility(View.VISIBLE);
                menuLayout.setVisibility(View.VISIBLE);

                // The title header shows the recipe name together with the verified indicators.
                // The text color is set twice, and the later text_color value is the one that is
                // kept.
                if (groupPosition == 0) {
                    cellLabel.setText(mMealPlanRecipe.name);
                    cellLabel.setTextSize(21);
                    cellLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/SanFranciscoDisplay-Medium.otf"));
                    cellLabel.setTextColor(ContextCompat.getColor(MealPlanRecipeDetailActivity.this, com.tellalio.android.argus.R.color.light_bluish));  // light color
                    ViewGroup.LayoutParams params = menuLayout.getLayoutParams();
                    params.height = getResources().getDimensionPixelOffset(com.tellalio.android.argus.R.dimen.layout_group_height);
                    params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    menuLayout.setLayoutParams(params);
                    ViewGroup.LayoutParams params1 = viewLayout.getLayoutParams();
                    params1.height = getResources().getDimensionPixelOffset(com.tellalio.android.argus.R.dimen.layout_group_height);
                    params1.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    viewLayout.setLayoutParams(params1);

                    menuLayout.setBackgroundColor(ContextCompat.getColor(MealPlanRecipeDetailActivity.this, com.tellalio.android.argus.R.color.mealplan_bg_color));
                    cellLabel.setTextColor(ContextCompat.getColor(MealPlanRecipeDetailActivity.this, com.tellalio.android.argus.R.color.text_color));
                    verifiedLayout.setVisibility(View.VISIBLE);
                    cellVerifieLabel.setVisibility(View.VISIBLE);
                    icon.setVisibility(View.VISIBLE);

                    makeRecipeListDividerTransparent();


                }
                if (groupPosition == 1) {


                    cellLabel.setText("Ingredients");
                    cellLabel.setTextSize(17);
                    cellLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/SanFranciscoDisplay-Medium.otf"));
                    cellLabel.setTextColor(ContextCompat.getColor(MealPlanRecipeDetailActivity.this, com.tellalio.android.argus.R.color.text_color)); //dark color
                    menuLayout.setBackgroundColor(ContextCompat.getColor(MealPlanRecipeDetailActivity.this, com.tellalio.android.argus.R.color.mealplan_bg_color));
                    // Removing the group indicator hides the default expand arrow for every group,
                    // not only this one.
                    mRecipeDetailedList.setGroupIndicator(null);
                    ViewGroup.LayoutParams params = menuLayout.getLayoutParams();
                    params.height = getResources().getDimensionPixelOffset(com.tellalio.android.argus.R.dimen.layout_height);
                    params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    menuLayout.setLayoutParams(params);
                    ViewGroup.LayoutParams params1 = viewLayout.getLayoutParams();
                    params1.height = getResources().getDimensionPixelOffset(com.tellalio.android.argus.R.dimen.layout_height);
                    params1.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    viewLayout.setLayoutParams(params1);
                    makeRecipeListDividerTransparent();
                } else if (groupPosition == 2) {
                    cellLabel.setText("Instructions");
                    cellLabel.setTextSize(17);
                    cellLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/SanFranciscoDisplay-Medium.otf"));
                    cellLabel.setTextColor(ContextCompat.getColor(MealPlanRecipeDetailActivity.this, com.tellalio.android.argus.R.color.text_color)); //dark color
                    menuLayout.setBackgroundColor(ContextCompat.getColor(MealPlanRecipeDetailActivity.this, com.tellalio.android.argus.R.color.mealplan_bg_color));
                    mRecipeDetailedList.setGroupIndicator(null);
                    ViewGroup.LayoutParams params = menuLayout.getLayoutParams();
                    params.height = getResources().getDimensionPixelOffset(com.tellalio.android.argus.R.dimen.layout_height);
                    params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    menuLayout.setLayoutParams(params);
                    ViewGroup.LayoutParams params1 = viewLayout.getLayoutParams();
                    params1.height = getResources().getDimensionPixelOffset(com.tellalio.android.argus.R.dimen.layout_height);
                    params1.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    viewLayout.setLayoutParams(params1);
                    makeRecipeListDividerTransparent();
                } else if (groupPosition == 3) {
                    // The servings header is sized and then hidden along with its label, so the
                    // servings row appears with no visible title.
                    ViewGroup.LayoutParams params = menuLayout.getLayoutParams();
                    params.height = getResources().getDimensionPixelOffset(com.tellalio.android.argus.R.dimen.layout_group_height);
                    params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    menuLayout.setLayoutParams(params);
                    ViewGroup.LayoutParams params1 = viewLayout.getLayoutParams();
                    params1.height = getResources().getDimensionPixelOffset(com.tellalio.android.argus.R.dimen.layout_group_height);
                    params1.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    viewLayout.setLayoutParams(params1);
                    menuLayout.setBackgroundColor(ContextCompat.getColor(MealPlanRecipeDetailActivity.this, com.tellalio.android.argus.R.color.background_color));
                    cellLabel.setText(mMealPlanRecipe.name);
                    cellLabel.setTextSize(15);
                    cellLabel.setTextColor(ContextCompat.getColor(MealPlanRecipeDetailActivity.this, com.tellalio.android.argus.R.color.text_color)); //dark color
                    menuLayout.setVisibility(View.GONE);
                    cellLabel.setVisibility(View.GONE);
                    makeRecipeListDividerGray();
                    mRecipeDetailedList.setDividerHeight(1);
                } else if (groupPosition == 4) {
                    ViewGroup.LayoutParams params = menuLayout.getLayoutParams();
                    params.height = getResources().getDimensionPixelOffset(com.tellalio.android.argus.R.dimen.layout_height);
                    params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    menuLayout.setLayoutParams(params);
                    ViewGroup.LayoutParams params1 = viewLayout.getLayoutParams();
                    params1.height = getResources().getDimensionPixelOffset(com.tellalio.android.argus.R.dimen.layout_height);
                    params1.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    viewLayout.setLayoutParams(params1);
                    // The nutrition facts arrow is always visible here, and its drawable follows
                    // groupExpanded as set by the click listener.
                    downarrow.setVisibility(View.VISIBLE);
                    if (!groupExpanded) // grouplist expaned or collepsed
                    {
                        downarrow.setBackgroundResource(com.tellalio.android.argus.R.drawable.downarrow);
                    } else {
                        downarrow.setBackgroundResource(com.tellalio.android.argus.R.drawable.uparrow);
                    }
                    menuLayout.setBackgroundColor(ContextCompat.getColor(MealPlanRecipeDetailActivity.this, com.tellalio.android.argus.R.color.white));
                    cellLabel.setText(getString(com.tellalio.android.argus.R.string.nutrition_facts));
                    cellLabel.setTextSize(16);
                    cellLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/SanFranciscoDisplay-Medium.otf"));
                    cellLabel.setTextColor(ContextCompat.getColor(MealPlanRecipeDetailActivity.this, com.tellalio.android.argus.R.color.text_color)); //dark color

                    makeRecipeListDividerGray();
                    mRecipeDetailedList.setDividerHeight(1);

                }

            }
            return row;
        }

        @Override
        public boolean hasStableIds() {
            // Ids are the positions themselves, which do not change because the group and child
            // layout is fixed.
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }


    }

    /**
     * Holds the views of one nutrition facts row. The constructor looks all four up immediately,
     * and each getter caches its view after the first lookup.
     */
    class EditEntryItemsWrapper {

        private View row = null;
        private TextView mTextView = null;
        private TextView mEditText = null;
        private TextView mCellValueWithoutUnit = null;
        private LinearLayout mCellSepartor = null;

        public EditEntryItemsWrapper(View view) {
            this.row = view;
            getCellTextLabel();
            getCellTextValue();
            getCellSeparator();
            getCellValueWithoutUnit();

        }


        /**
         * Acts only for group 4 with a recipe and a definition present. A tabbed value of 1
         * indents the label by 40 pixels. Without recipe nutrition the value reads "-" and the
         * method returns early. A key missing from the nutrition shows "-" too, and the separator
         * is hidden only on the "Iron" row.
         */
        public void populateFrom(CaloriesNutritionData caloriesNutritionData, int groupPosition) {
            if (mMealPlanRecipe == null) return;
            if (groupPosition == 4) {
                if (caloriesNutritionData == null) return;

                int greyedColor = ContextCompat.getColor(MealPlanRecipeDetailActivity.this, com.tellalio.android.argus.R.color.light_gray_text_color);


                if (caloriesNutritionData.getTabbed() != null && getCellTextLabel() != null)//padddingleft
                {
                    getCellTextLabel().setPadding(caloriesNutritionData.getTabbed().intValue() == 1 ? 40 : 0, 0, 0, 0);
                }

                getCellTextLabel().setTypeface(Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeue-Light.ttf"));

                getCellTextValue().setTypeface(Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeue-Light.ttf"));


                getCellTextLabel().setTextSize((float) 12.0);
                getCellTextValue().setTextSize((float) 12.0);


                getCellTextLabel().setTextColor(greyedColor);
                getCellTextValue().setTextColor(greyedColor);


                if (mMealPlanRecipe.nutrition != null) {

                    if (!mMealPlanRecipe.nutrition.containsKey(caloriesNutritionData.getKey())) {
                        if (getCellTextValue() != null) {
                            if (getCellTextLabel() != null)
                                getCellTextLabel().setText(caloriesNutritionData.getName());
                            getCellTextValue().setText("-");
                        }
                    }


                    if (getCellTextLabel() != null) {
                        getCellTextLabel().setText(caloriesNutritionData.getName());
                        if (caloriesNutritionData.getName().equalsIgnoreCase("Iron"))
                            getCellSeparator().setVisibility(View.GONE);
                        else
                            getCellSeparator().setVisibility(View.VISIBLE);
                    }
                } else {
                    if (getCellTextLabel() != null)
                        getCellTextValue().setText("-");

                    if (getCellTextLabel() != null)
                        getCellTextLabel().setText(caloriesNutritionData.getName());
                    return;
                }


                if (mMealPlanRecipe.nutrition == null) return;

                // A present key is formatted in the default locale with no decimals for calories
                // and one decimal for the rest, for example 12.34 with unit g shows as "12.3 g".
                if (mMealPlanRecipe.nutrition.containsKey(caloriesNutritionData.getKey())) {
                    NumberFormat mNumberFormat = NumberFormat.getInstance();

                    if (caloriesNutritionData.getKey().equalsIgnoreCase("calories"))
                        mNumberFormat.setMaximumFractionDigits(0);
                    else
                        mNumberFormat.setMaximumFractionDigits(1);

                    // The value comes from the scaled mMealDictionary, not the raw recipe map; it
                    // holds every nutrition key because reloadNutritionDic copies the whole map.
                    Double value = mMealDictionary.get(caloriesNutritionData.getKey()).doubleValue();

                    if (getCellTextValue() != null) {
                        getCellTextValue().setText(String.format("%s %s", mNumberFormat.format(value.doubleValue()),
                                caloriesNutritionData.getUnit()));
                        getCellValueWithoutUnit().setText(String.format("%s", mNumberFormat.format(value.doubleValue())));
                    }


                }


            }
        }


        /**
         * Looks the label up once and caches it for later calls.
         */
        TextView getCellTextLabel() {

            if (mTextView == null) {
                mTextView = (TextView) row.findViewById(com.tellalio.android.argus.R.id.cell_text_label);
            }
            return mTextView;
        }


        /**
         * Looks the value text view up once and caches it.
         */
        TextView getCellTextValue() {

            if (mEditText == null) {
                mEditText = (TextView) row.findViewById(com.tellalio.android.argus.R.id.cell_text_value);
            }
            return mEditText;
        }

        /**
         * Same value without the unit, written next to the unit form in populateFrom.
         */
        TextView getCellValueWithoutUnit() {
            if (mCellValueWithoutUnit == null) {
                mCellValueWithoutUnit = (TextView) row.findViewById(com.tellalio.android.argus.R.id.cell_value);
            }
            return mCellValueWithoutUnit;
        }

        /**
         * Separator shown under each nutrition row except the "Iron" one.
         */
        LinearLayout getCellSeparator() {
            if (mCellSepartor == null) {
                mCellSepartor = (LinearLayout) row.findViewById(com.tellalio.android.argus.R.id.separater);
            }
            return mCellSepartor;
        }
    }

    /**
     * Target type for Gson in refreshData; the stored JSON object must keep the string-to-string
     * map under a field named myMap.
     */
    public class MapWrapper {
        private HashMap<String, String> myMap = new HashMap<>();

        public HashMap<String, String> getMyMap() {
            return myMap;
        }
    }

    /**
     * Sets three maximum fraction digits on the shared formatter, a setting that persists, then
     * formats the count, or returns an empty string when the count is null.
     */
    String numberOfServings() {
        numberFormat.setMaximumFractionDigits(3);
        return mCurrentNumberOfServing != null ? numberFormat.format(mCurrentNumberOfServing) : "";
    }
}
