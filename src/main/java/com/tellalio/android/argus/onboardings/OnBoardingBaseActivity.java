/*
 * Base for onboarding screens: it creates an FbPreferencesImpl on this activity after the
 * superclass onCreate, so subclasses can use fbPrefs only once onCreate has run.
 */
package com.tellalio.android.argus.onboardings;

import android.os.Bundle;

import com.tellalio.android.argus.main_menu.FbPreferencesImpl;
import com.tellalio.android.argus.utils.framework.DisposableActivity;

public class OnBoardingBaseActivity extends DisposableActivity {
	protected static String ON_BOARDING_ACTIVITIES="OnBoardingActivities";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fbPrefs = new FbPreferencesImpl(this);
	}
	protected FbPreferencesImpl fbPrefs;
}
