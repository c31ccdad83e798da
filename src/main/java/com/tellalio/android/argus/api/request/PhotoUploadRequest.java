package com.tellalio.android.argus.api.request;

import android.net.Uri;

import com.tellalio.android.argus.api.APIException;
import com.tellalio.android.argus.api.model.PhotoUploadResponse;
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

/**
 * This request accepts an uri pointing to a photo and returns
 * a {@link PhotoUploadResponse} representation of the
 * response.
 */
public class PhotoUploadRequest extends AbstractAPIRequest<PhotoUploadResponse> {
    /**
     * Every upload is labelled image/jpeg, whatever the bytes actually are.
     */
    private static final MediaType MEDIA_TYPE_IMAGE_JPEG = MediaType.parse("image/jpeg");

    /**
     * Constructor for creating requests for the
     * default logged in user.
     *
     * @param photoUri The uri of the image that should be uploaded.
     */
    public PhotoUploadRequest(Uri photoUri) {
        this(null, photoUri);
    }

    /**
     * A constructor for creating photo upload requests with an extra param
     * session for user auth.
     *
     * @param session  The session for the request user.
     * @param photoUri The uri of the image that should be uploaded.
     */
    public PhotoUploadRequest(Session session, Uri photoUri) {
        super("POST", session);
        this.mPhotoUri = photoUri;
        this.mByteStream = null;
    }

    /**
     * A constructor for creating photo upload requests with an extra param
     * session for user auth.
     *
     * @param session    The session for the request user.
     * @param byteStream The byte[] array of the image that should be uploaded.
     */
    public PhotoUploadRequest(Session session, byte[] byteStream) {
        super("POST", session);
        this.mByteStream = byteStream;
        this.mPhotoUri = null;
    }

    /**
     * Each constructor sets exactly one of these two fields and leaves the other null.
     */
    private Uri mPhotoUri;
    private byte[] mByteStream;

    /**
     * Null for requests built from a byte array.
     */
    public Uri getPhotoUri() {
        return mPhotoUri;
    }

    @Override
    public String getEncodedPath() {
        return "v2/photos";
    }


    @Override
    public Map<String, String> getHttpParameters() {
        return null;
    }

    @Override
    public RequestBody getRequestBody() {
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.setType(MultipartBody.FORM);
        // The Uri takes precedence when set. It must be an absolute file: URI, because new
        // File(URI) throws IllegalArgumentException for other schemes such as content:.
        if (mPhotoUri != null) {
            URI photoFileUri = URI.create(mPhotoUri.toString());
            File photoFile = new File(photoFileUri);
            // The part is named "image" and carries no filename.
            multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"image\""), RequestBody.create(MEDIA_TYPE_IMAGE_JPEG, photoFile));
        } else {
            // Byte-array form, used only when no Uri was given.
            multipartBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"image\""), RequestBody.create(MEDIA_TYPE_IMAGE_JPEG, mByteStream));
        }

        return multipartBuilder.build();
    }

    @Override
    public PhotoUploadResponse parseResponse(InputStream stream) throws APIException {
        try {
            ObjectMapper mapper = getSharedObjectMapper();
            JsonNode node = mapper.readTree(stream);
            ensureNotErrorOrThrowException(node);
            // The whole response object, not a nested field, is mapped to PhotoUploadResponse.
            return mapper.treeToValue(node, PhotoUploadResponse.class);
        } catch (IOException ex) {
            throw new APIException(ex);
        }
    }

    /**
     * Builder implementation that builds
     * {@link PhotoUploadRequest} instances.
     */
    public static class Builder implements AbstractAPIRequest.Builder<PhotoUploadResponse> {
        private final Uri mPhotoUri;
        private Session mSession;


        /**
         * The builder only supports the Uri form. Byte-array uploads must use the constructor
         * directly.
         */
        public Builder(Uri uri) {
            mPhotoUri = uri;
        }


        /**
         * Add an logged in user session when building the request.
         *
         * @param session The session to be added.
         * @return This instance for method chaining.
         */
        public Builder addSession(Session session) {
            mSession = session;
            return this;
        }

        @Override
        public PhotoUploadRequest build() {
            return new PhotoUploadRequest(mSession, mPhotoUri);
        }


    }
}
