package com.tellalio.android.argus.api.apis;

import io.reactivex.Single;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Remote app configuration.
 */
public interface AppSettingsApi {

    /** The settings JSON for the app package and version. */
    @GET("v2/appsettings")
    Single<ResponseBody> getAppSettings(@Query("package") String packageName, @Query("version") String versionCode);
}
