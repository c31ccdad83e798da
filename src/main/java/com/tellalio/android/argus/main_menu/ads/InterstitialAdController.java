package com.tellalio.android.argus.main_menu.ads;

/**
 * Shows full-screen ads between screens.
 */
public interface InterstitialAdController {
    /**
     * Shows an interstitial when one is due, then runs the given work.
     */
    void showInterstitialAnd(Runnable slowIO);

    boolean shouldShowInterstitial();

    long getSinceLastInterstitialShown();

    void onDestroy();
}
