/*
 * Sends a partial user profile to the server as a POST to v2/users/me and reads back the updated
 * profile. The body is a URL-encoded form with a single json field holding the profile serialized
 * to JSON. The response is expected to nest the profile under a "general" property.
 */
package com.tellalio.android.argus.authentication;

import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.model.Session;
import com.tellalio.android.argus.api.model.UserProfile;
import com.tellalio.android.argus.api.request.AbstractAPIRequest;
import com.tellalio.android.argus.utils.Log;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;

import okhttp3.RequestBody;

/**
 * API request for updating UserProfile for currently logged in user.
 */
class UpdateUserProfileRequest extends AbstractAPIRequest<UserProfile> {


  private static final String LOG_TAG = "UpdateUserProfileRequest";

  private static final String ENCODED_PATH_FORMAT_FOR_USER = "v2/users/me";

  private UserProfile mUserProfileDifference;

  public UpdateUserProfileRequest(UserProfile userProfile, UserProfile userProfileDifference) {
    // userProfile is not read; only the difference argument is passed through
    // generateDifferenceUserProfile.
    this(UserProfile.Companion.generateDifferenceUserProfile(userProfileDifference));
  }

  public UpdateUserProfileRequest(UserProfile userProfileDifference) {
    // The cast picks the (Session, UserProfile) constructor over the single-profile one that takes
    // two profiles.
    this((Session) null, userProfileDifference);
  }

  public UpdateUserProfileRequest(Session session, UserProfile userProfile, UserProfile userProfileDifference) {
    this(session, UserProfile.Companion.generateDifferenceUserProfile(userProfileDifference));
  }

  public UpdateUserProfileRequest(Session session, UserProfile userProfileDifference) {
    super("POST", session);
    mUserProfileDifference = userProfileDifference;
  }

  public UserProfile getUserProfileDifference() {
    return mUserProfileDifference;
  }

  @Override
  public String getEncodedPath() {
    return ENCODED_PATH_FORMAT_FOR_USER;
  }

  /**
   * Example: a difference serialized as {"x":1} is sent as json=%7B%22x%22%3A1%7D. A null
   * difference, or any failure while serializing or encoding, gives a null body; failures are
   * logged.
   */
  @Override
  public RequestBody getRequestBody() {
    if (mUserProfileDifference != null) {
      try {
        String input =
            "json=" + URLEncoder.encode(getSharedObjectMapper().writeValueAsString(mUserProfileDifference), "UTF-8");
        return RequestBody.create(URL_ENCODED_X_WWW_FORM_MEDIA_TYPE, input);
      } catch (Throwable t) {
        Log.e(LOG_TAG,
            "Could not create user profile url encoded form representation!", t);
      }
    }
    return null;
  }

  @Override
  public UserProfile parseResponse(InputStream inputStream)
      throws APIException {
    try {
      final ObjectMapper objectMapper = getSharedObjectMapper();
      final JsonNode rootNode = objectMapper.readTree(inputStream);
      // Error payloads are checked before the "general" lookup, so a server error is not reported
      // as a missing property.
      ensureNotErrorOrThrowException(rootNode);
      final JsonNode generalNode = rootNode.get("general");
      if (generalNode == null) {
        // JsonParseException is an IOException, so the catch below turns it into an APIException
        // like any read failure.
        throw new JsonParseException("Could not find \"general\" property!", null);
      } else {
        return objectMapper.treeToValue(generalNode, UserProfile.class);
      }

    } catch (IOException ioe) {
      throw new APIException(ioe);
    }
  }

}
