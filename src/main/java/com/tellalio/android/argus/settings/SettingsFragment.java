package com.tellalio.android.argus.settings;

import com.tellalio.android.argus.R;
import com.tellalio.android.argus.fragments.OptionsFragment;

/**
 * A section of settings rows. Settings screens place it in their layouts and fill it through the
 * addOptionWith... methods of OptionsFragment.
 */
public class SettingsFragment extends OptionsFragment {
    @Override
    protected int getViewLayoutResourceId() {
        return R.layout.fragment_settings;
    }
}
