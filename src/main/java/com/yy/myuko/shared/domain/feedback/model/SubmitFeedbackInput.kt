package com.yy.myuko.shared.domain.feedback.model

/**
 * 提交反馈的输入；id 为反馈类型 ID，context 仅在有视频信息时携带。
 */
data class SubmitFeedbackInput(
    val id: Int,
    val content: String,
    val source: String,
    val sourcePage: String,
    val context: FeedbackContext?,
)
