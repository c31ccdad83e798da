package com.tellalio.android.argus.settings;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.Gender;
import com.tellalio.android.argus.api.model.UnitsType;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl;
import com.tellalio.android.argus.calories.JobHost;
import com.tellalio.android.argus.calories.common.CaloriesManager;
import com.tellalio.android.argus.preferences.SharedPreferencesHelper;
import com.tellalio.android.argus.start.Poll;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

/** Calorie-burn settings: Done sets a new budget from the profile. */
@RunWith(RobolectricTestRunner.class)
public class CaloriesSettingsJobsTest {

    @Rule
    public final JobHost host = new JobHost();

    @Test
    public void doneRecomputesTheBudget() {
        UserProfile profile = new UserProfile();
        profile.setWeight(60.0);
        profile.setHeight(1.65);
        profile.setGender(Gender.FEMALE);
        profile.setUnits(UnitsType.METRIC);
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.YEAR, -40);
        birthday.add(Calendar.DAY_OF_YEAR, -10);
        profile.setBirthday(birthday.getTime());
        CaloriesManager.setBudgetCalorie(1500, profile);
        TestProfileRepositoryImpl.INSTANCE.updateUser(profile);
        SharedPreferencesHelper.setCaloriesPerWeek(0f);

        Activity settings = Robolectric.buildActivity(CaloriesSettingsActivity.class).setup().get();
        Poll.pause(5000);
        settings.findViewById(R.id.toolbar_done).performClick();
        ShadowLooper.idleMainLooper();

        UserProfile[] saved = new UserProfile[1];
        TestProfileRepositoryImpl.INSTANCE.getUser().subscribe(user -> saved[0] = user);
        ShadowLooper.idleMainLooper();
        // sedentary: (10*60 + 6.25*165 - 5*40 - 161) * 1.2
        assertEquals(1524, CaloriesManager.getBudgetCalorie(saved[0]));
    }
}
