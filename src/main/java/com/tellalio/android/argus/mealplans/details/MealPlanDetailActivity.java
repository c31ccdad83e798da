/*
 * Hosts the meal plan detail screen. It reads a plan id from the launching intent and places a
 * MealPlanDetailFragment for that id in the fragment container. Each time the activity resumes, it
 * marks that fragment visible. Callers open the screen through start or startForResult, which
 * store the id under the fragment's PLAN_ID key.
 */
package com.tellalio.android.argus.mealplans.details;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.common.BaseCommonActivity;
import com.tellalio.android.argus.utils.UiUtils;

public class MealPlanDetailActivity extends BaseCommonActivity {

    /**
     * Stays null when the intent carries no plan id, which is why onResume checks it first.
     */
    private Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        UiUtils.setupFullscreen(this);
        setContentView(R.layout.activity_meal_plan_detail);
        final String planId = getIntent().getStringExtra(MealPlanDetailFragment.PLAN_ID);
        // A missing or empty id leaves the layout showing no fragment at all.
        if (TextUtils.isEmpty(planId))
            return;
        fragment = MealPlanDetailFragment.newInstance(planId);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (fragment != null) {
            // Posted to the main looper, so the hint is set on a later message and not inside
            // onResume itself.
            new Handler().post(() -> fragment.setUserVisibleHint(true));
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A child returning RESULT_OK for request code 1001 passes its result unchanged to whoever
        // opened this screen, then this screen closes.
        if(requestCode == 1001 && resultCode == RESULT_OK){
            setResult(resultCode, data);
            finish();
        }

        // Results for request code 1007 are handed to the fragment, whatever their result code.
        if(requestCode == 1007){
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void start(Context context, String planId) {
        final Intent intent = new Intent(context, MealPlanDetailActivity.class);
        intent.putExtra(MealPlanDetailFragment.PLAN_ID, planId);
        context.startActivity(intent);
    }

    public static void startForResult(Activity activity, String planId) {
        final Intent intent = new Intent(activity, MealPlanDetailActivity.class);
        intent.putExtra(MealPlanDetailFragment.PLAN_ID, planId);
        // Request code 1001 is the code the caller sees in its own onActivityResult.
        activity.startActivityForResult(intent, 1001);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fragment = null;
    }
}
