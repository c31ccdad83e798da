package com.tellalio.android.argus.ads;

import android.os.Bundle;

/**
 * Told what the user does with an ad: buying the advertised product or tapping a premium banner,
 * and which analytics events the ad reports.
 */
public interface AdsListener {
    AdsListener NULL = new AdsListener() {
        @Override
        public void purchaseProduct(String product) {
        }

        @Override
        public void logEvent(String eventName, Bundle eventParams) {
        }

        @Override
        public void logPremiumEvent() {
        }
    };

    void purchaseProduct(String product);

    void logEvent(String eventName, Bundle eventParams);

    void logPremiumEvent();
}
