package com.tellalio.android.argus.api.request;

import com.tellalio.android.argus.api.APIException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reading of replies that only confirm an action.
 */
final class SimpleResponses {

    private SimpleResponses() {
    }

    /** True once the reply (which may be empty) carries no error. */
    static Boolean parseSuccess(InputStream responseStream) throws APIException {
        try {
            AbstractAPIRequest.ensureNotErrorOrThrowException(
                    AbstractAPIRequest.getSharedObjectMapper().readTree(responseStream));
            return true;
        } catch (IOException e) {
            throw new APIException(e);
        }
    }
}
