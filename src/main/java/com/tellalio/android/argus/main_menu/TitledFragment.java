package com.tellalio.android.argus.main_menu;

import com.tellalio.android.argus.utils.framework.DisposableFragment;

/**
 * A fragment shown as a page with a title of its own.
 */
public abstract class TitledFragment extends DisposableFragment {
    public abstract String getPageTitle();

    public abstract void setPageTitle(CharSequence pageTitle);
}
