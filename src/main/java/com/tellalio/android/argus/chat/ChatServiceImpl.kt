package com.tellalio.android.argus.chat

import com.tellalio.android.argus.api.ApiProvider
import com.tellalio.android.argus.api.model.ChatComment
import com.tellalio.android.argus.api.model.ChatCommentPostRequest
import com.tellalio.android.argus.api.model.ChatComments
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import java.util.Calendar

/** The coaching chat of a user on the server. */
internal interface CoachingCommentsApi {
    @GET("v2/coaching/users/{userId}/comments")
    fun getComments(@Path("userId") userId: String, @Query("mark_as_read") markAsRead: Boolean): Single<ChatComments>

    @POST("v2/coaching/users/{userId}/comments")
    fun postComment(@Path("userId") userId: String, @Body comment: ChatCommentPostRequest): Single<ChatComment>

    @GET("v2/coaching/banner")
    fun getCoachBanner(): Single<CoachOffHoursBannerApiModel>
}

/** Reads and writes the coaching chat, and tells whether the coach is off hours. */
class ChatServiceImpl {

    private val api: CoachingCommentsApi by lazy { ApiProvider.retrofit.create(CoachingCommentsApi::class.java) }

    /** The user's chat, which is marked as read on the server. */
    fun getCommentsAndMarkAsRead(userId: String): Single<ChatComments> = api.getComments(userId, true)

    fun postComment(userId: String, comment: ChatCommentPostRequest): Single<ChatComment> = api.postComment(userId, comment)

    fun getCoachBanner(): Single<CoachOffHoursBannerApiModel> = api.getCoachBanner()

    /**
     * The banner shows, when it has a text, outside the coach's working hours; without working
     * hours it always shows.
     */
    fun shouldBannerBeVisible(banner: CoachOffHoursBannerApiModel): Boolean {
        if (banner.text.isNullOrEmpty()) return false
        val start = banner.workingHoursStart ?: return true
        val end = banner.workingHoursEnd ?: return true
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        val working = if (start <= end) hour in start until end else hour >= start || hour < end
        return !working
    }
}
