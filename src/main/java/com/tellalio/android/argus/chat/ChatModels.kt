package com.tellalio.android.argus.chat

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.stfalcon.chatkit.commons.models.IMessage
import com.stfalcon.chatkit.commons.models.IUser
import java.util.Date

/** A participant of the coaching chat: the user or the coach. */
data class ChatUser(val userId: String, val userName: String, val photo: String? = null) : IUser {
    override fun getId(): String = userId
    override fun getName(): String = userName
    override fun getAvatar(): String? = photo
}

/** A chat message as the list shows it; an image message carries the image's address. */
data class ChatCommentItem(
    private val commentId: String,
    private val text: String,
    private val author: ChatUser,
    private val createdAt: Date,
    val image: String? = null
) : IMessage {
    val isImageComment: Boolean
        get() = image != null

    override fun getId(): String = commentId
    override fun getText(): String = text
    override fun getUser(): ChatUser = author
    override fun getCreatedAt(): Date = createdAt
}

/** The server's description of the coach's working hours and of the banner shown outside them. */
@JsonIgnoreProperties(ignoreUnknown = true)
class CoachOffHoursBannerApiModel(
    var text: String? = null,
    var textColor: String? = null,
    var backgroundColor: String? = null,
    /** First hour of the day (0-23, local time) the coach answers. */
    var workingHoursStart: Int? = null,
    /** Hour of the day (1-24, local time) the coach stops answering. */
    var workingHoursEnd: Int? = null
)

/** The off-hours banner as the chat screen shows it. */
data class CoachOffHoursBannerModel(
    val text: String,
    val textColor: Int,
    val backgroundColor: Int,
    val isVisible: Boolean
)

/** An error to show in a dialog; the title may be empty. */
data class ErrorDialogModel(val text: String, val title: String = "") {
    fun isTextNotEmpty() = text.isNotEmpty()
    fun isTitleNotEmpty() = title.isNotEmpty()
}
