/*
 * Holds the user's purchased products as read from JSON and answers whether one of them is the
 * coaching premium product.
 */
package com.tellalio.android.argus.api.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The assets (purchased products) of the user.
 */
public class ApiAssetListModel {

    /** Product of the coaching premium subscription. */
    public static final String COACHING_PREMIUM_PRODUCT = "coaching_premium";

    private List<Asset> assets = new ArrayList<>();

    public List<Asset> getAssets() {
        return assets;
    }

    /**
     * Scans every asset for an exact, case-sensitive productId match. A null list, null entries
     * and null ids are skipped, so an empty or missing list yields false.
     */
    public boolean containsCoachingPremium() {
        if (assets != null) {
            for (Asset asset : assets) {
                if (asset != null && COACHING_PREMIUM_PRODUCT.equals(asset.getProductId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A purchased product. */
    public static class Asset {
        private String productId;

        public String getProductId() {
            return productId;
        }
    }
}
