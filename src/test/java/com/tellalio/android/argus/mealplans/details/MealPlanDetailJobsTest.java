/*
 * Robolectric tests that drive the meal plan detail and recipe screens the way a user would. They
 * start a plan as a premium or a free user, log a day's lunch recipe into today's calories
 * check-in, and check how the typed servings change the percentages shown. The JobHost rule syncs
 * the app settings before each test, and RecordingJobScheduler stands in for the platform job
 * scheduler, so tests that log food call host.runJobs() before reading the stored check-in. The
 * helpers open the detail screen, reach the first day's lunch card, read the profile from
 * TestProfileRepositoryImpl and poll the sync service for today's foods. Premium is static state
 * set by paid(), which each premium test calls before it opens any screen.
 */
package com.tellalio.android.argus.mealplans.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.api.model.FoodSearchData;
import com.tellalio.android.argus.api.model.PremiumStatus;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl;
import com.tellalio.android.argus.calories.JobHost;
import com.tellalio.android.argus.check_ins.sync.RecordingJobScheduler;
import com.tellalio.android.argus.calories.common.CaloriesManager;
import com.tellalio.android.argus.check_ins.CheckInsCursor;
import com.tellalio.android.argus.common.getpremium.KFBPremiumPurchaseActivity;
import com.tellalio.android.argus.fitnessbuddy.Jobs;
import com.tellalio.android.argus.mealplans.activity.MealPlanRecipeDetailActivity;
import com.tellalio.android.argus.mealplans.activity.MealPlansActivity;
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
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A meal plan opened: start it, see its days' meals, log a recipe of it (premium). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingJobScheduler.class)
public class MealPlanDetailJobsTest {

    /**
     * Shared by every test here: it syncs settings, settles and runs the recorded jobs, and its
     * syncService is what todaysFoods() queries.
     */
    @Rule
    public final JobHost host = new JobHost();

    /**
     * Robolectric's application, used to build intents and, through shadowOf(app), to read the
     * activities started from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void appSettings() throws Exception {
        // Runs before each test, ahead of any activity being built.
        host.syncAppSettings();
    }

    @Test
    public void aPremiumUserStartsThePlan() throws Exception {
        // The premium state must be in place before the screen is built and tapped.
        paid();
        Activity detail = open("balanced");
        Tap.on(detail.findViewById(R.id.startPlan));
        // Starting the plan as a premium user closes the detail screen; polling gives the
        // asynchronous work time to finish.
        Poll.until(detail::isFinishing);

        assertTrue(detail.isFinishing());
        // The profile now holds the plan id that was passed to open().
        assertEquals("balanced", profile().getSelectedMealPlan());
    }

    @Test
    public void aFreeUserStartingThePlanIsOfferedPremium() {
        Activity detail = open("balanced");
        // No paid() call here, so the user is free; idling the main looper runs the work the click
        // posted before the started activities are read.
        Tap.on(detail.findViewById(R.id.startPlan));
        ShadowLooper.idleMainLooper();

        Intent offered = shadowOf(app).getNextStartedActivity();
        assertEquals(KFBPremiumPurchaseActivity.class.getName(), offered.getComponent().getClassName());
        // The free user's tap leaves the profile without a selected plan.
        assertEquals(null, profile().getSelectedMealPlan());
    }

    @Test
    public void aPremiumUserLogsServingsOfADaysRecipeForToday() throws Exception {
        paid();
        // The helper returns only after the recipe screen has today's check-in, so the tap below
        // has a check-in to add to.
        MealPlanRecipeDetailActivity logging = lunchOfTheFirstDay().get();
        // On the recipe screen the startPlan id is the button that logs the recipe.
        Tap.on(logging.findViewById(R.id.startPlan));
        // The tap only schedules jobs; running them stores the check-in that todaysFoods() polls
        // for.
        host.runJobs();

        List<FoodSearchData> foods = todaysFoods();
        assertEquals(1, foods.size());
        // The food is logged under the meal of the card that was opened.
        assertEquals("LUNCH", foods.get(0).getMeal());
    }

    @Test
    public void typedServingsAreStillLoggedAfterTheAppWasLeftBriefly() throws Exception {
        paid();
        // The controller is kept so that the lifecycle can be driven further down.
        ActivityController<MealPlanRecipeDetailActivity> controller = lunchOfTheFirstDay();
        MealPlanRecipeDetailActivity logging = controller.get();
        ExpandableListView list = logging.findViewById(R.id.recipe_detailed_list); // scrolled to the servings row
        // Selecting the flat position of child 0 in group 3 brings the servings row into the list,
        // so its EditText exists when findViewById looks for it.
        list.setSelection(list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(3, 0)));
        ShadowLooper.idleMainLooper();
        EditText count = logging.findViewById(R.id.cell_numberserving_count);
        Tap.on(count);
        count.setText("3");
        // IME_ACTION_DONE commits the typed value as the keyboard's done key would; the idle after
        // it runs any handling that was posted.
        count.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ShadowLooper.idleMainLooper();
        // The full round trip runs pause, stop, restart, start and resume in that order; the
        // assertion below then requires the 3 typed before it, not a default count.
        controller.pause().stop().restart().start().resume(); // left the app briefly and came back
        Tap.on(logging.findViewById(R.id.startPlan));
        host.runJobs();

        List<FoodSearchData> foods = todaysFoods();
        assertEquals(1, foods.size());
        // A delta of 0.0 asks for exactly three servings.
        assertEquals(3.0, foods.get(0).getNumberOfServings(), 0.0);
    }

    @Test
    public void aPlanOpenedFromThePlansShowsADaysMealWhoseServingsChange() throws Exception {
        paid();
        // setup() creates, starts and resumes the plans screen.
        Activity plans = Robolectric.buildActivity(MealPlansActivity.class).setup().get();
        ViewPager pager = plans.findViewById(R.id.viewpager);
        // Waits until the adapter holds both plans, because the pager is filled asynchronously.
        Poll.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        // Passing false switches the page at once, without a smooth scroll that would need
        // animation frames.
        pager.setCurrentItem(1, false); // swiped to the second plan, Mediterranean (lentil soup for lunch)
        // A one-element array lets the polling lambda hand back the view it finds.
        View[] learnMore = new View[1];
        Poll.until(() -> { // on the page in view
            // The page in view is the child whose left and right edges enclose the middle of the
            // scrolled viewport; for example, with a width of 1080 and scrollX 1080, scroll is
            // 1620 and the child spanning 1080 to 2160 matches.
            int scroll = pager.getScrollX() + pager.getWidth() / 2;
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (pager.getChildAt(i).getLeft() <= scroll && pager.getChildAt(i).getRight() > scroll) {
                    learnMore[0] = pager.getChildAt(i).findViewById(R.id.learnMore);
                }
            }
            // Polls until the button is bound, meaning it has a click listener, and not merely
            // until it is present.
            return learnMore[0] != null && learnMore[0].hasOnClickListeners();
        });
        Tap.on(learnMore[0]);
        // Robolectric records the started activity but does not launch it, so its intent is
        // replayed into a new detail activity.
        Intent opened = shadowOf(plans).getNextStartedActivityForResult().intent;
        Activity detail = Robolectric.buildActivity(MealPlanDetailActivity.class, opened).setup().get();
        ViewPager day1 = detail.findViewById(R.id.pagerDay1);
        Poll.until(() -> card(day1, "LUNCH") != null);
        // Lunch is page 1 of the day's pager; it is made current before the tap.
        day1.setCurrentItem(1, false); // swiped to the day's lunch
        Tap.on(card(day1, "LUNCH"));
        // The recipe screen is also started for a result, so its intent is read from the detail
        // activity's shadow.
        Intent recipe = shadowOf(detail).getNextStartedActivityForResult().intent;
        Activity shown = Robolectric.buildActivity(MealPlanRecipeDetailActivity.class, recipe).setup().get();
        ShadowLooper.idleMainLooper();

        View ingredient = shown.findViewById(R.id.instructionText);
        // The instruction text must be visible and laid out with a width, not just inflated.
        assertTrue(ingredient.isShown() && ingredient.getWidth() > 0);
        List<String> percentages = new ArrayList<>();
        // Each pass types 1, 2 and then 3 servings and records the four texts; the expected
        // figures equal amount × servings ÷ target with the fraction dropped, for example three
        // servings gives 3 × 42 = 126 g of 275 g carbs, which is 45.8 and shows as 45%, and 3 × 3
        // = 9 g of 44 g fat, which is 20.4 and shows as 20%.
        for (String servings : new String[] {"1", "2", "3"}) {
            ExpandableListView list = shown.findViewById(R.id.recipe_detailed_list); // scrolled to the servings row
            list.setSelection(list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(3, 0)));
            ShadowLooper.idleMainLooper();
            EditText count = shown.findViewById(R.id.cell_numberserving_count);
            Tap.on(count);
            count.setText(servings);
            count.onEditorAction(EditorInfo.IME_ACTION_DONE);
            ShadowLooper.idleMainLooper();
            // Jobs.texts gathers the texts of the given views, and the toString of its result is
            // compared as one string.
            percentages.add(Jobs.texts(shown.getWindow().getDecorView(), R.id.caloriesText, R.id.carText,
                    R.id.proteinText, R.id.fatText).toString());
        }
        // lentil soup (280 kcal, 42 g carbs, 3 g fat, 17 g protein) against the default budget of 2000,
        // whose gram targets are 275 g carbs, 44 g fat and 125 g protein: calories, carbs, fat, protein
        assertEquals(Arrays.asList("[14%, 15%, 6%, 13%]", "[28%, 30%, 13%, 27%]", "[42%, 45%, 20%, 40%]"), percentages);
    }

    /** The recipe card of the meal that the day's pager shows. */
    private static View card(ViewPager day, String meal) {
        // Only the page views the pager has already created are scanned; null means none of them
        // shows the meal yet, which is what callers poll on.
        for (int i = 0; i < day.getChildCount(); i++) {
            TextView type = day.getChildAt(i).findViewById(R.id.mealType);
            // contentEquals compares the CharSequence directly, with no call to toString.
            if (type != null && meal.contentEquals(type.getText())) {
                return day.getChildAt(i);
            }
        }
        return null;
    }

    private Activity open(String planId) {
        // The plan id goes in as the PLAN_ID extra that the detail screen reads.
        Intent intent = new Intent(app, MealPlanDetailActivity.class).putExtra(MealPlanDetailFragment.PLAN_ID, planId);
        Activity detail = Robolectric.buildActivity(MealPlanDetailActivity.class, intent).setup().get();
        // Waits for the day pager, the sign that the plan's days are on screen.
        Poll.until(() -> detail.findViewById(R.id.pagerDay1) != null);
        return detail;
    }

    /** Paid, set in test code through the app's own premium state. */
    private static void paid() throws Exception {
        // The premium flag is parsed from JSON into a PremiumStatus and set as UserProfile's
        // static premium status.
        UserProfile.setPremiumStatus(new ObjectMapper().readValue("{\"premium\":true}", PremiumStatus.class));
    }

    private static UserProfile profile() {
        UserProfile[] profile = new UserProfile[1];
        // The subscriber copies the emitted user into the array, and idling the main looper
        // delivers the emission; null is returned if nothing was emitted by then.
        TestProfileRepositoryImpl.INSTANCE.getUser().subscribe(user -> profile[0] = user);
        ShadowLooper.idleMainLooper();
        return profile[0];
    }

    /** The Mediterranean plan's first day, swiped to its lunch, whose recipe screen is opened with today's check-in. */
    private ActivityController<MealPlanRecipeDetailActivity> lunchOfTheFirstDay() {
        // The Mediterranean plan, whose first day has the lunch card these tests use.
        Activity detail = open("mediterranean");
        ViewPager day1 = detail.findViewById(R.id.pagerDay1);
        Poll.until(() -> card(day1, "LUNCH") != null);
        day1.setCurrentItem(1, false); // swiped to the day's lunch
        Tap.on(card(day1, "LUNCH"));
        ShadowActivity.IntentForResult recipe = shadowOf(detail).getNextStartedActivityForResult();
        // The controller, not only its activity, is returned so that callers can drive the
        // lifecycle.
        ActivityController<MealPlanRecipeDetailActivity> controller =
                Robolectric.buildActivity(MealPlanRecipeDetailActivity.class, recipe.intent).setup();
        host.settle(); // today's check-in comes from the sync service
        // Reads the screen's private checkin field by reflection and waits until it is set,
        // because logging needs the check-in.
        Poll.until(() -> org.robolectric.util.ReflectionHelpers.getField(controller.get(), "checkin") != null);
        return controller;
    }

    /** The foods of today's calories check-in, once the sync job has stored it. */
    private List<FoodSearchData> todaysFoods() {
        CheckInsCursor[] stored = new CheckInsCursor[1];
        // Each poll re-runs the query for calorie check-ins on the day computed from the current
        // time, and the assignment inside the lambda keeps the latest cursor.
        Poll.until(() -> (stored[0] = host.syncService.queryCheckInsByType(CaloriesManager.CHECK_IN_TYPE, null,
                CaloriesManager.countTimeStampInDays(System.currentTimeMillis(), null))).getCount() > 0);
        CheckInsCursor cursor = stored[0];
        // The first row's primary and secondary values rebuild the CheckIn whose foods readFoods
        // decodes.
        CheckIn today = new CheckIn(cursor.getObjectAtPosition(0).getPrimaryValues(), cursor.getObjectAtPosition(0).getSecondaryValues());
        return CaloriesManager.readFoods(today);
    }
}
