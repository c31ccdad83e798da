package com.tellalio.android.argus.api.model;

/**
 * A user's coaching: who their coach is and its status.
 */
public class CoachingDetail {

    private String userId;
    private String coachId;
    private String status;

    public String getUserId() {
        return userId;
    }

    public String getCoachId() {
        return coachId;
    }

    public String getStatus() {
        return status;
    }
}
