/*
 * Robolectric tests of the food diary screen for one day, run with RecordingJobScheduler as the
 * job scheduler shadow. Most tests store today's check-in through the host's sync service and
 * build the diary. They then poll until the remaining-calories header reaches the expected value,
 * since the screen fills it in after loading. Edits go through screens the diary starts for a
 * result; each is built from the captured intent and answered with receiveResult. Foods are added
 * through JobHost.logFirstFound while the diary is paused, then read back from the stored
 * check-in. Every test measures against the 2000 budget set in the @Before method.
 */
package com.tellalio.android.argus.calories.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.api.model.FoodSearchData;
import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl;
import com.tellalio.android.argus.calories.JobHost;
import com.tellalio.android.argus.calories.activity.AddFoodActivity;
import com.tellalio.android.argus.check_ins.sync.RecordingJobScheduler;
import com.tellalio.android.argus.calories.activity.EditEntryActivity;
import com.tellalio.android.argus.calories.activity.NutritionActivity;
import com.tellalio.android.argus.calories.preview.MealPreviewActivity;
import com.tellalio.android.argus.check_ins.CheckInsCursor;
import com.tellalio.android.argus.calories.common.CaloriesManager;
import com.tellalio.android.argus.start.Poll;
import com.tellalio.android.argus.start.Tap;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The food diary of a day: what is left of the budget, editing an entry, a logged meal's preview. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingJobScheduler.class)
public class FoodDiaryJobsTest {

    @Rule
    public final JobHost host = new JobHost();

    @Before
    public void aDayWithABudget() {
        UserProfile profile = new UserProfile();
        profile.setWeight(70.0);
        // The budget is set on the profile before it is stored, so the diary sees 2000 for the
        // day.
        CaloriesManager.setBudgetCalorie(2000, profile);
        TestProfileRepositoryImpl.INSTANCE.updateUser(profile);
    }

    @Test
    public void theDiaryShowsWhatIsLeftOfTheDaysBudget() {
        // Calories eaten: 2 * 150 + 220 + 1.5 * 90 = 300 + 220 + 135 = 655.
        Map<String, List<FoodSearchData>> meals = new HashMap<>();
        meals.put("breakfast", Collections.singletonList(food("Oatmeal", 150, 2.0)));
        meals.put("lunch", Arrays.asList(food("Soup", 220, 1.0), food("Bread", 90, 1.5)));
        today(meals);

        Activity diary = Robolectric.buildActivity(NutritionActivity.class).setup().get();
        TextView remaining = diary.findViewById(R.id.diary_header_calorie_remaining);
        // The header is filled after the day loads, so the test polls before asserting.
        Poll.until(() -> "1345".contentEquals(remaining.getText()));

        // 2000 - (2 * 150 + 220 + 1.5 * 90)
        assertEquals("1345", remaining.getText().toString());
    }

    @Test
    public void anEntryEditedFromTheDiaryChangesTheDay() throws Exception {
        // 400 calories eaten leaves 1600, which the poll below waits for before editing.
        today(Collections.singletonMap("dinner", Collections.singletonList(food("Pasta", 400, 1.0))));
        Activity diary = Robolectric.buildActivity(NutritionActivity.class).setup().get();
        TextView remaining = diary.findViewById(R.id.diary_header_calorie_remaining);
        Poll.until(() -> "1600".contentEquals(remaining.getText()));

        // Group 2 is dinner and child 0 is the pasta entry.
        tapFood(diary, 2, 0);
        ShadowActivity.IntentForResult edit = shadowOf(diary).getNextStartedActivityForResult();
        // Built from the captured intent, since the diary's start is only recorded.
        EditEntryActivity entry = Robolectric.buildActivity(EditEntryActivity.class, edit.intent).setup().get();
        ((NumberPicker) entry.findViewById(R.id.numberPicker)).setValue(0);
        ((NumberPicker) entry.findViewById(R.id.numberPicker1)).setValue(2); // half a serving
        Tap.on(entry.findViewById(R.id.toolbar_done));
        shadowOf(diary).receiveResult(edit.intent, shadowOf(entry).getResultCode(), shadowOf(entry).getResultIntent());
        // Half a serving of 400 is 200, leaving 1800.
        Poll.until(() -> "1800".contentEquals(remaining.getText()));
        // Runs the recorded jobs so the stored check-in can be read afterwards.
        host.runJobs();

        assertEquals("1800", remaining.getText().toString());
        // Day number for now in the default zone, matching the check-in that today() would store.
        CheckInsCursor stored = host.syncService.queryCheckInsByType(CaloriesManager.CHECK_IN_TYPE, null,
                CaloriesManager.countTimeStampInDays(System.currentTimeMillis(), null));
        assertEquals(200.0, stored.getObjectAtPosition(0).getCalories(), 0.001);
    }

    @Test
    public void foodAddedFromTheDiaryShowsInItOnReturn() {
        // The controller is kept so the diary can be paused and resumed around the food search.
        ActivityController<NutritionActivity> controller = Robolectric.buildActivity(NutritionActivity.class).setup();
        Activity diary = controller.get();
        TextView remaining = diary.findViewById(R.id.diary_header_calorie_remaining);
        ExpandableListView list = diary.findViewById(R.id.dairy_list_view);
        // Nothing is logged yet, so the header must show the whole 2000 once the list has an
        // adapter.
        Poll.until(() -> list.getExpandableListAdapter() != null && "2000".contentEquals(remaining.getText()));

        tapAddMeal(list, 0);
        // Pausing before the search mirrors the diary going behind the search screen.
        controller.pause();
        AddFoodActivity search = JobHost.started(diary, AddFoodActivity.class);
        host.logFirstFound(search, "banana");
        // Resuming is what gives the diary the chance to reload the day with the new food.
        controller.resume();
        CheckInsCursor stored = host.syncService.queryCheckInsByType(CaloriesManager.CHECK_IN_TYPE, null,
                CaloriesManager.countTimeStampInDays(System.currentTimeMillis(), null));
        // The expected value comes from the stored check-in, since the banana's calories come from
        // the search result.
        String left = String.valueOf(2000 - Math.round(stored.getObjectAtPosition(0).getCalories()));
        Poll.until(() -> left.contentEquals(remaining.getText()));

        assertEquals(left, remaining.getText().toString());
        // The new breakfast entry must open the edit screen like any other food.
        tapFood(diary, 0, 0);
        assertEquals(EditEntryActivity.class.getName(),
                shadowOf(diary).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void searchedFoodsShowTheirCarbsAndFatInTheirFactsAndTheDiarysMacros() throws Exception {
        host.signUp("eater@example.com");
        ActivityController<NutritionActivity> controller = Robolectric.buildActivity(NutritionActivity.class).setup();
        Activity diary = controller.get();
        ExpandableListView list = diary.findViewById(R.id.dairy_list_view);
        String[] foods = {"egg", "rice"};
        for (int logged = 0; logged < foods.length; logged++) {
            // A final copy of the loop index lets the lambda use it.
            int before = logged;
            // Waits until the previous food is listed, so each add follows the one before.
            Poll.until(() -> list.getExpandableListAdapter() != null
                    && list.getExpandableListAdapter().getChildrenCount(0) == before);
            tapAddMeal(list, 0);
            controller.pause();
            host.logFirstFound(JobHost.started(diary, AddFoodActivity.class), foods[logged]);
            controller.resume();
        }
        Poll.until(() -> list.getExpandableListAdapter().getChildrenCount(0) == 2);

        // Page 0 of the pager is the day's calorie summary.
        View day = ((ViewPager) diary.findViewById(R.id.viewpager)).getChildAt(0);
        TextView left = day.findViewById(R.id.txtRemaining);
        Poll.until(() -> "1733".contentEquals(left.getText()));
        assertEquals("2000 - 267 = 1733", ((TextView) day.findViewById(R.id.txtBudget)).getText() + " - "
                + ((TextView) day.findViewById(R.id.txtConsumed)).getText() + " = " + left.getText()); // 155 + 112, no exercise
        assertOnScreen(day, R.id.txtBudget, R.id.txtConsumed, R.id.txtExercise, R.id.txtRemaining, R.id.txtcaloriesRemaining);

        // Keyed by the edit screen's toolbar title, so the order of the two rows does not matter.
        Map<String, String> facts = new HashMap<>();
        for (int i = 0; i < 2; i++) {
            // The diary is reused, so getNextStartedActivityForResult returns the edit intent this
            // tap just started.
            tapFood(diary, 0, i);
            Activity entry = Robolectric.buildActivity(EditEntryActivity.class,
                    shadowOf(diary).getNextStartedActivityForResult().intent).setup().get();
            facts.put(((TextView) entry.findViewById(R.id.activity_with_fragment_toolbar_textview)).getText().toString(),
                    ((TextView) entry.findViewById(R.id.lblTotalCarbs)).getText() + " / "
                            + ((TextView) entry.findViewById(R.id.lblTotalFat)).getText());
        }
        assertEquals("1 g / 11 g", facts.get("Boiled egg"));
        assertEquals("24 g / 1 g", facts.get("Brown rice, cooked"));

        ((ViewPager) diary.findViewById(R.id.viewpager)).setCurrentItem(1, false); // swiped to the macros
        // Settling lets the pager lay out page 1 before its views are read.
        Tap.settle(diary);
        View page = ((ViewPager) diary.findViewById(R.id.viewpager)).getChildAt(1);
        TextView carbs = page.findViewById(R.id.txtCarbs);
        TextView fat = page.findViewById(R.id.txtFat);
        assertEquals("25g / 12g", carbs.getText() + " / " + fat.getText()); // 1.1 + 24, 11 + 0.8
        assertOnScreen(page, R.id.txtCarbs, R.id.txtFat, R.id.txtProtein);
    }

    /** Each view of the page is shown whole, with a size, inside the 1080 x 1920 window. */
    private static void assertOnScreen(View page, int... ids) {
        // The window size the assertion measures against.
        Rect screen = new Rect(0, 0, 1080, 1920);
        for (int id : ids) {
            View view = page.findViewById(id);
            Rect shown = new Rect();
            // getGlobalVisibleRect returns false when no part of the view is visible.
            boolean visible = view.isShown() && view.getGlobalVisibleRect(shown);
            // A visible height equal to the full height means the view is not cut off vertically.
            // The message names the view and gives its size and shown rect to make a failure
            // readable.
            assertTrue(view.getResources().getResourceEntryName(id) + " " + view.getWidth() + " x " + view.getHeight()
                    + " at " + shown, visible && view.getHeight() > 0 && screen.contains(shown)
                    && shown.height() == view.getHeight());
        }
    }

    @Test
    public void aLoggedMealOpensItsPreview() {
        FoodSearchData salad = food("Salad", 180, 1.0);
        // The salad is the logged meal itself; the dressing shares its status id, and the apple
        // has none.
        salad.setType("foodname");
        salad.statusId = "meal-photo-1";
        FoodSearchData dressing = food("Dressing", 70, 1.0);
        dressing.statusId = "meal-photo-1";
        // 180 + 70 + 52 = 302 eaten, leaving 1698.
        today(Collections.singletonMap("lunch", Arrays.asList(salad, dressing, food("Apple", 52, 1.0))));
        Activity diary = Robolectric.buildActivity(NutritionActivity.class).setup().get();
        Poll.until(() -> "1698".contentEquals(((TextView) diary.findViewById(R.id.diary_header_calorie_remaining)).getText()));

        // Group 1 is lunch and child 0 is the salad.
        tapFood(diary, 1, 0);
        // The preview is started plainly rather than for a result, so it is read from the
        // application's shadow.
        Intent preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MealPreviewActivity.class.getName(), preview.getComponent().getClassName());
        Activity meal = Robolectric.buildActivity(MealPreviewActivity.class, preview).setup().get();
        TextView total = meal.findViewById(R.id.total_meal_calories_count);
        // 250 is 180 + 70, the two foods sharing the status id, without the apple.
        String expected = meal.getString(R.string.meal_total_calories_count, 250);
        Poll.until(() -> expected.contentEquals(total.getText()));

        assertEquals(expected, total.getText().toString());
    }

    private void today(Map<String, List<FoodSearchData>> meals) {
        CheckIn day = CaloriesManager.createCheckinForFood(new Date());
        CaloriesManager.updateCheckin(day, meals);
        // The insert runs through the sync service's executeAction, the same path the tests later
        // query.
        host.syncService.executeAction(() ->
                host.syncService.insertCheckIns(Collections.<ICheckIn>singletonList(day), null));
    }

    /** Taps the meal group's row (0 breakfast .. 3 snack), its "Add" that opens the food search. */
    private static void tapAddMeal(ExpandableListView list, int meal) {
        // A child view index counts only shown rows, so the flat position of the group header is
        // offset by the first visible position.
        Tap.on(list.getChildAt(list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(meal))
                - list.getFirstVisiblePosition()));
    }

    /** Taps the food row of the meal group (0 breakfast .. 3 snack) in the diary's list. */
    private static void tapFood(Activity diary, int meal, int food) {
        ExpandableListView list = diary.findViewById(R.id.dairy_list_view);
        long row = ExpandableListView.getPackedPositionForChild(meal, food);
        // The list fills only after the day's budget is in, so this waits until the group has the
        // requested child.
        Poll.until(() -> list.getExpandableListAdapter().getChildrenCount(meal) > food); // listed after the day's budget
        Tap.onItem(list, list.getFlatListPosition(row));
    }

    private static FoodSearchData food(String name, double calories, double servings) {
        FoodSearchData food = new FoodSearchData();
        // The id is the lower-case name, so each food in a test gets a distinct id.
        food.setId(name.toLowerCase());
        food.setName(name);
        food.setNumberOfServings(servings);
        Map<String, Double> nutrition = new HashMap<>();
        nutrition.put("calories", calories);
        food.setNutrition(nutrition);
        return food;
    }
}
