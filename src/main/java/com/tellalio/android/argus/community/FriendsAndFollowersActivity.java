/*
 * Hosts a tab strip over a view pager with three tabs, each a UserPointerListFragment for the
 * signed-in user. The pager asks getItem for a fragment per position, building it from the
 * matching entries of TYPES and TITLES, and the back arrow closes the activity.
 */
package com.tellalio.android.argus.community;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tellalio.android.argus.databinding.ActivityFriendsAndFollowersBinding;

/**
 * The signed-in user's friends, the users they follow and their followers, one tab each.
 */
public class FriendsAndFollowersActivity extends AppCompatActivity {

    /**
     * TYPES and TITLES are parallel: index 1 pairs "following" with "Following", and getCount uses
     * TYPES.length, so both arrays must keep the same length.
     */
    private static final String[] TYPES = {"friends", "following", "followers"};
    private static final String[] TITLES = {"Friends", "Following", "Followers"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityFriendsAndFollowersBinding binding = ActivityFriendsAndFollowersBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.activityFriendsAndFollowersToolbarTextView.setText("Friends & Followers");
        binding.mainMenuToolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        binding.mainMenuToolbar.setNavigationOnClickListener(v -> finish());
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the shown tab's fragment reaches
        // onResume, so each list loads when its tab is selected.
        binding.activityFriendsAndFollowersViewPager.setAdapter(
                new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                    @NonNull
                    @Override
                    public Fragment getItem(int position) {
                        // A null user id makes each list show the signed-in user's own data.
                        return UserPointerListFragment.create(TYPES[position], null, TITLES[position]);
                    }

                    @Override
                    public int getCount() {
                        return TYPES.length;
                    }

                    @Override
                    public CharSequence getPageTitle(int position) {
                        return TITLES[position];
                    }
                });
        binding.tabs.setViewPager(binding.activityFriendsAndFollowersViewPager);
    }
}
