package com.tellalio.android.instantheartrate.fragment;

import java.util.HashMap;

/** Told when the premium button of an upgrade page is clicked, with the page's analytics data. */
public interface GetPremiumHealthBundle {
    void onPremiumClick(String productId, HashMap<String, Object> data);
}
