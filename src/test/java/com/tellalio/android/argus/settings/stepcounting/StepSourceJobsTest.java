/*
 * Runs the step-counting settings screen with Google Fit stored as the step source, picks the
 * first entry of the source spinner, and checks the effect in two places: the stored flag is now
 * false, and a broadcast for the step counter says the same. The main looper is idled after setup
 * and after the selection so that the screen's posted work and the spinner's selection listener
 * run before anything is asserted.
 */
package com.tellalio.android.argus.settings.stepcounting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.preferences.SharedPreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Choose where steps come from; the step counter service is told. */
@RunWith(RobolectricTestRunner.class)
public class StepSourceJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void choosingThePhonesPedometerInsteadOfGoogleFitSwitchesTheCounter() {
        // Set before the activity is built so that the screen reads it on creation; the assertion
        // that the spinner starts at position 1 depends on this order.
        SharedPreferencesHelper.setUseGoogleFit(true);
        StepCountingSettingsActivity activity =
                Robolectric.buildActivity(StepCountingSettingsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        View sourceRow = activity.getFragmentById(R.id.fragment_settings_pedometer_option).getView();
        Spinner source = sourceRow.findViewById(R.id.spinner_option);
        assertEquals(1, source.getSelectedItemPosition());
        source.setSelection(0);
        ShadowLooper.idleMainLooper();

        assertFalse(SharedPreferencesHelper.getUseGoogleFit());
        Intent told = null;
        // Keeps the last matching broadcast, so an earlier broadcast with the same action cannot
        // satisfy the checks below.
        for (Intent broadcast : shadowOf(app).getBroadcastIntents()) {
            if ("com.tellalio.android.argus.service_step_counting_method_changed".equals(broadcast.getAction())) {
                told = broadcast;
            }
        }
        assertNotNull(told);
        // The default is true, so the check fails both when the extra is missing and when it says
        // true.
        assertFalse(told.getBooleanExtra("googleFit", true));
        // The broadcast must be addressed to the app's own package, not sent to every receiver.
        assertTrue(activity.getPackageName().equals(told.getPackage()));
    }
}
