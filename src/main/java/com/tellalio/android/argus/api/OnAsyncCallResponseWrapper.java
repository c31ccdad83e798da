package com.tellalio.android.argus.api;

import com.tellalio.android.argus.api.request.APIRequest;

import java.lang.ref.WeakReference;

/**
 * Holds callbacks tagged {@link API.OnAPIAsyncResponseWeak} only weakly, so a pending call does
 * not keep e.g. a closed screen alive; once collected, the outcome is dropped.
 */
final class OnAsyncCallResponseWrapper<T> implements API.OnAPIAsyncResponse<T> {

    private final WeakReference<API.OnAPIAsyncResponse<T>> mCallback;

    private OnAsyncCallResponseWrapper(API.OnAPIAsyncResponse<T> callback) {
        mCallback = new WeakReference<>(callback);
    }

    /** Weak callbacks get wrapped, others come back as they are; null becomes a no-op. */
    static <T> API.OnAPIAsyncResponse<T> wrapIfNeeded(API.OnAPIAsyncResponse<T> callback) {
        if (callback == null || callback instanceof API.OnAPIAsyncResponseWeak) {
            return new OnAsyncCallResponseWrapper<>(callback);
        }
        return callback;
    }

    @Override
    public void onAPIRequestSuccess(APIRequest<T> request, T object) {
        API.OnAPIAsyncResponse<T> callback = mCallback.get();
        if (callback != null) {
            callback.onAPIRequestSuccess(request, object);
        }
    }

    @Override
    public void onAPIRequestFailure(APIRequest<T> request, APIException exception) {
        API.OnAPIAsyncResponse<T> callback = mCallback.get();
        if (callback != null) {
            callback.onAPIRequestFailure(request, exception);
        }
    }
}
