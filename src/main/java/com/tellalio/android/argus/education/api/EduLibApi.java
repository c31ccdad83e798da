package com.tellalio.android.argus.education.api;

import java.util.List;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * The education library JSON files; each call takes the file's full address (from the remote
 * configuration).
 */
public interface EduLibApi {

    @GET
    Single<List<EduLibApiCategory>> getCategories(@Url String url);

    @GET
    Single<List<EduLibApiTag>> getTags(@Url String url);

    @GET
    Single<List<EduLibApiAuthor>> getAuthors(@Url String url);

    @GET
    Single<List<EduLibApiArticle>> getArticles(@Url String url);

    @GET
    Single<List<EduLibApiCourse>> getCourses(@Url String url);
}
