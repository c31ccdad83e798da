/*
 * Fetches a single user with a GET to v2/users/{id}. The id is placed into the path through the
 * base class's formatURLEncoded. The JSON reply is checked for errors and bound to User.
 */
package com.tellalio.android.argus.api.request;

import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.model.Session;
import com.tellalio.android.argus.api.model.User;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;

public class UserRequest extends AbstractAPIRequest<User> {

    private static final String ENCODED_PATH_FORMAT_FOR_USER =
            "v2/users/%s";

    /**
     * The id is set once in the constructor and never changes afterward.
     */
    private String id;

    /**
     * @param id the id of the user
     */
    public UserRequest(String id) {
        this(null, id);
    }

    /**
     * @param session a Session in which this UserRequest should be wrapped
     * @param id the id of the user
     */
    public UserRequest(Session session, String id) {
        super("GET", session);
        this.id = id;

        // The check runs after super(), so both constructors reject a null id with a
        // NullPointerException.
        if (id == null) {
            throw new NullPointerException("userId cannot be null!");
        }
    }

    @Override
    public String getEncodedPath() {
        // formatURLEncoded substitutes the id for %s in the format, giving for example
        // v2/users/abc for id "abc".
        return formatURLEncoded(ENCODED_PATH_FORMAT_FOR_USER, id);
    }


    @Override
    public User parseResponse(InputStream inputStream) throws APIException {
        try {
            final ObjectMapper objectMapper = getSharedObjectMapper();
            final JsonNode resultObjectNode = objectMapper.readTree(inputStream);
            ensureNotErrorOrThrowException(resultObjectNode);
            return objectMapper.treeToValue(resultObjectNode, User.class);
        } catch (IOException e) {
            throw new APIException(e);
        }
    }
}
