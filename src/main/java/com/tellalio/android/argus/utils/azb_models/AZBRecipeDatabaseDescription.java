package com.tellalio.android.argus.utils.azb_models;

/**
 * Where a meal plan or recipe database can be downloaded, and its version.
 */
public class AZBRecipeDatabaseDescription {
    public int version;
    public String url;
    /** Which settings block the description came from. */
    public String type;
    public String metaDataUrl;
}
