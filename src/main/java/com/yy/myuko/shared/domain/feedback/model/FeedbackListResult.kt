package com.yy.myuko.shared.domain.feedback.model

/** 反馈列表查询结果。 */
data class FeedbackListResult(
    val items: List<FeedbackRecord>,
    val totalCount: Int,
)
