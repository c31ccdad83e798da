package com.tellalio.android.argus.workoutplan;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.calories.common.BaseFragmentActivity;
import com.tellalio.android.argus.utils.Log;

/**
 * Shows one workout plan screen on its own, named by the "fragmentName" extra (the simple name of
 * a fragment of this package, e.g. "WorkoutDetailFragment"); the screen reads its data from the
 * plan managers.
 */
public class WorkoutPlanFragmentActivity extends BaseFragmentActivity {

    private static final String TAG = WorkoutPlanFragmentActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workout_plan);
        findViewById(R.id.txt_title).setVisibility(android.view.View.GONE);
        if (savedInstanceState != null) {
            return;
        }
        String name = getIntent().getStringExtra("fragmentName");
        try {
            Class<?> type = Class.forName(getClass().getPackage().getName() + "." + name);
            push((Fragment) type.newInstance());
        } catch (Exception e) {
            Log.e(TAG, "No workout plan screen " + name, e);
            finish();
        }
    }
}
