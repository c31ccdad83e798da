package com.tellalio.android.argus.api.request;

import com.tellalio.android.argus.api.model.CheckIns;
import com.tellalio.android.argus.api.model.Session;

import java.util.HashMap;
import java.util.Map;

/**
 * Downloads a page of the user's check-ins (v2/checkins), filtered by the parameters set on the
 * {@link Builder}; unset filters are not sent.
 */
public class CheckInsRequest extends MappedResponseRequest<CheckIns> {

    private final Map<String, String> mParameters;

    private CheckInsRequest(Session session, Map<String, String> parameters) {
        super("GET", session);
        mParameters = parameters;
    }

    @Override
    public String getEncodedPath() {
        return "v2/checkins";
    }

    @Override
    public Map<String, String> getHttpParameters() {
        return mParameters;
    }

    @Override
    public Class<CheckIns> getResponseType() {
        return CheckIns.class;
    }

    public static class Builder implements AbstractAPIRequest.Builder<CheckIns> {

        private final Map<String, String> mParameters = new HashMap<>();
        private Session mSession;

        public Builder setSession(Session session) {
            mSession = session;
            return this;
        }

        /** Type, or several types separated by commas. */
        public Builder setType(String type) {
            return put("type", type);
        }

        public Builder setSubtype(String subtype) {
            return put("subtype", subtype);
        }

        /** Whether deleted check-ins are sent too (as deleted), so a sync can remove them. */
        public Builder setIncludeDeleted(boolean includeDeleted) {
            return put("includeDeleted", includeDeleted);
        }

        /** Only check-ins modified after this time (ms). */
        public Builder setModifiedAfter(long modifiedAfter) {
            return put("modifiedAfter", modifiedAfter);
        }

        /** Only check-ins with a timestamp before this time (ms). */
        public Builder setTimestampBefore(long timestampBefore) {
            return put("timestampBefore", timestampBefore);
        }

        public Builder setLimit(int limit) {
            return put("limit", limit);
        }

        private Builder put(String name, Object value) {
            if (value == null) {
                mParameters.remove(name);
            } else {
                mParameters.put(name, String.valueOf(value));
            }
            return this;
        }

        @Override
        public CheckInsRequest build() {
            return new CheckInsRequest(mSession, new HashMap<>(mParameters));
        }
    }
}
