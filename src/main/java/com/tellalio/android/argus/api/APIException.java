package com.tellalio.android.argus.api;

/**
 * Failure of an API call: a network or parse error wrapped as cause, or a plain message.
 */
public class APIException extends Exception {

    public APIException(String message) {
        super(message);
    }

    public APIException(Throwable cause) {
        super(cause);
    }

    public APIException(String message, Throwable cause) {
        super(message, cause);
    }
}
