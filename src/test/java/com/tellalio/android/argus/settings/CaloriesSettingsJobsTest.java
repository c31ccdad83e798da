/*
 * Checks that confirming the calorie settings stores a budget computed from the saved profile.
 * Each test writes a 40-year-old, 60 kg metric woman into TestProfileRepositoryImpl and sets the
 * weekly calories figure to 0. Then confirmedWithHeight opens CaloriesSettingsActivity, sets the
 * height picker, taps the row's done and the toolbar's done, and reads the budget from the
 * repository's stored user. The second test adds a lighter weight check-in dated a day before the
 * profile's weight timestamp, and expects the profile's 60 kg to win.
 */
package com.tellalio.android.argus.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AppCompatActivity;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.CheckIn;
import com.tellalio.android.argus.api.model.Gender;
import com.tellalio.android.argus.api.model.ICheckIn;
import com.tellalio.android.argus.api.model.UnitsType;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl;
import com.tellalio.android.argus.calories.JobHost;
import com.tellalio.android.argus.calories.common.CaloriesManager;
import com.tellalio.android.argus.preferences.SharedPreferencesHelper;
import com.tellalio.android.argus.start.Poll;
import com.tellalio.android.argus.start.Tap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.Collections;

/** Calorie-burn settings: a changed row, then Done, sets a new budget from the profile. */
@RunWith(RobolectricTestRunner.class)
public class CaloriesSettingsJobsTest {

    @Rule
    public final JobHost host = new JobHost();

    @Test
    public void theSettingsAreChangedAndConfirmedTwice() {
        TestProfileRepositoryImpl.INSTANCE.updateUser(sixtyKilogramWoman());
        // With the weekly figure at 0, the expected budgets below are the plain daily formula.
        SharedPreferencesHelper.setCaloriesPerWeek(0f);

        // sedentary: (10*60 + 6.25*175 - 5*40 - 161) * 1.2, then with 185 cm
        assertEquals(1599, confirmedWithHeight(75));
        // (10*60 + 6.25*185 - 5*40 - 161) * 1.2 = 1395.25 * 1.2 = 1674.3, stored as 1674.
        assertEquals(1674, confirmedWithHeight(85));
    }

    @Test
    public void aProfileWeightNewerThanTheWeightCheckInsIsTheOneUsed() {
        UserProfile profile = sixtyKilogramWoman();
        // Timestamped now, so the profile weight is newer than the check-in below.
        profile.setWeightTimestamp(System.currentTimeMillis());
        TestProfileRepositoryImpl.INSTANCE.updateUser(profile);
        SharedPreferencesHelper.setCaloriesPerWeek(0f);
        CheckIn weighed = new CheckIn("weight");
        weighed.setValue(50.0);
        // 86_400_000 ms is 24 hours, so the check-in is a day older than the profile weight.
        weighed.setTimestamp(System.currentTimeMillis() - 86_400_000L);
        host.syncService.insertCheckIns(Collections.<ICheckIn>singletonList(weighed), null);

        // the budget of 60 kg, not of the 50 kg weighed the day before
        assertEquals(1599, confirmedWithHeight(75));
    }

    private static UserProfile sixtyKilogramWoman() {
        UserProfile profile = new UserProfile();
        profile.setWeight(60.0);
        profile.setHeight(1.65);
        profile.setGender(Gender.FEMALE);
        profile.setUnits(UnitsType.METRIC);
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.YEAR, -40);
        // Ten days past the 40th birthday keeps the age at 40 whatever the day's rounding,
        // matching the 5*40 term.
        birthday.add(Calendar.DAY_OF_YEAR, -10);
        profile.setBirthday(birthday.getTime());
        // Starts from a budget of 1500, so the results above can only come from the new
        // calculation.
        CaloriesManager.setBudgetCalorie(1500, profile);
        return profile;
    }

    /** Opens the calorie settings, sets the height to 1 m and this many cm, confirms; the budget saved. */
    private static int confirmedWithHeight(int centimetres) {
        AppCompatActivity settings = Robolectric.buildActivity(CaloriesSettingsActivity.class).setup().get();
        View done = settings.findViewById(R.id.toolbar_done);
        // The done button appears only once the screen has loaded.
        Poll.until(() -> done.getVisibility() == View.VISIBLE);
        View picker = JobHost.numberPicker(settings.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_settings_setup_calories), SettingsHelper.OPTION_ID_PERSONAL_HEIGHT);
        ((NumberPicker) picker.findViewById(R.id.number_picker_major)).setValue(1);
        ((NumberPicker) picker.findViewById(R.id.number_picker_minor)).setValue(centimetres);
        // Closes the height row so the picked value is applied before the screen's own done.
        Tap.on(picker.findViewById(R.id.action_done));
        Tap.on(done);
        // Done finishes the screen once the settings are saved.
        assertTrue(settings.isFinishing());

        UserProfile[] saved = new UserProfile[1];
        TestProfileRepositoryImpl.INSTANCE.getUser().subscribe(user -> saved[0] = user);
        // saved[0] is read only after the main looper has run its pending tasks.
        ShadowLooper.idleMainLooper();
        return CaloriesManager.getBudgetCalorie(saved[0]);
    }
}
