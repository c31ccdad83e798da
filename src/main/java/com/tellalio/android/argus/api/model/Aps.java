package com.tellalio.android.argus.api.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Display part of a push notification: the alert text and the link it opens.
 */
public class Aps {

    @JsonProperty("alert")
    private String mAlert;
    @JsonProperty("url")
    private String mUrl;

    public String getAlert() {
        return mAlert;
    }

    public String getURL() {
        return mUrl;
    }
}
