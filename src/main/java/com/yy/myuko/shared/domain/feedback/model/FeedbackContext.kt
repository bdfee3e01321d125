package com.yy.myuko.shared.domain.feedback.model

/** 反馈携带的视频与剧集上下文。 */
data class FeedbackContext(
    val videoId: String,
    val playerCode: String,
    val episodeNum: Int,
    val episodeName: String,
)
