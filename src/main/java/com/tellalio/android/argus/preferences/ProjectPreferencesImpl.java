/*
 * Binds ProjectPreferences to the app-wide context, so callers can create it without passing a
 * Context.
 */
package com.tellalio.android.argus.preferences;

import com.tellalio.android.argus.utils.AppContextProvider;

/**
 * {@link ProjectPreferences} on the application context.
 */
public class ProjectPreferencesImpl extends ProjectPreferences {
    public ProjectPreferencesImpl() {
        super(AppContextProvider.getContext());
    }
}
