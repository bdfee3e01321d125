package com.yy.myuko.shared.data.feedback.model

import kotlinx.serialization.Serializable

/** feedback/replies 的 data，回复按时间升序。 */
@Serializable
data class FeedbackReplyListData(
    val replies: List<FeedbackReplyApiItem> = emptyList(),
    val pageinfo: FeedbackPageInfoApi? = null,
)

/** fromAdmin 为 true 的回复来自客服。 */
@Serializable
data class FeedbackReplyApiItem(
    val id: String = "",
    val content: String = "",
    val fromAdmin: Boolean = false,
    val senderName: String = "",
    val senderAvatar: String = "",
    val contentType: Int = 1,
    val images: List<String> = emptyList(),
    val createdAt: Long = 0L,
)
