package com.tellalio.android.argus.api.request;

import com.tellalio.android.argus.api.model.Gender;
import com.tellalio.android.argus.api.model.ReportData;
import com.tellalio.android.argus.utils.Log;
import com.tellalio.android.argus.utils.span_range.TimeSpanRange;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Asks for an insights report of a time span (POST, with the user's details in the JSON body) or
 * lists the reports made so far (GET). The path and the reading of the reply are given by the
 * builder.
 */
public abstract class ReportRequest extends AbstractAPIRequest<List<ReportData>> {

    private static final String LOG_TAG = "ReportRequest";

    private final TimeSpanRange mRange;
    private final String mEmail;
    private final String mName;
    private final Date mBirthday;
    private final Gender mGender;

    public ReportRequest(String httpMethod, TimeSpanRange range, String email, String name,
                         Date birthday, Gender gender) {
        super(httpMethod);
        mRange = range;
        mEmail = email;
        mName = name;
        mBirthday = birthday;
        mGender = gender;
    }

    /** A GET of the reports made up to a time (the older ones of a list) names it as "to". */
    @Override
    public Map<String, String> getHttpParameters() {
        if (!"GET".equals(getHttpMethod()) || mRange == null || mRange.getToTimestamp() == null) {
            return null;
        }
        return Collections.singletonMap("to", String.valueOf(mRange.getToTimestamp()));
    }

    @Override
    public RequestBody getRequestBody() {
        if (!"POST".equals(getHttpMethod())) {
            return null;
        }
        try {
            ObjectNode body = getSharedObjectMapper().createObjectNode();
            body.set("range", getSharedObjectMapper().valueToTree(mRange));
            body.put("email", mEmail);
            body.put("name", mName);
            if (mBirthday != null) {
                body.put("birthday", mBirthday.getTime());
            }
            if (mGender != null) {
                body.put("gender", mGender.getStringValue());
            }
            return RequestBody.create(JSON_MEDIA_TYPE, getSharedObjectMapper().writeValueAsString(body));
        } catch (Exception e) {
            Log.e(LOG_TAG, "Could not create report request body!", e);
            return null;
        }
    }
}
