package com.yy.myuko.shared.data.playhistory.local

import com.yy.myuko.shared.data.playhistory.model.PlayHistoryRecordEntity

/** A history row with the title and cover video_detail holds for its video (null without one). */
data class PlayHistoryRecordWithMeta(
    val record: PlayHistoryRecordEntity,
    val videoTitle: String?,
    val coverUrl: String?,
)
