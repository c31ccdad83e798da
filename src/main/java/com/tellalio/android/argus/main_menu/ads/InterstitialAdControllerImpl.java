/*
 * Implements the interstitial controller without displaying anything: shouldShowInterstitial
 * always returns false and showInterstitialAnd only wraps its argument, a null one becoming a
 * no-op runnable. It keeps a last-shown time in a private SharedPreferences file whose name comes
 * from the constructor, and getSinceLastInterstitialShown reports milliseconds since that time
 * through the base class reader.
 */
package com.tellalio.android.argus.main_menu.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.tellalio.android.argus.main_menu.BasicInterstitialAdController;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Interstitial ad controller that never shows an ad.
 */
public final class InterstitialAdControllerImpl extends BasicInterstitialAdController implements InterstitialAdController {

    private static final long DEFAULT_AD_TIMEOUT = 30000L;
    private static final String LOG_TAG = InterstitialAdControllerImpl.class.getSimpleName();
    private final SharedPreferences mSharedPreferences;
    private int mShowDelay;
    private Handler delayHandler = new Handler();

    /**
     * @param context                App context
     * @param interstitialAdUnit     string resource id of the ad unit
     * @param stackTraceElementParts name of the shared preferences file
     */
    InterstitialAdControllerImpl(Context context, int interstitialAdUnit, String stackTraceElementParts, int showDelay) {
        super(context);
        mShowDelay = showDelay;
        // The file is opened in private mode under the name given by the constructor argument.
        mSharedPreferences = context.getSharedPreferences(stackTraceElementParts, Context.MODE_PRIVATE);
        final String adUnit = context.getString(interstitialAdUnit);
        requestNewInterstitial();
    }


    private static final Runnable DO_NOTHING = () -> {
    };

    @Override
    public void showInterstitialAnd(Runnable slowIO) {
        // isDestroyed is inherited from the base controller.
        if (isDestroyed) return;
        AtomicReference<Runnable> reference = new AtomicReference<>(slowIO == null ? DO_NOTHING : slowIO);
        return;

    }

    @Override
    public boolean shouldShowInterstitial() {
        return false;
    }

    @Override
    public long getSinceLastInterstitialShown() {
        // Elapsed milliseconds: a stored time of 1000 at a current time of 31000 gives 30000.
        return System.currentTimeMillis() - getInterstitialLastShown();
    }

    private void rememberItWasShown() {
        long time = System.currentTimeMillis();
        // apply writes asynchronously under the key "InterstitialLastShown".
        mSharedPreferences.edit().putLong("InterstitialLastShown", time).apply();
    }

    private long getInterstitialLastShown() {
        return super.getInterstitialLastShown(mSharedPreferences);
    }

    @Override
    public void onDestroy() {
        // Releases the base class's context.
        mContext = null;
    }


    private void requestNewInterstitial() {
    }
}
