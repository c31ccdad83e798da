package com.tellalio.android.argus.api.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The coaching of several users (as seen by a coach).
 */
public class CoachingDetails {

    private List<CoachingDetail> data = new ArrayList<>();

    public List<CoachingDetail> getData() {
        return data;
    }
}
