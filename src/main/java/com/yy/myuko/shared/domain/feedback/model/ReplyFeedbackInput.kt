package com.yy.myuko.shared.domain.feedback.model

/** 对反馈 [id] 的追问。 */
data class ReplyFeedbackInput(
    val id: String,
    val content: String,
)
