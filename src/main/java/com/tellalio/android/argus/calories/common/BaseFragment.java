package com.tellalio.android.argus.calories.common;

import androidx.fragment.app.FragmentActivity;

import com.tellalio.android.argus.utils.framework.DisposableFragment;

/**
 * Fragment shown by a BaseFragmentActivity.
 */
public class BaseFragment extends DisposableFragment {

    /** Set when the fragment is shown inside another screen that has its own way back. */
    protected boolean hideBackButton;

    public void setHideBackButton(boolean hideBackButton) {
        this.hideBackButton = hideBackButton;
    }

    /** The hosting BaseFragmentActivity; null while detached or hosted by another activity. */
    public BaseFragmentActivity getParent() {
        FragmentActivity activity = getActivity();
        return activity instanceof BaseFragmentActivity ? (BaseFragmentActivity) activity : null;
    }

    /**
     * Called on the back key while this fragment is active.
     *
     * @return true when the back key was handled here
     */
    public boolean onBackPressed() {
        return false;
    }
}
