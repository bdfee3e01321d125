package com.yy.myuko.shared.domain.playhistory.model

/** 播放历史分页查询结果。 */
data class PlayHistoryResult(
    val success: Boolean,
    val message: String,
    val histories: List<PlayHistory>,
    val total: Int,
    val pages: Int,
)
