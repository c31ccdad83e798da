/*
 * Sends an activity definition either to the GPS recorder or to a log form hosted here. start
 * chooses the route. The log route is launched from the given fragment with
 * REQUEST_CODE_LOG_USER_ACTIVITY, so that fragment's onActivityResult gets the outcome. onCreate
 * reads the definition and the optional user profile from the intent extras and hosts a
 * LogUserActivityFragment. When that fragment reports a log click, onLogClick hands the created
 * check-in to the sync service, sets RESULT_OK and closes.
 */
package com.tellalio.android.argus.check_ins.details;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.api.model.ActivityDefinition;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.check_ins.gps.MotionProcessorActivity;
import com.tellalio.android.argus.check_ins.sync.CheckinSyncServiceAPI;

/**
 * Opens the right screen for an activity: activities that are recorded with GPS go to the
 * recorder, all others are logged here with {@link LogUserActivityFragment}; logging saves the
 * check-in and returns RESULT_OK to the fragment that started it.
 */
public class UserActivityResolverActivity extends AppCompatActivity implements LogUserActivityFragment.OnLogClickListener {

    /**
     * Request code the starting fragment matches in onActivityResult.
     */
    public static final int REQUEST_CODE_LOG_USER_ACTIVITY = 5982;
    private static final String ACTIVITY_DEFINITION_KEY = "ACTIVITY_DEFINITION";
    private static final String USER_PROFILE_KEY = "USER_PROFILE";

    public static void start(Activity activity, ActivityDefinition activityDefinition, Fragment fragment, UserProfile userProfile) {
        // The GPS route starts its own screen and returns early, so no result with this request
        // code reaches the fragment.
        if (activityDefinition.isGPSAvailable()) {
            MotionProcessorActivity.startActivity(activity, activityDefinition.isGPSEnabled(), false,
                    activityDefinition.isStepCounterEnabled(), true, activityDefinition);
            return;
        }
        Intent intent = new Intent(activity, UserActivityResolverActivity.class);
        intent.putExtra(ACTIVITY_DEFINITION_KEY, activityDefinition);
        intent.putExtra(USER_PROFILE_KEY, userProfile);
        // Started through the fragment rather than the activity, so the result is delivered to
        // that fragment.
        fragment.startActivityForResult(intent, REQUEST_CODE_LOG_USER_ACTIVITY);
    }

    /** Opens the log form of the activity (e.g. from a link with addway=log). */
    public static Intent newIntent(Context context, ActivityDefinition activityDefinition) {
        // Carries no user profile, so the log form gets none in its arguments.
        return new Intent(context, UserActivityResolverActivity.class).putExtra(ACTIVITY_DEFINITION_KEY, activityDefinition);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.tellalio.android.argus.core.R.layout.activity_with_fragment);
        findViewById(R.id.main_menu_toolbar).setVisibility(View.GONE);
        // After recreation the fragment manager restores the fragment itself, so a fragment is
        // added only on first creation.
        if (savedInstanceState == null) {
            ActivityDefinition definition = getIntent().getParcelableExtra(ACTIVITY_DEFINITION_KEY);
            // Without a definition there is nothing to log, so the screen closes at once.
            if (definition == null) {
                finish();
                return;
            }
            LogUserActivityFragment fragment = LogUserActivityFragment.newInstance(definition);
            UserProfile userProfile = getIntent().getParcelableExtra(USER_PROFILE_KEY);
            if (userProfile != null) {
                // The profile is added to the arguments the fragment already carries, under the
                // key the fragment reads.
                fragment.getArguments().putParcelable(LogUserActivityFragment.ARGUMENT_USER_PROFILE_KEY, userProfile);
            }
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.activity_with_fragment_container, fragment)
                    .commit();
        }
    }

    @Override
    public void onLogClick(LogUserActivityFragment fragment, View view) {
        // The check-in is handed to the sync service before the result is set and the screen
        // closes.
        CheckinSyncServiceAPI.insertCheckin(this, fragment.createCheckIn());
        setResult(RESULT_OK);
        finish();
    }
}
