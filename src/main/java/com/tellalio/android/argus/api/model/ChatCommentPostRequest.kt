package com.tellalio.android.argus.api.model

/**
 * A new chat message: text and/or addresses of uploaded images.
 */
data class ChatCommentPostRequest(val comment: String, val images: List<String> = emptyList())
