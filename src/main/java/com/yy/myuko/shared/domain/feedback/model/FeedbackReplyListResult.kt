package com.yy.myuko.shared.domain.feedback.model

/** 回复列表查询结果。 */
data class FeedbackReplyListResult(
    val replies: List<FeedbackReply>,
    val totalCount: Long,
    val totalPages: Int,
    /** 原始反馈的元信息，可能为空。 */
    val originalFeedback: FeedbackMeta?,
)
