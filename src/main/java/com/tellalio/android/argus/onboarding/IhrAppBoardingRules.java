/*
 * Onboarding rules that always report onboarding as not needed and launch nothing.
 */
package com.tellalio.android.argus.onboarding;

public class IhrAppBoardingRules implements AppBoardingRules {

    @Override
    public boolean shouldShowOnboarding() {
        return false;
    }

    @Override
    public void launchOnBoarding() {

    }
}
