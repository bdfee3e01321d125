/*
 * Decodes the feedback/list data block. Every field has a default, so missing keys yield empty
 * lists, zeros or false.
 */
package com.yy.myuko.shared.data.feedback.model

import kotlinx.serialization.Serializable

/** feedback/list 的 data；缺失字段按默认值解码。 */
@Serializable
data class FeedbackListData(
    val list: List<FeedbackApiItem> = emptyList(),
    val pageinfo: FeedbackPageInfoApi = FeedbackPageInfoApi(),
)

@Serializable
data class FeedbackApiItem(
    val id: String = "",
    val typeId: Int = 0,
    val typeName: String = "",
    val content: String = "",
    val status: Int = 0,
    val hasUnreadReply: Boolean = false,
    val replyCount: Int = 0,
    val lastReplyAt: Long? = null,
    val createdAt: Long = 0L,
)

/**
 * The reply list also decodes this type, there as a nullable field; pages defaults to 1.
 */
@Serializable
data class FeedbackPageInfoApi(
    val total: Int = 0,
    val pages: Int = 1,
)
