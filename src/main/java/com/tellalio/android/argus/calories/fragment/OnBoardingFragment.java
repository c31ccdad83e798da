package com.tellalio.android.argus.calories.fragment;

import com.tellalio.android.argus.settings.SettingsFragment;

/**
 * The option rows of the calorie goal setup screens (weight, weekly change), declared in their
 * layouts.
 */
public class OnBoardingFragment extends SettingsFragment {
}
