package com.yy.myuko.shared.domain.notification.model

/**
 * 反馈标签（领域模型）。
 *
 * @property label 展示文本
 * @property type 反馈类型 key
 */
data class FeedbackTag(
    val label: String,
    val type: String,
)
