/*
 * Base class for requests whose entire JSON reply maps onto one class. Subclasses give the HTTP
 * method, optionally a Session, and the target class from getResponseType. parseResponse reads the
 * tree, rejects an error reply, then converts the tree.
 */
package com.tellalio.android.argus.api.request;

import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.model.Session;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.io.InputStream;

/**
 * A request whose whole reply maps onto one type, given by {@link #getResponseType()}.
 */
public abstract class MappedResponseRequest<T> extends AbstractAPIRequest<T> {

    public MappedResponseRequest(String httpMethod) {
        super(httpMethod);
    }

    public MappedResponseRequest(String httpMethod, Session session) {
        super(httpMethod, session);
    }

    public abstract Class<T> getResponseType();

    @Override
    public T parseResponse(InputStream responseStream) throws APIException {
        try {
            JsonNode node = getSharedObjectMapper().readTree(responseStream);
            // The error check runs on the raw tree, so an error reply is rejected before any
            // mapping to the response type is tried.
            ensureNotErrorOrThrowException(node);
            return getSharedObjectMapper().treeToValue(node, getResponseType());
        } catch (IOException e) {
            throw new APIException(e);
        }
    }
}
