package com.tellalio.android.argus.calories.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.tellalio.android.argus.api.model.CaloriesInfoData;
import com.tellalio.android.argus.api.model.CaloriesNutritionModel;
import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.api.model.FoodSearchData;
import com.tellalio.android.argus.api.model.Gender;
import com.tellalio.android.argus.api.model.UnitsType;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.goal.AZGoal;
import com.tellalio.android.argus.goal.GoalCache;
import com.tellalio.android.argus.goals.GoalsService;
import com.tellalio.android.argus.preferences.SharedPreferencesHelper;
import com.tellalio.android.argus.settings.SettingsHelper;
import com.tellalio.android.argus.utils.NumberFormatUtils;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Calorie budget, food check-in and nutrition helpers shared by the calorie screens.
 * <p>
 * A day's food is one "consumedcalories" check-in. Its "foods" property lists every logged food
 * (with its "meal"), "calories" holds the day's total and "nutrition" the summed nutrition values.
 * Nutrition values of a food are per serving and are multiplied by its number of servings.
 */
public final class CaloriesManager {

    public static final String EDIT_MODE_KEY = "EDIT_MODE_KEY";
    public static final String OPENED_FROM_GOALS_KEY = "OPENED_FROM_GOALS_KEY";
    public static final String OPENED_FROM_IHR = "OPENED_FROM_IHR";
    public static final String SHOW_CHOLESTROL_VIEW = "SHOW_CHOLESTROL_VIEW";
    public static final String SHOW_SODIUM_VIEW = "SHOW_SODIUM_VIEW";
    public static final String CREATE_CHECKIN_IF_NOT_EXISTS = "CREATE_CHECKIN_IF_NOT_EXISTS";

    /** Value of the "state" extra of the food entry editor when the entry is only returned. */
    public static final String SAVE = "save";

    /** Meals of a day in diary order. */
    public static final String[] MEAL_ORDER = {"breakfast", "lunch", "dinner", "snack"};

    public static final String CALORIES = "calories";
    public static final String TOTAL_CARBS = "totalCarbs";
    public static final String PROTEIN = "protein";
    public static final String TOTAL_FAT = "totalFat";

    /** Unit of the single serving size a recipe is saved with. */
    public static final String CALORIES_UNIT = "serving";
    public static final Double SERVING_WEIGHT = 1.0;
    public static final Double NUMBER_OF_SERVINGS = 1.0;

    public static final String CHECK_IN_TYPE = "consumedcalories";
    private static final String BUDGET_GOAL_KEY = "consumedcalories";
    private static final long DAY_IN_MILLIS = 24L * 60 * 60 * 1000;
    private static final int MINIMUM_DAILY_CALORIES = 1200;

    /** Nutrition facts rows (key, name, unit, indent) and per key the unit and multiplier. */
    private static final String NUTRITION_DATA_JSON = "{\"nutritions\":["
            + row("calories", "Calories", "", 0) + ","
            + row("totalFat", "Total Fat", "g", 0) + ","
            + row("saturatedFat", "Saturated Fat", "g", 1) + ","
            + row("polyunsaturatedFat", "Polyunsaturated Fat", "g", 1) + ","
            + row("monounsaturatedFat", "Monounsaturated Fat", "g", 1) + ","
            + row("transFat", "Trans Fat", "g", 1) + ","
            + row("cholesterol", "Cholesterol", "mg", 0) + ","
            + row("sodium", "Sodium", "mg", 0) + ","
            + row("potassium", "Potassium", "mg", 0) + ","
            + row("totalCarbs", "Total Carbs", "g", 0) + ","
            + row("fiber", "Dietary Fiber", "g", 1) + ","
            + row("sugars", "Sugars", "g", 1) + ","
            + row("protein", "Protein", "g", 0) + ","
            + row("vitaminA", "Vitamin A", "%", 0) + ","
            + row("vitaminC", "Vitamin C", "%", 0) + ","
            + row("calcium", "Calcium", "%", 0) + ","
            + row("iron", "Iron", "%", 0)
            + "],\"info\":{"
            + info("calories", "") + "," + info("totalFat", "g") + "," + info("saturatedFat", "g") + ","
            + info("polyunsaturatedFat", "g") + "," + info("monounsaturatedFat", "g") + ","
            + info("transFat", "g") + "," + info("cholesterol", "mg") + "," + info("sodium", "mg") + ","
            + info("potassium", "mg") + "," + info("totalCarbs", "g") + "," + info("fiber", "g") + ","
            + info("sugars", "g") + "," + info("protein", "g") + "," + info("vitaminA", "%") + ","
            + info("vitaminC", "%") + "," + info("calcium", "%") + "," + info("iron", "%")
            + "}}";

    private static CaloriesNutritionModel sNutritionData;

    private CaloriesManager() {
    }

    private static String row(String key, String name, String unit, int tabbed) {
        return String.format(Locale.US, "{\"key\":\"%s\",\"name\":\"%s\",\"unit\":\"%s\",\"tabbed\":%d}", key, name, unit, tabbed);
    }

    private static String info(String key, String unit) {
        return String.format(Locale.US, "\"%s\":{\"unit\":\"%s\",\"multiplier\":1.0}", key, unit);
    }

    private static ObjectMapper mapper() {
        return new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    // ----- days

    /** Days since the epoch of the given moment, counted in the zone (the default zone when null). */
    public static long countTimeStampInDays(long timeInMillis, TimeZone timeZone) {
        TimeZone zone = timeZone != null ? timeZone : TimeZone.getDefault();
        return Math.floorDiv(timeInMillis + zone.getOffset(timeInMillis), DAY_IN_MILLIS);
    }

    // ----- food check-ins

    /** A new, empty food check-in of the given moment. */
    public static CheckIn createCheckinForFood(Date date) {
        CheckIn checkIn = new CheckIn(CHECK_IN_TYPE, null);
        checkIn.setTimestamp(date.getTime());
        checkIn.setProperty("foods", new ArrayList<>());
        checkIn.setCalories(0.0);
        checkIn.setProperty("nutrition", new HashMap<String, Double>());
        return checkIn;
    }

    public static void updateCheckin(CheckIn checkin, Map<String, ? extends List<FoodSearchData>> foodsByMeal) {
        updateCheckin(checkin, foodsByMeal, null);
    }

    /**
     * Adds the foods, each under its meal, to the check-in's "foods" and recomputes its calories
     * and nutrition totals. A social check-in id, when given, becomes each food's status id.
     */
    public static void updateCheckin(CheckIn checkin, Map<String, ? extends List<FoodSearchData>> foodsByMeal,
                                     String socialCheckinId) {
        List<Object> foods = new ArrayList<>();
        List<?> existing = checkin.getPropertyAsList("foods");
        if (existing != null) {
            foods.addAll(existing);
        }
        ObjectMapper mapper = mapper();
        for (Map.Entry<String, ? extends List<FoodSearchData>> entry : foodsByMeal.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            for (FoodSearchData food : entry.getValue()) {
                if (food == null) {
                    continue;
                }
                food.setMeal(entry.getKey());
                if (socialCheckinId != null) {
                    food.statusId = socialCheckinId;
                }
                if (food.getTimestamp() == null) {
                    food.setTimestamp(System.currentTimeMillis());
                }
                foods.add(mapper.convertValue(food, new TypeReference<HashMap<String, Object>>() {
                }));
            }
        }
        setFoods(checkin, foods);
    }

    /** Replaces the check-in's foods and recomputes its totals. */
    public static void setFoods(CheckIn checkin, List<?> foods) {
        checkin.setProperty("foods", new ArrayList<Object>(foods));
        HashMap<String, Double> nutrition = getNutritionSummation(readFoods(checkin));
        Double calories = nutrition.get(CALORIES);
        checkin.setCalories(calories != null ? (double) Math.round(calories) : 0.0);
        checkin.setProperty("nutrition", nutrition);
    }

    /** The foods of a food check-in; foods that cannot be read are skipped. */
    public static List<FoodSearchData> readFoods(CheckIn checkin) {
        List<FoodSearchData> result = new ArrayList<>();
        List<?> foods = checkin != null ? checkin.getPropertyAsList("foods") : null;
        if (foods == null) {
            return result;
        }
        ObjectMapper mapper = mapper();
        for (Object food : foods) {
            try {
                result.add(food instanceof FoodSearchData ? (FoodSearchData) food
                        : mapper.convertValue(food, FoodSearchData.class));
            } catch (IllegalArgumentException e) {
                // not a food
            }
        }
        return result;
    }

    // ----- nutrition

    /** Every nutrition value summed over the foods, each food's values times its servings. */
    public static HashMap<String, Double> getNutritionSummation(List<FoodSearchData> foods) {
        HashMap<String, Double> sum = new HashMap<>();
        if (foods == null) {
            return sum;
        }
        for (FoodSearchData food : foods) {
            if (food == null || food.getNutrition() == null) {
                continue;
            }
            double servings = food.getNumberOfServings() != null ? food.getNumberOfServings() : 1.0;
            for (Map.Entry<String, Double> value : food.getNutrition().entrySet()) {
                if (value.getValue() == null) {
                    continue;
                }
                Double current = sum.get(value.getKey());
                sum.put(value.getKey(), (current != null ? current : 0.0) + value.getValue() * servings);
            }
        }
        return sum;
    }

    /** Shows the value of the key rounded, in grams except for calories. */
    public static void setLabel(Map<String, Double> nutrition, NumberFormat numberFormat, TextView textView, String key) {
        Double value = nutrition != null ? nutrition.get(key) : null;
        String text = numberFormat.format(value != null ? Math.round(value) : 0);
        textView.setText(CALORIES.equals(key) ? text : text + " g");
    }

    /**
     * Fills the calories, carbs, fat and protein labels from the nutrition values, as "number space unit" without
     * grouping ("1500", "38 g"): the form that the recipe details read back.
     */
    public static void formatCaloriesLabel(Map<String, Double> nutrition, TextView calories, TextView carbs,
                                           TextView fat, TextView protein) {
        NumberFormat numberFormat = NumberFormatUtils.newInstance();
        setLabel(nutrition, numberFormat, calories, CALORIES);
        setLabel(nutrition, numberFormat, carbs, TOTAL_CARBS);
        setLabel(nutrition, numberFormat, fat, TOTAL_FAT);
        setLabel(nutrition, numberFormat, protein, PROTEIN);
    }

    /** The nutrition facts the app knows: rows to show and how each key's value is scaled. */
    public static synchronized CaloriesNutritionModel readNutritionData(Context context) {
        if (sNutritionData == null) {
            try {
                sNutritionData = mapper().readValue(NUTRITION_DATA_JSON, CaloriesNutritionModel.class);
            } catch (IOException e) {
                throw new IllegalStateException("Invalid nutrition data", e);
            }
        }
        return sNutritionData;
    }

    /** The value scaled by the key's multiplier. */
    public static Double getCaloriesInfoData(Double value, CaloriesInfoData info) {
        if (value == null) {
            return null;
        }
        double multiplier = info != null && info.getMultiplier() != null ? info.getMultiplier() : 1.0;
        return value * multiplier;
    }

    /**
     * The key's value of the nutrition map for the servings eaten: the value times the number of
     * servings and the serving weight (relative to {@link #SERVING_WEIGHT}), scaled by the key's
     * multiplier.
     */
    public static Double getCaloriesInfoData(CaloriesInfoData info, Map<String, Double> nutrition, String key,
                                             Double numberOfServings, Double servingWeight) {
        Double value = nutrition != null ? nutrition.get(key) : null;
        if (value == null) {
            return null;
        }
        double servings = numberOfServings != null ? numberOfServings : NUMBER_OF_SERVINGS;
        double weight = servingWeight != null ? servingWeight / SERVING_WEIGHT : 1.0;
        return getCaloriesInfoData(value * servings * weight, info);
    }

    // ----- budget

    /** The daily calorie budget of the user; 0 when none is set. */
    public static int getBudgetCalorie(UserProfile profile) {
        Double value = null;
        if (profile != null) {
            UserProfile.Goal goal = profile.getGoal(BUDGET_GOAL_KEY);
            value = goal != null ? goal.getValue() : null;
        }
        if (value == null) {
            AZGoal goal = GoalCache.Companion.getInstance().getGoal(BUDGET_GOAL_KEY, null);
            value = goal != null ? goal.getValue() : null;
        }
        return value != null ? (int) Math.round(value) : 0;
    }

    /** Stores the daily calorie budget as the user's consumed calories goal. */
    public static void setBudgetCalorie(int budget, UserProfile profile) {
        if (profile != null) {
            Map<String, Map<String, Object>> goals = profile.getGoals() != null
                    ? new HashMap<>(profile.getGoals()) : new HashMap<>();
            Map<String, Object> goal = new HashMap<>();
            goal.put("value", (double) budget);
            goals.put(BUDGET_GOAL_KEY, goal);
            profile.setGoals(goals);
        }
        new GoalsService.Default().addGoal(BUDGET_GOAL_KEY, (double) budget);
    }

    /**
     * The daily calories for the user's weight, height, age, gender and activity level
     * (Mifflin-St Jeor), less or more the calories of the planned weekly weight change; at least
     * 1200.
     */
    public static int getDailyCalories(Context context, UserProfile profile, SettingsHelper settingsHelper) {
        UserProfile user = profile != null ? profile : (settingsHelper != null ? settingsHelper.getUserProfile() : null);
        if (user == null) {
            return MINIMUM_DAILY_CALORIES;
        }
        double weight = user.getWeightOrDefault();
        double heightCm = (user.getHeight() != null ? user.getHeight() : 1.7) * 100;
        double bmr = 10 * weight + 6.25 * heightCm - 5 * user.getAgeOrDefault()
                + (user.getGender() == Gender.FEMALE ? -161 : 5);

        SharedPreferences preferences = context.getSharedPreferences("Calories_Weight", Context.MODE_PRIVATE);
        String level = preferences.getString("calorie_goal_active", "SEDENTARY");
        double dailyCalories = bmr * activityFactor(level);

        float perWeek = SharedPreferencesHelper.getCaloriesPerWeek(0f);
        double caloriesPerUnit = user.getUnitsOrDefault() == UnitsType.IMPERIAL ? 3500 : 7700;
        dailyCalories += perWeek * caloriesPerUnit / 7;

        return (int) Math.max(MINIMUM_DAILY_CALORIES, Math.round(dailyCalories));
    }

    private static double activityFactor(String level) {
        if (level == null) {
            return 1.2;
        }
        switch (level.toUpperCase(Locale.ROOT)) {
            case "LIGHTLY_ACTIVE":
                return 1.375;
            case "ACTIVE":
                return 1.55;
            case "VERY_ACTIVE":
                return 1.725;
            case "EXTREME":
                return 1.9;
            default:
                return 1.2;
        }
    }
}
