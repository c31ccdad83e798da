/*
 * Requests a temporary login code with a GET on v2/token/tempcode and binds the whole reply object
 * to a LoginTokenCodeModel.
 */
package com.tellalio.android.argus.api.request;

import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.model.LoginTokenCodeModel;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;

/**
 * Class which generate api request that get a temporary code to be used for login token
 *
 */
public final class LoginTokenCodeRequest extends AbstractAPIRequest<LoginTokenCodeModel>
{
    public LoginTokenCodeRequest()
    {
        super("GET");
    }

    @Override
    public String getEncodedPath()
    {
        return "v2/token/tempcode";
    }

    @Override
    public LoginTokenCodeModel parseResponse(InputStream inputStream) throws APIException {
        LoginTokenCodeModel tokenCodeModel;
        try {
            ObjectMapper shareObjectMapper = getSharedObjectMapper();
            JsonNode jsonNode = shareObjectMapper.readTree(inputStream);

            // Parse error first
            ensureNotErrorOrThrowException(jsonNode);
            // No key is checked; the error check above is the only guard before the full tree is
            // bound, and a binding failure arrives as an IOException and is rethrown as an
            // APIException.
            tokenCodeModel = shareObjectMapper.treeToValue(jsonNode, LoginTokenCodeModel.class);
        } catch (IOException e) {
            throw new APIException(e);
        }

        return tokenCodeModel;
    }
}
