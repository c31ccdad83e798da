/*
 * Shows AddCustomTagFragment as the whole screen of an activity that a fragment opens for a
 * result. start() launches it through the calling fragment with
 * REQUEST_CODE_ADD_CUSTOM_TAG_ACTIVITY, so the result is delivered to that fragment's
 * onActivityResult. onCreate loads the shared single-container layout, puts a new fragment in it
 * and hides the layout's toolbar.
 */
package com.tellalio.android.argus.check_ins.details.sections;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tellalio.android.argus.check_ins.details.sections.fragments.AddCustomTagFragment;
import com.tellalio.android.argus.core.R;

/**
 * Launches AddCustomTagFragment in a full sized activity
 */

public class AddCustomTagActivity extends AppCompatActivity{
    public static final int REQUEST_CODE_ADD_CUSTOM_TAG_ACTIVITY = 5981;

    static public void start(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), AddCustomTagActivity.class);
        fragment.startActivityForResult(intent, REQUEST_CODE_ADD_CUSTOM_TAG_ACTIVITY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_fragment);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        AddCustomTagFragment addCustomTagFragment = AddCustomTagFragment.newInstance();
        // replace removes any fragment already in the container, such as one restored on
        // recreation, so only one instance is shown.
        ft.replace(com.tellalio.android.argus.R.id.activity_with_fragment_container, addCustomTagFragment);
        ft.commitAllowingStateLoss();

        // Hide toolbar.
        findViewById(com.tellalio.android.argus.R.id.main_menu_toolbar).setVisibility(View.GONE);
    }
}
