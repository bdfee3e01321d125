package com.yy.myuko.shared.domain.notification.model

/** 富文本段, 用于系统通知正文等 */
data class RichText(
    val segments: List<RichTextSegment>,
)
