package com.tellalio.android.argus.api.apis;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Account lookups made before signing in.
 */
public interface AuthenticationApi {

    /** Whether an account with the e-mail address exists. */
    @GET("v2/users/exists")
    Single<EmailExistsResponse> getEmailExists(@Query("email") String email);

    class EmailExistsResponse {
        private boolean exists;

        public boolean getExists() {
            return exists;
        }
    }
}
