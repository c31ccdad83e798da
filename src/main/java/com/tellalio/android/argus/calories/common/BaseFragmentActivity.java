package com.tellalio.android.argus.calories.common;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tellalio.android.argus.common.BaseCommonActivity;
import com.tellalio.android.argus.core.R;

import java.util.List;

/**
 * Activity showing one fragment at a time in its R.id.activity_with_fragment_container. Fragments
 * pushed with a back stack entry are popped by pop() and by the back key; the active BaseFragment
 * gets the back key first.
 */
public class BaseFragmentActivity extends BaseCommonActivity {

    private static final String BACK_STACK_NAME = "BaseFragmentActivity";

    private BaseFragment currentFragment;

    /** Replaces the shown fragment, dropping every fragment pushed with a back stack entry. */
    public void push(Fragment fragment) {
        if (isFinishing()) {
            return;
        }
        getSupportFragmentManager().popBackStack(BACK_STACK_NAME, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        push(fragment, false, null);
    }

    public void push(Fragment fragment, String tag) {
        push(fragment, false, tag);
    }

    public void push(Fragment fragment, boolean addToBackStack) {
        push(fragment, addToBackStack, null);
    }

    public void push(Fragment fragment, boolean addToBackStack, String tag) {
        if (isFinishing()) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.activity_with_fragment_container, fragment, tag);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        if (addToBackStack) {
            transaction.addToBackStack(BACK_STACK_NAME);
        }
        transaction.commitAllowingStateLoss();
        currentFragment = fragment instanceof BaseFragment ? (BaseFragment) fragment : null;
    }

    /** Goes back to the previously pushed fragment; finishes when there is none. */
    public void pop() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStackImmediate();
            currentFragment = null;
        } else {
            finish();
        }
    }

    /** The fragment shown last by push, or else the visible BaseFragment; may be null. */
    public BaseFragment getActiveFragment() {
        if (currentFragment != null && currentFragment.isAdded() && !currentFragment.isRemoving()) {
            return currentFragment;
        }
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof BaseFragment && fragment.isVisible()) {
                return (BaseFragment) fragment;
            }
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        BaseFragment fragment = getActiveFragment();
        if (fragment != null && fragment.onBackPressed()) {
            return;
        }
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            pop();
        } else {
            super.onBackPressed();
        }
    }
}
