package com.tellalio.android.argus.api.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Collections;
import java.util.List;

/**
 * A page of check-ins from v2/checkins and whether more of them are left on the server.
 */
public class CheckIns {

    @JsonProperty("checkins")
    @JsonDeserialize(contentAs = CheckIn.class)
    private List<ICheckIn> mCheckIns = Collections.emptyList();

    @JsonProperty("hasMore")
    private boolean mHasMore;

    public List<ICheckIn> getCheckIns() {
        return mCheckIns;
    }

    public boolean hasMore() {
        return mHasMore;
    }
}
