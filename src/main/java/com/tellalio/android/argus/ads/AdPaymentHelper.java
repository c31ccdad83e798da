/*
 * Connects an AdsContainer to payments and analytics for one activity. initialize sets up ads at
 * once. onUserUpdated first syncs app settings through AZB, then sets up ads again and loads an ad
 * with a listener. That listener sends purchases to PaymentViewModel, events to the Facebook
 * AppEventsLogger and premium events to PremiumLogger. The pending sync is held in a
 * CompositeDisposable, and onDestroy disposes it, clears the activity and releases the container;
 * pause and resume are simply forwarded.
 */
package com.tellalio.android.argus.ads;

import android.app.Activity;
import android.os.Bundle;

import com.tellalio.android.argus.SchedulersHelper;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.settings.VersionRetriever;
import com.tellalio.android.argus.utils.AZB;
import com.tellalio.android.argus.utils.Log;
import com.tellalio.android.argus.utils.framework.DisposableActivity;
import com.facebook.appevents.AppEventsLogger;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class AdPaymentHelper {

    private final AdsContainer adsContainer;
    /**
     * Not final because onDestroy sets it to null; the listener callbacks read it at call time.
     */
    private Activity activity;
    /**
     * An empty name selects the no-argument setupAds in both initialize and onUserUpdated.
     */
    private String appName = "";
    private final AppEventsLogger mEventsLogger;
    private final PremiumLogger premiumLogger;
    private final PaymentViewModel paymentViewModel;
    private final CompositeDisposable compositeDisposable;

    public AdPaymentHelper(AdsContainer adsContainer, DisposableActivity activity, PaymentViewModel paymentViewModel) {
        this.adsContainer = adsContainer;
        this.activity = activity;
        this.paymentViewModel = paymentViewModel;
        this.mEventsLogger = AppEventsLogger.newLogger(activity);
        this.premiumLogger = new PremiumLogger();
        compositeDisposable = new CompositeDisposable();
    }

    public AdPaymentHelper(AdsContainer adsContainer, DisposableActivity activity, String appName, PaymentViewModel paymentViewModel) {
        this.adsContainer = adsContainer;
        this.activity = activity;
        this.appName = appName;
        this.paymentViewModel = paymentViewModel;
        this.mEventsLogger = AppEventsLogger.newLogger(activity);
        this.premiumLogger = new PremiumLogger();
        compositeDisposable = new CompositeDisposable();
    }

    public void initialize() {
        // With an app name, for example one given through the four-argument constructor, setupAds
        // receives it; otherwise the default setup runs.
        if (appName.length() > 0) {
            adsContainer.setupAds(appName);
        } else {
            adsContainer.setupAds();
        }
    }

    public void onUserUpdated(UserProfile userProfile) {
        onUserUpdated(userProfile, null);
    }

    public void onUserUpdated(UserProfile userProfile, Runnable onLoadingFinished) {
        @SuppressWarnings("unchecked")
        Disposable updateAppSettingsDisposable = AZB.syncAppSettingsIfNeeded(VersionRetriever.getVersionCode())
                .compose(SchedulersHelper.ioSingle())
                .subscribe(appSettings -> {
                    // Setup runs again inside the success callback, after the settings sync and
                    // before loadAd.
                    if (appName.length() > 0) {
                        adsContainer.setupAds(appName);
                    } else {
                        adsContainer.setupAds();
                    }

                    adsContainer.loadAd(userProfile, new AdsListener() {
                        @Override
                        public void purchaseProduct(String product) {
                            paymentViewModel.purchaseProduct(product, "", activity);
                        }

                        @Override
                        public void logEvent(String eventName, Bundle eventParams ) {
                            mEventsLogger.logEvent(eventName, eventParams);
                        }

                        @Override
                        public void logPremiumEvent() {
                            premiumLogger.logEvent(activity);
                        }
                    });

                    // Runs only on success; when the sync fails the error goes to Log.e and
                    // onLoadingFinished is never called.
                    if (onLoadingFinished != null) {
                        onLoadingFinished.run();
                    }
                }, Log::e);
        // Tracked so that onDestroy can dispose a sync still in flight, which stops its callback
        // from touching the activity or container afterwards.
        compositeDisposable.add(updateAppSettingsDisposable);
    }

    public void onDestroy() {
        // A disposed CompositeDisposable disposes anything added later at once, so onUserUpdated
        // after onDestroy does nothing.
        compositeDisposable.dispose();
        activity = null;
        adsContainer.release();
    }

    public void changePage(int position) {
        if (adsContainer != null) {
            adsContainer.changePage(position);
        }
    }

    public void onPause() {
        adsContainer.pause();
    }

    public void onResume() {
        adsContainer.resume();
    }
}
