package com.yy.myuko.shared.data.feedback.model

import kotlinx.serialization.Serializable

/**
 * 反馈提交请求；视频上下文字段仅在有上下文时填写。
 */
@Serializable
data class FeedbackSubmitRequest(
    val typeId: Int,
    val content: String,
    val source: String = "",
    val sourcePage: String = "",
    val videoId: String? = null,
    val playerCode: String? = null,
    val episodeNum: Int? = null,
    val episodeName: String? = null,
)
