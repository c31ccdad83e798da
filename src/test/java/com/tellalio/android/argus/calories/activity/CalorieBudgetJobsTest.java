/*
 * Robolectric tests that walk the calorie goal screens and check the numbers they end on. Most
 * tests first store one metric profile of a man aged 30 (80 kg, 1.80 m) through the test profile
 * repository. They then build a screen, tap through it, and read either the next screen's text or
 * the profile as saved back through saved. The wizard runs weight, time, level, body details and
 * then the budget screen. Each step after the first is reached through click, which idles the main
 * looper before tapping so that queued work lands first.
 */
package com.tellalio.android.argus.calories.activity;

import static com.tellalio.android.argus.calories.JobHost.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.Gender;
import com.tellalio.android.argus.api.model.UnitsType;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl;
import com.tellalio.android.argus.calories.JobHost;
import com.tellalio.android.argus.onboarding.ActualWeightSetupActivity;
import com.tellalio.android.argus.onboarding.DetailedSetupActivity;
import com.tellalio.android.argus.preferences.SharedPreferencesHelper;
import com.tellalio.android.argus.settings.SettingsHelper;
import com.tellalio.android.argus.start.Tap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;

/** The calorie goal wizard, from the weights to the daily budget. */
@RunWith(RobolectricTestRunner.class)
public class CalorieBudgetJobsTest {

    @Rule
    public final JobHost host = new JobHost();

    /** A man of 30, 80 kg and 1.80 m. */
    private static void storeProfile() {
        UserProfile profile = new UserProfile();
        profile.setWeight(80.0);
        profile.setHeight(1.80);
        profile.setGender(Gender.MALE);
        profile.setUnits(UnitsType.METRIC);
        // Ten days past the thirtieth birthday keeps the age off the exact anniversary, so it
        // counts as 30 at any time of day.
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.YEAR, -30);
        birthday.add(Calendar.DAY_OF_YEAR, -10);
        profile.setBirthday(birthday.getTime());
        TestProfileRepositoryImpl.INSTANCE.updateUser(profile);
        // Runs whatever the repository update posted to the main looper, so screens built
        // afterwards see this profile.
        ShadowLooper.idleMainLooper();
    }

    /**
     * The bracket is 800 + 1125 - 150 + 5 = 1780. Times 1.2 that gives 2136. Taking off 0.25 *
     * 7700 / 7 = 275 a day leaves 1861.
     */
    @Test
    public void theWizardEndsOnTheComputedDailyBudget() {
        // sedentary, losing 0.25 kg a week: (10*80 + 6.25*180 - 5*30 + 5) * 1.2 - 0.25 * 7700 / 7
        assertEquals("1861", budget(R.id.radio_button_sedentary));
    }

    /**
     * Same 1780 base: 1780 * 1.55 = 2759, less the same 275, gives 2484. Only the activity factor
     * differs from the sedentary case.
     */
    @Test
    public void theChosenActivityLevelChangesTheBudget() {
        // active: (10*80 + 6.25*180 - 5*30 + 5) * 1.55 - 0.25 * 7700 / 7
        assertEquals("2484", budget(R.id.radio_button_active));
    }

    /** The daily budget that the wizard computes with this activity level chosen on its level step. */
    private String budget(int choice) {
        storeProfile();
        // A 75 kg goal under the stored 80 kg makes this a losing plan, which is what the 275 a
        // day taken off the expected budgets stands for.
        SharedPreferencesHelper.setCaloriesGainLoseWeight(75f);

        // Only the first screen is built directly. Each later one comes from the intent the
        // previous tap started, so the extras and stored values the wizard passes along carry
        // through.
        Activity weight = Robolectric.buildActivity(GoalWeightSetupActivity.class).setup().get();
        Activity time = click(weight, R.id.setup_next, GoalTimeSetupActivity.class);
        Activity level = click(time, R.id.setup_next, GoalLevelSetupActivity.class);
        // The level is tapped before nextbtn so the choice is in place when that step moves on.
        Tap.on(level.findViewById(choice));
        Activity body = click(level, R.id.nextbtn, GoalBodyDetailSetupActivity.class);
        Activity budget = click(body, R.id.calculate, GetStartedActivity.class);
        // The budget is read as the screen shows it, so any rounding the screen does is part of
        // the check.
        return ((TextView) budget.findViewById(R.id.lblCalories)).getText().toString();
    }

    @Test
    public void resettingTheWeightGivesTheRowItsDefault() {
        storeProfile();
        AppCompatActivity weight = Robolectric.buildActivity(GoalWeightSetupActivity.class).setup().get();
        // The fragment helper idles first so the setup fragment is attached; numberPicker then
        // finds the row for the personal weight option inside it.
        View picker = JobHost.numberPicker(fragment(weight, R.id.fragment_setup_weight),
                GoalWeightSetupActivity.OPTION_ID_PERSONAL_WEIGHT_CALORIES);
        Tap.on(picker.findViewById(R.id.action_reset));

        // Exact match against the repository's copy, so the reset must reach the stored profile
        // and not only the picker.
        assertEquals(40.0, saved().getWeight(), 0);
    }

    @Test
    public void anImperialWeightStaysInPoundsWhenTheScreenIsRecreated() {
        storeProfile();
        UserProfile profile = saved();
        // Only the units change; the stored weight stays 80, so the screen has to convert it for
        // display.
        profile.setUnits(UnitsType.IMPERIAL);
        TestProfileRepositoryImpl.INSTANCE.updateUser(profile);
        // recreate() tears the screen down and rebuilds it, so both the pound value and the LBS
        // choice must survive the rebuild.
        Activity weight = Robolectric.buildActivity(ActualWeightSetupActivity.class).setup().recreate().get();
        ShadowLooper.idleMainLooper();
        TextView value = weight.findViewById(R.id.weightvalue);
        // 80 * 2.20462 ≈ 176.37; the 0.01 tolerance covers the last digit of rounding.
        assertEquals(176.37, Double.parseDouble(value.getText().toString()), 0.01); // 80 kg in pounds
        assertTrue(((RadioButton) weight.findViewById(R.id.radioLBS)).isChecked());
    }

    @Test
    public void aMetricHeightIsSetToTheCentimetre() {
        storeProfile();
        AppCompatActivity body = Robolectric.buildActivity(GoalBodyDetailSetupActivity.class).setup().get();
        // Only the minor picker is set. With the profile at 1.80 m the major part stays 1, so 1 m
        // plus 78 gives 1.78.
        View picker = JobHost.numberPicker(fragment(body, R.id.fragment_setup_detail), SettingsHelper.OPTION_ID_PERSONAL_HEIGHT);
        ((NumberPicker) picker.findViewById(R.id.number_picker_minor)).setValue(78);
        Tap.on(picker.findViewById(R.id.action_done));

        // The 1e-9 tolerance requires the stored height to come out as 1.78 with no drift from the
        // centimetre value.
        assertEquals(1.78, saved().getHeight(), 1e-9);
    }

    @Test
    public void theBodyDetailsScreenClosedBeforeTheProfileArrivesIsLeftAsItWas() {
        storeProfile();
        // The whole lifecycle down to destroy runs before the looper is idled, so the profile load
        // the screen asked for can only arrive after it is gone.
        Activity details = Robolectric.buildActivity(DetailedSetupActivity.class)
                .create().start().resume().pause().stop().destroy().get(); // closed at once
        ShadowLooper.idleMainLooper(); // the profile arrives meanwhile

        // The label still holding its layout text shows the late profile was not applied to the
        // destroyed screen.
        assertEquals("Goal plan detail", ((TextView) details.findViewById(R.id.goalPlanDetail)).getText().toString());
    }

    private static Fragment fragment(AppCompatActivity activity, int id) {
        // Pending fragment transactions run on the main looper, so idling first lets
        // findFragmentById see the fragment.
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(id);
    }

    private static UserProfile saved() {
        // A one-element array lets the lambda store the delivered profile. The result stays null
        // if nothing is delivered during the idle below.
        UserProfile[] saved = new UserProfile[1];
        TestProfileRepositoryImpl.INSTANCE.getUser().subscribe(user -> saved[0] = user);
        ShadowLooper.idleMainLooper();
        return saved[0];
    }

    @Test
    public void theBudgetFollowsTheBodyDetailsAsEdited() {
        storeProfile();
        // Female: 800 + 1125 - 150 - 161 = 1614, and 1614 * 1.2 = 1936.8, shown as 1937.
        Activity body = Robolectric.buildActivity(GoalBodyDetailSetupActivity.class).setup().get();
        // sedentary, keeping the weight: (10*80 + 6.25*180 - 5*30 - 161) * 1.2, then + 166 * 1.2 for a man
        assertEquals("1937", budgetFor(body, R.string.activity_settings_option_gender_value_female));
        // Male adds 166 * 1.2 = 199.2, so 1936.8 + 199.2 = 2136. Both calls reuse the same body
        // screen, so this choice replaces the female one.
        assertEquals("2136", budgetFor(body, R.string.activity_settings_option_gender_value_male));
    }

    @Test
    public void getStartedOpensTheFoodDiary() {
        Activity budget = Robolectric.buildActivity(GetStartedActivity.class).setup().get();
        // The returned screen is unused; the test rests on click reaching NutritionActivity from
        // the get-started button.
        click(budget, R.id.getstartedbtn, NutritionActivity.class);
    }

    private static String budgetFor(Activity body, int gender) {
        ShadowLooper.idleMainLooper();
        ArrayList<View> choice = new ArrayList<>();
        // Searches the whole window for views whose text equals the gender label resource. The
        // first match is the one tapped.
        body.getWindow().getDecorView().findViewsWithText(choice, body.getText(gender), View.FIND_VIEWS_WITH_TEXT);
        Tap.on(choice.get(0));
        Activity budget = click(body, R.id.calculate, GetStartedActivity.class);
        return ((TextView) budget.findViewById(R.id.lblCalories)).getText().toString();
    }

    private static <T extends Activity> T click(Activity shown, int button, Class<T> next) {
        ShadowLooper.idleMainLooper();
        Tap.on(shown.findViewById(button));
        // The tapped screen and the expected class go to JobHost.started, whose result becomes the
        // next screen in the chain.
        return started(shown, next);
    }
}
