/*
 * Uploads a JPEG from a local file to v2/photos with food recognition requested, as a multipart
 * form whose single part is named "image". The reply is checked for errors and bound to
 * FoodRecognitionResult. A Builder lets a session be attached before building.
 */
package com.tellalio.android.argus.api.request;

import android.net.Uri;

import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.model.FoodRecognitionResult;
import com.tellalio.android.argus.api.model.Session;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadFoodPhotoRequest extends AbstractAPIRequest<FoodRecognitionResult> {
    /**
     * Every upload is labeled image/jpeg, whatever the file actually contains.
     */
    private static final MediaType MEDIA_TYPE_IMAGE_JPEG
            = MediaType.parse("image/jpeg");

    private Uri mPhotoUri;

    public UploadFoodPhotoRequest(Uri photoUri) {
        this(null, photoUri);
    }

    public UploadFoodPhotoRequest(Session session, Uri photoUri) {
        super("POST", session);
        mPhotoUri = photoUri;
    }

    public Uri getPhotoUri() {
        return mPhotoUri;
    }


    @Override
    public String getEncodedPath() {
        // The query string is part of the encoded path itself, since getHttpParameters contributes
        // no parameters.
        return "v2/photos?foodrecognition=true";
    }

    @Override
    public Map<String, String> getHttpParameters() {
        return null;
    }

    @Override
    public RequestBody getRequestBody() {
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.setType(MultipartBody.FORM);

        // The Uri must be an absolute file: URI. A content: URI or a relative one makes File(URI)
        // throw IllegalArgumentException, and a malformed string makes URI.create throw the same.
        File file = new File(URI.create(mPhotoUri.toString()));
        // The part header carries a name but no filename.
        Headers headers = Headers.of("Content-Disposition",
                "form-data; name=\"image\"");
        // OkHttp reads a File body only when the request is written, so a missing or unreadable
        // file fails at send time, not here.
        RequestBody body = RequestBody.create(MEDIA_TYPE_IMAGE_JPEG, file);
        multipartBuilder.addPart(headers, body);
        return multipartBuilder.build();
    }

    @Override
    public FoodRecognitionResult parseResponse(InputStream inputStream) throws APIException {
        try {
            final ObjectMapper objectMapper = getSharedObjectMapper();
            final JsonNode resultObjectNode = objectMapper.readTree(inputStream);
            ensureNotErrorOrThrowException(resultObjectNode);
            return objectMapper.treeToValue(resultObjectNode, FoodRecognitionResult.class);
        } catch (IOException e) {
            throw new APIException(e);
        }
    }

    /**
     * The session stays null unless addSession is called, and addSession returns the builder so
     * calls can be chained.
     */
    public static class Builder implements AbstractAPIRequest.Builder<FoodRecognitionResult> {

        private Session mSession;
        private final Uri mPhotoUri;

        public Builder(Uri photoUri) {
            mPhotoUri = photoUri;
        }

        public UploadFoodPhotoRequest.Builder addSession(Session session) {
            mSession = session;
            return this;
        }

        @Override
        public UploadFoodPhotoRequest build() {
            return new UploadFoodPhotoRequest(mSession, mPhotoUri);
        }
    }
}
