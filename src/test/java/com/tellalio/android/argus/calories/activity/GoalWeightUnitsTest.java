/*
 * Tests of weight units. They cover the weight converter's pound and kilogram arithmetic, and the
 * goal plan line on the body details screen, which must name the profile's unit and the date the
 * goal is reached at the stored weekly rate. goalLine stores a profile of 80 kg with a goal of 75
 * and a signed weekly rate, then builds the screen and returns its plan line. dayAndMonthIn builds
 * the expected date text from a string resource, a day suffix and the default locale.
 */
package com.tellalio.android.argus.calories.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.UnitsType;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.authentication.TestProfileRepositoryImpl;
import com.tellalio.android.argus.calories.JobHost;
import com.tellalio.android.argus.preferences.SharedPreferencesHelper;
import com.tellalio.android.argus.utils.ConvertersUtils;
import com.tellalio.android.argus.utils.datetime.DateUtils;
import com.tellalio.android.argus.utils.units_converts.UnitsConverter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;

/** Weights in the profile's units: the converter the weight rows use, the goal date from a weekly rate. */
@RunWith(RobolectricTestRunner.class)
public class GoalWeightUnitsTest {

    @Rule
    public final JobHost host = new JobHost();

    @Test
    public void poundsAndKilogramsConvertBothWays() {
        UnitsConverter pounds = ConvertersUtils.getWeightConverter(UnitsType.IMPERIAL);
        // 70 * 2.20462 ≈ 154.32; a tolerance of half a hundredth allows for rounding at the second
        // decimal.
        assertEquals(154.32, pounds.convertFromSIUnits(70.0), 0.005);
        // A round trip must give back the kilograms to within 1e-9, so the two directions use
        // matching factors.
        assertEquals(70.0, pounds.convertToSIUnits(pounds.convertFromSIUnits(70.0)), 1e-9);
        // The metric converter leaves the value exactly as it is: zero tolerance.
        assertEquals(70.0, ConvertersUtils.getWeightConverter(UnitsType.METRIC).convertFromSIUnits(70.0), 0);
    }

    /**
     * 5 kg / 0.2268 ≈ 22.05 weeks, and 22.05 * 7 ≈ 154.3 days, which lands on day 154.
     */
    @Test
    public void anImperialPlanReachesItsGoalAtItsRateInPounds() {
        // 80 kg to 75 kg at 0.5 lb (0.2268 kg) a week: 5 / 0.2268 * 7 = 154 days
        assertTrue(goalLine(UnitsType.IMPERIAL, -0.5f).contains("lbs"));
        assertTrue(goalLine(UnitsType.IMPERIAL, -0.5f).contains(dayAndMonthIn(154)));
    }

    /**
     * 5 kg / 0.25 = 20 weeks, and 20 * 7 = 140 days.
     */
    @Test
    public void aMetricPlanReachesItsGoalAtItsRateInKilograms() {
        // 80 kg to 75 kg at 0.25 kg a week: 140 days
        assertTrue(goalLine(UnitsType.METRIC, -0.25f).contains("kg"));
        assertTrue(goalLine(UnitsType.METRIC, -0.25f).contains(dayAndMonthIn(140)));
    }

    private static String goalLine(UnitsType units, float perWeek) {
        UserProfile profile = new UserProfile();
        profile.setWeight(80.0);
        profile.setUnits(units);
        TestProfileRepositoryImpl.INSTANCE.updateUser(profile);
        ShadowLooper.idleMainLooper();
        SharedPreferencesHelper.setCaloriesGainLoseWeight(75f);
        // A negative rate means losing, matching a goal below the current weight.
        SharedPreferencesHelper.setCaloriesPerWeek(perWeek);
        Activity body = Robolectric.buildActivity(GoalBodyDetailSetupActivity.class).setup().get();
        // Idled again after setup so the profile-driven plan line is filled in before it is read.
        ShadowLooper.idleMainLooper();
        return ((TextView) body.findViewById(R.id.goalPlan)).getText().toString();
    }

    /** The goal date as the plan line words it. */
    private static String dayAndMonthIn(int days) {
        Calendar date = Calendar.getInstance();
        // Counts from the current local date, so the expected date moves with the day the test
        // runs.
        date.add(Calendar.DAY_OF_YEAR, days);
        return RuntimeEnvironment.getApplication().getString(R.string.goal_body_detail_date_format,
                new SimpleDateFormat("dd", Locale.getDefault()).format(date.getTime()),
                DateUtils.suffixForDayInDate(date.getTime()),
                new SimpleDateFormat("MMM", Locale.getDefault()).format(date.getTime()));
    }
}
