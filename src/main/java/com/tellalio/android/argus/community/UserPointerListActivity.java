/*
 * Hosts a single UserPointerListFragment built from three intent extras and shows a toolbar
 * progress spinner while that fragment reports a download in progress. start() packs the request
 * type, user id and title into an intent under the private keys that onCreate reads back, so
 * launching through start() is what makes the fragment get its arguments. The fragment drives the
 * spinner through onStartDownload and onDataDownloadedSuccess, and both callbacks keep the done
 * button hidden.
 */
package com.tellalio.android.argus.community;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.common.ColorUtils;
import com.tellalio.android.argus.core.databinding.ActivityWithFragmentBinding;

public class UserPointerListActivity extends AppCompatActivity implements
        UserPointerListFragment.OnDataDownloaded {

    /**
     * Assigned in onCreate right after super.onCreate; both download callbacks read their views
     * through it.
     */
    private ActivityWithFragmentBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWithFragmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        // With no intent the inflated layout stays empty: no fragment is added and the toolbar
        // keeps its default look.
        if (intent == null) {
            return;
        }
        String requestType = intent.getStringExtra(REQUEST_TYPE_KEY);
        String userId = intent.getStringExtra(USER_ID_KEY);
        String fragmentTitle = intent.getStringExtra(FRAGMENT_TITLE);
        // A null result is tolerated, so the toolbar below is still set up, but the container then
        // stays empty.
        UserPointerListFragment fragment = UserPointerListFragment.create(requestType, userId, fragmentTitle);
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.activity_with_fragment_container, fragment);
            // Unlike commit(), this does not throw if the activity state was already saved, but
            // the replacement can then be lost on restore.
            fragmentTransaction.commitAllowingStateLoss();
        }
        binding.mainMenuToolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        binding.mainMenuToolbar.setNavigationOnClickListener((v) -> finish());
        binding.activityWithFragmentToolbarTextview.setText(fragmentTitle);
        // Hidden here and kept hidden by both callbacks; if it were shown, its click would close
        // the screen just like the back arrow.
        binding.toolbarDone.setVisibility(View.GONE);
        binding.toolbarDone.setOnClickListener((v) -> finish());
        // SRC_ATOP keeps the spinner's shape and alpha and replaces only its color with the
        // toolbar text color.
        binding.activityWithFragmentProgressbar.getIndeterminateDrawable().setColorFilter(
                ContextCompat.getColor(this, R.color.settings_activity_toolbar_text_color),
                PorterDuff.Mode.SRC_ATOP);
        ColorUtils.setStatusBarColor(this, Color.BLACK, Color.WHITE);
        ColorUtils.setToolbarTextAndIconColors(binding.mainMenuToolbar,
                ContextCompat.getColor(this, R.color.settings_activity_toolbar_text_color));
    }

    @Override
    public void onDataDownloadedSuccess(String requestType, int sizeOfRequest) {
        // Sets the spinner's end state: hidden once the fragment reports success.
        if (binding.activityWithFragmentProgressbar != null) {
            binding.activityWithFragmentProgressbar.setVisibility(View.GONE);
        }
        if (binding.toolbarDone != null) {
            binding.toolbarDone.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStartDownload(String requestType) {
        if (binding.activityWithFragmentProgressbar != null) {
            binding.activityWithFragmentProgressbar.setVisibility(View.VISIBLE);
        }
        if (binding.toolbarDone != null) {
            binding.toolbarDone.setVisibility(View.GONE);
        }
    }

    private final static String REQUEST_TYPE_KEY = "REQUEST_TYPE_KEY";
    private final static String USER_ID_KEY = "USER_ID_KEY";
    private final static String FRAGMENT_TITLE = "FRAGMENT_TITLE";

    /**
     * The three extras use the same keys that onCreate reads, so any of them left null reaches
     * UserPointerListFragment.create as null.
     */
    public static void start(Context context, String requestType, String userId, String fragmentTitle) {
        Intent starter = new Intent(context, UserPointerListActivity.class);
        starter.putExtra(REQUEST_TYPE_KEY, requestType);
        starter.putExtra(USER_ID_KEY, userId);
        starter.putExtra(FRAGMENT_TITLE, fragmentTitle);
        context.startActivity(starter);
    }
}
