package com.tellalio.android.argus.api.model

/**
 * A message of the coaching chat.
 */
data class ChatComment(
    val id: String = "",
    val from: UserPointer? = null,
    val comment: String = "",
    val images: List<String> = emptyList(),
    val timestamp: Long = 0
)
