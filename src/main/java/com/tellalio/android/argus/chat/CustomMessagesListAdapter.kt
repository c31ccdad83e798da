/*
 * Extends the chat list adapter so it remembers, by message id, the last version of each message
 * it added or updated. Callers can then ask shouldUpdate before calling update. The two holders
 * bind text messages as usual. Then showImage adds a picture view to the bubble, or reuses the one
 * already there, and shows or hides it for the message.
 */
package com.tellalio.android.argus.chat

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.stfalcon.chatkit.commons.ImageLoader
import com.stfalcon.chatkit.commons.models.IMessage
import com.stfalcon.chatkit.messages.MessageHolders
import com.stfalcon.chatkit.messages.MessagesListAdapter

/** A message list that remembers what it shows, to tell whether a message has changed. */
class CustomMessagesListAdapter<MESSAGE : IMessage>(
    senderId: String,
    holders: MessageHolders,
    imageLoader: ImageLoader
) : MessagesListAdapter<MESSAGE>(senderId, holders, imageLoader) {

    /**
     * Keyed by message id. Changes are found by the message's equals, so for ChatCommentItem any
     * field that differs counts as a change.
     */
    private val shown = HashMap<String, MESSAGE>()

    /** True for a message not shown yet or shown with other content. */
    fun shouldUpdate(message: MESSAGE): Boolean = shown[message.id] != message

    override fun addToStart(message: MESSAGE, scroll: Boolean) {
        shown[message.id] = message
        super.addToStart(message, scroll)
    }

    override fun addToEnd(messages: List<MESSAGE>, reverse: Boolean) {
        messages.forEach { shown[it.id] = it }
        super.addToEnd(messages, reverse)
    }

    /**
     * The message is recorded only when the parent found and replaced it, so the map never holds
     * messages the list does not show.
     */
    override fun update(message: MESSAGE): Boolean {
        val updated = super.update(message)
        if (updated) shown[message.id] = message
        return updated
    }
}

private const val IMAGE_TAG = "chat_comment_image"

/** Shows the picture of an image message inside the bubble, below the text. */
private fun showImage(bubble: ViewGroup?, message: ChatCommentItem, imageLoader: ImageLoader?) {
    if (bubble == null) return
    // A recycled holder already carries the view added on an earlier bind; finding it by tag stops
    // a second picture from being added.
    var image = bubble.findViewWithTag<ImageView>(IMAGE_TAG)
    if (image == null) {
        image = ImageView(bubble.context).apply {
            tag = IMAGE_TAG
            adjustViewBounds = true
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        bubble.addView(image)
    }
    // Text-only messages hide the view, because a recycled bubble may still show an earlier
    // message's picture.
    image.visibility = if (message.isImageComment) View.VISIBLE else View.GONE
    // With a null loader, nothing is loaded into the view, even though it is visible.
    if (message.isImageComment) imageLoader?.loadImage(image, message.image, null)
}

class CustomIncomingMessageHolder(itemView: View, payload: Any?) :
    MessageHolders.IncomingTextMessageViewHolder<ChatCommentItem>(itemView, payload) {
    override fun onBind(message: ChatCommentItem) {
        // The parent binds the text first; the picture then sits after it in the bubble.
        super.onBind(message)
        showImage(bubble, message, imageLoader)
    }
}

class CustomOutcomingMessageHolder(itemView: View, payload: Any?) :
    MessageHolders.OutcomingTextMessageViewHolder<ChatCommentItem>(itemView, payload) {
    override fun onBind(message: ChatCommentItem) {
        super.onBind(message)
        showImage(bubble, message, imageLoader)
    }
}
