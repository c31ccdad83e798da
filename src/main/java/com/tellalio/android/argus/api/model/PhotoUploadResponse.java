package com.tellalio.android.argus.api.model;

/**
 * Reply to a photo upload: the address of the stored photo.
 */
public class PhotoUploadResponse {

    private String href;

    public String getHref() {
        return href;
    }
}
