package com.tellalio.android.argus.utils.azb_models;

/**
 * The provider (promo) code block of the app settings, filled by Gson from its JSON.
 */
public class ProviderCodeData {
    private boolean enabled;
    private String cellTitle;

    /** Whether the provider code entry is offered. */
    public boolean getEnabled() {
        return enabled;
    }

    /** Caption of the referral row in the settings menu; null when the settings give none. */
    public String getCellTitle() {
        return cellTitle;
    }
}
