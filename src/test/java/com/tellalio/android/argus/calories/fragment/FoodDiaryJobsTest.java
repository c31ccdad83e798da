package com.tellalio.android.argus.calories.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.api.model.FoodSearchData;
import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl;
import com.tellalio.android.argus.calories.JobHost;
import com.tellalio.android.argus.calories.activity.NutritionActivity;
import com.tellalio.android.argus.calories.common.CaloriesManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The food diary of a day. */
@RunWith(RobolectricTestRunner.class)
public class FoodDiaryJobsTest {

    @Rule
    public final JobHost host = new JobHost();

    @Test
    public void theDiaryShowsWhatIsLeftOfTheDaysBudget() {
        UserProfile profile = new UserProfile();
        profile.setWeight(70.0);
        CaloriesManager.setBudgetCalorie(2000, profile);
        TestProfileRepositoryImpl.INSTANCE.updateUser(profile);
        CheckIn day = CaloriesManager.createCheckinForFood(new Date());
        Map<String, List<FoodSearchData>> meals = new HashMap<>();
        meals.put("breakfast", Collections.singletonList(food("Oatmeal", 150, 2.0)));
        meals.put("lunch", Arrays.asList(food("Soup", 220, 1.0), food("Bread", 90, 1.5)));
        CaloriesManager.updateCheckin(day, meals);
        host.syncService.executeAction(() ->
                host.syncService.insertCheckIns(Collections.<ICheckIn>singletonList(day), null));

        Activity diary = Robolectric.buildActivity(NutritionActivity.class).setup().get();
        TextView remaining = diary.findViewById(R.id.diary_header_calorie_remaining);
        JobHost.await(() -> "1345".contentEquals(remaining.getText()));

        // 2000 - (2 * 150 + 220 + 1.5 * 90)
        assertEquals("1345", remaining.getText().toString());
    }

    private static FoodSearchData food(String name, double calories, double servings) {
        FoodSearchData food = new FoodSearchData();
        food.setId(name.toLowerCase());
        food.setName(name);
        food.setNumberOfServings(servings);
        Map<String, Double> nutrition = new HashMap<>();
        nutrition.put("calories", calories);
        food.setNutrition(nutrition);
        return food;
    }
}
