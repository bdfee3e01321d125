package com.yy.myuko.shared.domain.notification.model

/**
 * RichText 单个分段
 */
data class RichTextSegment(
    val type: String,
    val content: String,
)
