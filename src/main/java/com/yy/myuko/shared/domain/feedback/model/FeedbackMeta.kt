package com.yy.myuko.shared.domain.feedback.model

/** 反馈元信息。 */
data class FeedbackMeta(
    val id: String,
    val typeId: Int,
    val typeName: String,
    val content: String,
    val status: FeedbackStatus,
    val createdAt: Long,
)
