package com.tellalio.android.argus.chat

import android.graphics.Color
import com.tellalio.android.argus.api.model.ChatComment
import com.tellalio.android.argus.api.model.ChatComments
import com.tellalio.android.argus.api.model.User
import com.tellalio.android.argus.api.model.UserPointer
import com.tellalio.android.argus.api.model.UserProfile
import java.util.Date

/** Chat participants from the user's profile, the coach, or the senders of comments. */
class ChatUserMapper {
    fun map(profile: UserProfile): ChatUser = ChatUser(profile.id.orEmpty(), profile.name.orEmpty(), profile.picture)

    fun map(coach: User): ChatUser = ChatUser(coach.id.orEmpty(), coach.name.orEmpty(), coach.pictureUri?.toString())

    /** One participant per distinct sender; comments without a sender add none. */
    fun map(users: List<UserPointer?>): Set<ChatUser> =
        users.filterNotNull().map { ChatUser(it.id.orEmpty(), it.name.orEmpty()) }.toSet()
}

interface ChatCommentItemMapper {
    fun map(comments: ChatComments): List<ChatCommentItem>

    fun map(comment: ChatComment): ChatCommentItem

    /**
     * Authors are looked up among the given participants by id; an unknown author is shown with
     * the sender's name from the comment.
     */
    class Default(private val users: Collection<ChatUser>) : ChatCommentItemMapper {
        override fun map(comments: ChatComments): List<ChatCommentItem> = comments.comments.map { map(it) }

        override fun map(comment: ChatComment): ChatCommentItem {
            val senderId = comment.from?.id.orEmpty()
            val author = users.firstOrNull { it.userId == senderId } ?: ChatUser(senderId, comment.from?.name.orEmpty())
            return ChatCommentItem(comment.id, comment.comment, author, Date(comment.timestamp), comment.images.firstOrNull())
        }
    }
}

interface CoachBannerMapper {
    fun map(banner: CoachOffHoursBannerApiModel, isVisible: Boolean): CoachOffHoursBannerModel

    /** Colours are "#rrggbb" texts; a missing or unreadable one falls back to white text on grey. */
    class Default : CoachBannerMapper {
        override fun map(banner: CoachOffHoursBannerApiModel, isVisible: Boolean) = CoachOffHoursBannerModel(
            banner.text.orEmpty(),
            parseColor(banner.textColor, Color.WHITE),
            parseColor(banner.backgroundColor, Color.DKGRAY),
            isVisible
        )

        private fun parseColor(color: String?, default: Int): Int =
            try {
                if (color.isNullOrEmpty()) default else Color.parseColor(color)
            } catch (e: IllegalArgumentException) {
                default
            }
    }
}
