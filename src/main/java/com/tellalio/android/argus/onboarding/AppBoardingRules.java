package com.tellalio.android.argus.onboarding;

/**
 * Whether and how an app edition shows its onboarding.
 */
public interface AppBoardingRules {
    boolean shouldShowOnboarding();

    void launchOnBoarding();
}
