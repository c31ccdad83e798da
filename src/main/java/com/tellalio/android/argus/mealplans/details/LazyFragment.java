package com.tellalio.android.argus.mealplans.details;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Fragment that builds its content only once it is first resumed (for a pager page, once it is
 * the current page), through setupUi.
 */
public abstract class LazyFragment extends Fragment {

    /** True once setupUi has run for the current view. */
    protected boolean uiInitialized = false;

    protected abstract void setupUi(LayoutInflater inflater, View view);

    @Override
    public void onResume() {
        super.onResume();
        View view = getView();
        if (!uiInitialized && view != null) {
            uiInitialized = true;
            setupUi(getLayoutInflater(), view);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        uiInitialized = false;
    }
}
