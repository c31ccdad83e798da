/*
 * Fetches the logged-in user's profile with a GET to v2/users/me. Unlike UpdateUserProfileRequest,
 * it maps the whole response root to UserProfile, after ensureNotErrorOrThrowException has checked
 * the response for an API error.
 */
package com.tellalio.android.argus.authentication;

import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.model.Session;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.api.request.AbstractAPIRequest;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;

/**
 * API request for retrieving UserProfile for currently logged in user.
 */
public class UserProfileRequest extends AbstractAPIRequest<UserProfile> {

  private static final String ENCODED_PATH_FORMAT_FOR_USER = "v2/users/me";

  public UserProfileRequest() {
    // Passes a null session to the superclass.
    this(null);
  }

  public UserProfileRequest(Session session) {
    super("GET", session);
  }

  @Override
  public String getEncodedPath() {
    return ENCODED_PATH_FORMAT_FOR_USER;
  }

  @Override
  public UserProfile parseResponse(InputStream inputStream)
      throws APIException {
    try {
      final ObjectMapper objectMapper = getSharedObjectMapper();
      final JsonNode rootNode = objectMapper.readTree(inputStream);
      ensureNotErrorOrThrowException(rootNode);
      return objectMapper.treeToValue(rootNode, UserProfile.class);
    } catch (IOException ioe) {
      // Read and mapping failures are both turned into APIException, the only checked exception
      // callers handle.
      throw new APIException(ioe);
    }
  }

}
