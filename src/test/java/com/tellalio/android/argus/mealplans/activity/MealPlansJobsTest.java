/*
 * Drives the meal-plan screens: the plans pager and its day pages, the premium offer a free user
 * gets, the quiz that stores a suggested plan, recipe search and tags, and closing the recipe
 * screen early. The JobHost rule supplies the server, and the app settings are synced from it
 * before each test. Most checks poll because plans, recipes and tags arrive asynchronously.
 * Helpers find the day pager inside the first plan page and answer a quiz question once its pager
 * has slid to it.
 */
package com.tellalio.android.argus.mealplans.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl;
import com.tellalio.android.argus.calories.JobHost;
import com.tellalio.android.argus.fitnessbuddy.Jobs;
import com.tellalio.android.argus.mealplans.service.MealPlansServiceImpl;
import com.tellalio.android.argus.premium.LastChanceCounterActivity;
import com.tellalio.android.argus.premium.PremiumScreenActivity;
import com.tellalio.android.argus.start.Poll;
import com.tellalio.android.argus.start.Tap;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Meal plans: browse them, take the quiz that picks one. */
@RunWith(RobolectricTestRunner.class)
public class MealPlansJobsTest {

    /**
     * A JUnit rule, so JobHost wraps each test; its server field is stopped directly in the
     * offline test.
     */
    @Rule
    public final JobHost host = new JobHost();

    @Before
    public void appSettings() throws Exception {
        // Synced first because the premium page texts checked later come from the app settings.
        host.syncAppSettings();
    }

    @Test
    public void thePlansArePagedAndTheQuizIsOffered() {
        Activity plans = Robolectric.buildActivity(MealPlansActivity.class).setup().get();
        ViewPager pager = plans.findViewById(R.id.viewpager);
        // Two plan pages are expected from the server's data; the null checks let the poll run
        // before the pager has an adapter.
        Poll.until(() -> pager != null && pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertEquals(2, pager.getAdapter().getCount());

        Tap.on(plans.findViewById(R.id.takeMealPlan));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MealPlanTestActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aPlansWeekOfMealsIsShownAndAFreeUserTappingADayIsOfferedPremium() {
        Activity plans = Robolectric.buildActivity(MealPlansActivity.class).setup().get();
        ViewPager pager = plans.findViewById(R.id.viewpager);
        // The day pager exists only once the first plan page is laid out, with seven pages, one
        // for each day.
        Poll.until(() -> days(pager) != null && days(pager).getAdapter().getCount() == 7);
        ViewPager days = days(pager);
        assertEquals(7, days.getAdapter().getCount());

        // A free user tapping the first day must be sent to the premium screen.
        Tap.on(days.getChildAt(0));
        Intent offered = shadowOf(plans).getNextStartedActivity();
        assertEquals(PremiumScreenActivity.class.getName(), offered.getComponent().getClassName());

        // the premium page of the app settings: its texts, a plan tapped buys nothing, closing offers the last chance
        Activity premium = Robolectric.buildActivity(PremiumScreenActivity.class, offered).setup().get();
        assertEquals("Yearly", ((TextView) premium.findViewById(R.id.yearlytext)).getText().toString());
        assertEquals(2, ((ViewPager) premium.findViewById(R.id.viewpager)).getAdapter().getCount());
        Tap.on(premium.findViewById(R.id.yearlyview));
        ShadowLooper.idleMainLooper();
        assertFalse(premium.isFinishing());
        Tap.on(premium.findViewById(R.id.cross));
        assertEquals(LastChanceCounterActivity.class.getName(),
                shadowOf(premium).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void whenThePlansCannotBeFetchedTheProgressIsHidden() throws Exception {
        ReflectionHelpers.setStaticField(MealPlansServiceImpl.class, "instance", null); // a new app process: no plans kept
        host.server.stop(); // the network is down
        Activity plans = Robolectric.buildActivity(MealPlansActivity.class).setup().get();
        Poll.until(() -> plans.findViewById(R.id.viewpager) != null);
        // The progress view sits two levels above the plans pager, so it is looked up from the
        // pager's grandparent.
        View progress = ((View) plans.findViewById(R.id.viewpager).getParent().getParent()).findViewById(R.id.full_screen_progress);
        Poll.until(() -> progress.getVisibility() == View.GONE);

        assertEquals(View.GONE, progress.getVisibility());
        // With the fetch failed, the pager must be left with zero pages.
        assertEquals(0, ((ViewPager) plans.findViewById(R.id.viewpager)).getAdapter().getCount());
    }

    /** The day pager of the plan page that the plans pager shows. */
    private static ViewPager days(ViewPager plans) {
        // Null until the plans pager has a page attached; the plan page's own pager is found under
        // the same view id.
        if (plans == null || plans.getChildCount() == 0) {
            return null;
        }
        ViewPager days = plans.getChildAt(0).findViewById(R.id.viewpager);
        // Returned only once it has an adapter, so callers can read its page count right away.
        return days != null && days.getAdapter() != null ? days : null;
    }

    @Test
    public void theQuizAnswersPickThePlanSuggestedToTheUser() {
        MealPlanTestActivity quiz = Robolectric.buildActivity(MealPlanTestActivity.class).setup().get();
        answer(quiz, 0); // eats fish
        answer(quiz, 1); // plenty of time to cook
        Poll.until(quiz::isFinishing);

        assertTrue(quiz.isFinishing());
        UserProfile[] profile = new UserProfile[1];
        // Reads the stored user from the test profile repository; idling the main looper next lets
        // any posted delivery run before the assertion.
        TestProfileRepositoryImpl.INSTANCE.getUser().subscribe(user -> profile[0] = user);
        ShadowLooper.idleMainLooper();
        // Fish plus plenty of cooking time must lead to the mediterranean plan.
        assertEquals("mediterranean", profile[0].getSuggestedMealPlan());
    }

    @Test
    public void foundRecipesAreShownUnderTheirMeal() {
        Activity recipes = Robolectric.buildActivity(MealPlansRecipeActivity.class).setup().get();
        // The assertions below treat pagerDay3 as the lunch recipes and pagerDay2 as the breakfast
        // ones.
        ViewPager lunches = recipes.findViewById(R.id.pagerDay3);
        Poll.until(() -> lunches.getAdapter() != null);
        SearchView search = recipes.findViewById(R.id.searchtext);
        // true submits the query, as if the user confirmed the search.
        search.setQuery("soup", true);
        ShadowLooper.idleMainLooper();

        // Exactly one lunch recipe matches "soup".
        assertEquals(1, lunches.getAdapter().getCount());
        assertEquals(View.GONE, recipes.findViewById(R.id.pagerDay2).getVisibility()); // no breakfast
    }

    @Test
    public void theRecipesScreenShowsTheTagsThatTheServerServes() {
        Activity recipes = Robolectric.buildActivity(MealPlansRecipeActivity.class).setup().get();
        ViewGroup bubbles = recipes.findViewById(R.id.group_bubbles_container);
        Poll.until(() -> bubbles.getChildCount() == 2);

        // The tags must appear in the order the server serves them.
        assertEquals(Arrays.asList("Vegetarian", "Under 20 minutes"), Jobs.texts(bubbles));
        Tap.on(bubbles.getChildAt(0).findViewById(R.id.group_text));
        List<String> shown = Jobs.texts(recipes.getWindow().getDecorView(), R.id.mealRecipe);
        // Sorted so the check covers which recipes are shown, not their order.
        Collections.sort(shown);
        assertEquals(Arrays.asList("Greek yogurt with honey", "Lentil soup", "Oatmeal with banana", "Vegetable pasta"), shown);
    }

    @Test
    public void leavingTheRecipesScreenBeforeItsRecipesArriveKeepsTheAppRunning() {
        List<Throwable> crashes = new ArrayList<>();
        // RxJava passes errors it cannot deliver to this handler, so collecting them shows whether
        // results arriving after the screen was destroyed caused a failure.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            Robolectric.buildActivity(MealPlansRecipeActivity.class).create().start().resume().pause().stop().destroy(); // closed at once
            Poll.pause(2000); // the recipes and tags arrive meanwhile
        } finally {
            // Reset in finally so later tests get RxJava's default handling back.
            RxJavaPlugins.setErrorHandler(null);
        }

        // Compared with an empty list so a failure prints the collected errors.
        assertEquals(Collections.emptyList(), crashes);
    }

    private static void answer(Activity quiz, int choice) {
        ViewPager pages = quiz.findViewById(R.id.viewpager);
        Poll.until(() -> pages.getAdapter() != null);
        Poll.until(() -> { // the frames that the screen draws slide the pager to the question
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            pages.computeScroll();
            // The pager has settled when its scroll offset equals the current page times its
            // width, for example 1080 for page 1 of a 1080-px pager.
            return pages.getScrollX() == pages.getCurrentItem() * pages.getWidth();
        });
        ListView choices = ((FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem())
                .requireView().findViewById(R.id.listview);
        // Taps the answer at the given position in the question's list.
        Tap.onItem(choices, choice);
    }
}
