package com.yy.myuko.shared.data.danmaku.model

import androidx.room.Entity

/** The danmaku of one episode kept for offline play, as the JSON the danmaku layer writes. */
@Entity(tableName = "danmaku_snapshot", primaryKeys = ["videoId", "playerCode", "episodeNum"])
data class DanmakuSnapshotEntity(
    val videoId: String,
    val playerCode: String,
    val episodeNum: Int,
    val payloadJson: String,
    val updatedAt: Long,
)
