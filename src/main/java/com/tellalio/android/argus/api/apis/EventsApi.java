/*
 * Retrofit interface for analytics events: postEvents sends a batch and reports only success or
 * failure, while postSingleEvent sends one event and returns the raw reply body.
 */
package com.tellalio.android.argus.api.apis;

import com.tellalio.android.argus.api.model.AnalyticsEvent;
import com.tellalio.android.argus.api.model.EventsPostRequest;

import io.reactivex.Completable;
import io.reactivex.Single;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The app's own analytics events.
 */
public interface EventsApi {

    @POST("v2/events")
    Completable postEvents(@Body EventsPostRequest events);

    @POST("v2/event")
    Single<ResponseBody> postSingleEvent(@Body AnalyticsEvent event);
}
