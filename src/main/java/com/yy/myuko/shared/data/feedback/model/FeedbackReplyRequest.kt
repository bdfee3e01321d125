package com.yy.myuko.shared.data.feedback.model

import kotlinx.serialization.Serializable

/** 回复列表请求（content 为空）与追问请求共用。 */
@Serializable
data class FeedbackReplyRequest(
    val feedbackId: String,
    val content: String = "",
    val page: Int = 1,
)
