package com.tellalio.android.argus.api.model;

/**
 * Body of a coaching status change.
 */
public class UpdateCoachingStatusRequest {

    private final String status;

    public UpdateCoachingStatusRequest(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
