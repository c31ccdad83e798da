/*
 * Screen-free rule tests of CaloriesManager. They cover the daily budget from a profile plus the
 * activity level and weekly rate in preferences, and which stored budget a profile gets. They also
 * cover how a check-in's calories, nutrients and food list are summed from meals, and how a
 * timestamp maps to a day count in a zone. The budget tests write the level straight into shared
 * preferences and use profiles aged 40, 60 kg and 1.65 m. The totals tests build foods with
 * calories, protein and optional servings.
 */
package com.tellalio.android.argus.calories.common;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.api.model.FoodSearchData;
import com.tellalio.android.argus.api.model.Gender;
import com.tellalio.android.argus.api.model.UnitsType;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.preferences.SharedPreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/** The rules the calorie jobs rest on: the daily budget, a day's totals, which day a moment belongs to. */
@RunWith(RobolectricTestRunner.class)
public class CaloriesRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    // ----- budget

    @Test
    public void theBudgetFollowsSexAndActivityLevel() {
        // A zero weekly rate leaves the budget as base times activity factor, with nothing added
        // or taken off.
        SharedPreferencesHelper.setCaloriesPerWeek(0f);
        level("ACTIVE");
        // (10*60 + 6.25*165 - 5*40 - 161) * 1.55 = 1968.9
        assertEquals(1969, CaloriesManager.getDailyCalories(context, person(Gender.FEMALE, UnitsType.METRIC), null));
        // (10*60 + 6.25*165 - 5*40 + 5) * 1.55 = 2226.2
        assertEquals(2226, CaloriesManager.getDailyCalories(context, person(Gender.MALE, UnitsType.METRIC), null));
    }

    @Test
    public void aWeeklyChangeCountsInTheProfilesUnits() {
        // Sedentary base for the woman: 1270.25 * 1.2 = 1524.3.
        level("SEDENTARY");
        // -0.5 in metric takes 0.5 * 7700 / 7 = 550 a day off. In imperial it takes 0.5 * 3500 / 7
        // = 250 off, giving 1274.3. Both start from the same 1524.3, so only the rate's unit
        // depends on the profile's units.
        SharedPreferencesHelper.setCaloriesPerWeek(-0.5f);
        // sedentary 1524.3 - 0.5 kg * 7700 / 7 = 974.3, below the floor of 1200
        assertEquals(1200, CaloriesManager.getDailyCalories(context, person(Gender.FEMALE, UnitsType.METRIC), null));
        // 1524.3 - 0.5 lb * 3500 / 7
        assertEquals(1274, CaloriesManager.getDailyCalories(context, person(Gender.FEMALE, UnitsType.IMPERIAL), null));
        // +0.5 adds the same 550: 1524.3 + 550 = 2074.3, shown as 2074.
        SharedPreferencesHelper.setCaloriesPerWeek(0.5f);
        assertEquals(2074, CaloriesManager.getDailyCalories(context, person(Gender.FEMALE, UnitsType.METRIC), null));
    }

    @Test
    public void theProfilesBudgetWinsAndTheLastStoredOneStandsIn() {
        UserProfile other = new UserProfile();
        CaloriesManager.setBudgetCalorie(1500, other);
        UserProfile profile = new UserProfile();
        // This later call makes 1861 the last stored value, while other keeps its own 1500.
        CaloriesManager.setBudgetCalorie(1861, profile);

        assertEquals(1500, CaloriesManager.getBudgetCalorie(other));
        // A fresh profile has no budget of its own, so it gets the last stored 1861.
        assertEquals(1861, CaloriesManager.getBudgetCalorie(new UserProfile()));
    }

    // ----- a day's totals

    @Test
    public void aDaysTotalsAreTheFoodsTimesTheirServings() {
        CheckIn day = CaloriesManager.createCheckinForFood(new Date());
        Map<String, List<FoodSearchData>> lunch = Collections.singletonMap("lunch",
                java.util.Arrays.asList(food(210.4, 27, 1.5), food(99.6, 3, null)));
        // A food with null servings is counted once.
        CaloriesManager.updateCheckin(day, lunch);

        // 1.5 * 210.4 + 99.6 (no servings: one) = 415.2
        assertEquals(415.0, day.getCalories(), 0);
        // The calories total is whole, 415.2 stored as 415, while protein stays exact: 1.5 * 27 +
        // 3 = 43.5.
        assertEquals(43.5, ((Map<?, ?>) day.getProperty("nutrition")).get("protein"));
        // 316 is the first food's 1.5 * 210.4 = 315.6, rounded and returned as text.
        assertEquals("316", CaloriesManager.readFoods(day).get(0).getCalculatedCalories());
    }

    @Test
    public void foodAddedLaterJoinsTheFoodsOfTheDay() {
        CheckIn day = CaloriesManager.createCheckinForFood(new Date());
        CaloriesManager.updateCheckin(day, Collections.singletonMap("breakfast", Collections.singletonList(food(300, 10, 1.0))));
        // A second update adds its meal to the day rather than replacing the breakfast.
        CaloriesManager.updateCheckin(day, Collections.singletonMap("dinner", Collections.singletonList(food(500, 30, 2.0))));

        assertEquals(2, CaloriesManager.readFoods(day).size());
        assertEquals("breakfast", CaloriesManager.readFoods(day).get(0).getMeal());
        // 300 * 1 + 500 * 2 = 1300.
        assertEquals(1300.0, day.getCalories(), 0);
    }

    // ----- days

    @Test
    public void aMomentBelongsToTheDayOfItsOwnZone() {
        TimeZone berlin = TimeZone.getTimeZone("Europe/Berlin");
        // Both calendars use the same zone, so their fields are local times in it.
        Calendar lateEvening = new GregorianCalendar(berlin);
        lateEvening.set(2024, Calendar.JUNE, 3, 23, 30, 0);
        Calendar nextMorning = new GregorianCalendar(berlin);
        nextMorning.set(2024, Calendar.JUNE, 4, 0, 30, 0);

        // The two moments are an hour apart but fall on different local days, so the count must
        // rise by one.
        long evening = CaloriesManager.countTimeStampInDays(lateEvening.getTimeInMillis(), berlin);
        assertEquals(evening + 1, CaloriesManager.countTimeStampInDays(nextMorning.getTimeInMillis(), berlin));
        // 2024-06-03 is day 19877 since 1970-01-01
        assertEquals(19877, evening);
    }

    private void level(String level) {
        // The level goes straight into the preferences file and key that the budget tests show the
        // manager reading.
        context.getSharedPreferences("Calories_Weight", Context.MODE_PRIVATE).edit()
                .putString("calorie_goal_active", level).apply();
    }

    private static UserProfile person(Gender gender, UnitsType units) {
        UserProfile profile = new UserProfile();
        profile.setWeight(60.0);
        profile.setHeight(1.65);
        profile.setGender(gender);
        profile.setUnits(units);
        Calendar birthday = Calendar.getInstance();
        // Forty years plus ten days keeps the age clear of the birthday boundary, at 40.
        birthday.add(Calendar.YEAR, -40);
        birthday.add(Calendar.DAY_OF_YEAR, -10);
        profile.setBirthday(birthday.getTime());
        return profile;
    }

    /**
     * Servings is a boxed Double so a test can pass null for "no servings".
     */
    private static FoodSearchData food(double calories, double protein, Double servings) {
        FoodSearchData food = new FoodSearchData();
        Map<String, Double> nutrition = new HashMap<>();
        nutrition.put("calories", calories);
        nutrition.put("protein", protein);
        food.setNutrition(nutrition);
        food.setNumberOfServings(servings);
        return food;
    }
}
