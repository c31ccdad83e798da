/*
 * Retrofit interface for coaching data: reads of the signed-in user's coaching, of all users a
 * coach looks after, and a read and an update of one user's coaching.
 */
package com.tellalio.android.argus.api.apis;

import com.tellalio.android.argus.api.model.CoachingDetail;
import com.tellalio.android.argus.api.model.CoachingDetails;
import com.tellalio.android.argus.api.model.UpdateCoachingStatusRequest;

import io.reactivex.Completable;
import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Coaching of users.
 */
public interface CoachingChatApi {

    /** The signed-in user's coaching. */
    @GET("v2/coaching")
    Single<CoachingDetail> getCoachingDetail();

    /** The coaching of the users the signed-in coach looks after. */
    @GET("v2/coaching/users")
    Single<CoachingDetails> getCoachingDetails();

    /**
     * Retrofit puts userId into the path segment and URL-encodes it.
     */
    @GET("v2/coaching/users/{userId}")
    Single<CoachingDetail> getCoachingDetail(@Path("userId") String userId);

    /**
     * The request travels as the PUT body; the Completable only reports success or failure and
     * reads no reply.
     */
    @PUT("v2/coaching/users/{userId}")
    Completable updateCoachingDetail(@Path("userId") String userId, @Body UpdateCoachingStatusRequest request);
}
