package com.tellalio.android.argus.api.model

/**
 * The messages of a coaching chat.
 */
data class ChatComments(val comments: List<ChatComment> = emptyList())
