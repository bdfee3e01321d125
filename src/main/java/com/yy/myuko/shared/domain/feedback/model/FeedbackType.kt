package com.yy.myuko.shared.domain.feedback.model

/** 反馈类型。 */
data class FeedbackType(
    val id: Int,
    val name: String,
)
