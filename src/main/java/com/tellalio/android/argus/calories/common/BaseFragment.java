package com.tellalio.android.argus.calories.common;

import androidx.fragment.app.FragmentActivity;

import com.tellalio.android.argus.utils.framework.DisposableFragment;

/**
 * Fragment shown by a BaseFragmentActivity.
 */
public class BaseFragment extends DisposableFragment {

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
