package com.tellalio.android.argus.main_menu;

import android.content.Context;
import android.content.SharedPreferences;

import com.tellalio.android.argus.main_menu.ads.InterstitialAdController;

/**
 * Shared state of interstitial ad controllers: the context they work in and when an interstitial
 * was last shown.
 */
public abstract class BasicInterstitialAdController implements InterstitialAdController {
    protected static final String KEY_INTERSTITIAL_LAST_SHOWN = "InterstitialLastShown";

    protected Context mContext;
    protected boolean isDestroyed;

    protected BasicInterstitialAdController(Context context) {
        mContext = context;
    }

    /**
     * Milliseconds since the epoch; 0 when no interstitial was ever shown.
     */
    protected long getInterstitialLastShown(SharedPreferences sharedPreferences) {
        return sharedPreferences.getLong(KEY_INTERSTITIAL_LAST_SHOWN, 0L);
    }
}
