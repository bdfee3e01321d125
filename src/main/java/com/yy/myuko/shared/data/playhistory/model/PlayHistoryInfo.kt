/*
 * Immutable serializable record of one playback entry, holding video and episode identity, player,
 * progress and duration values, timestamps, and device and platform details.
 */
package com.yy.myuko.shared.data.playhistory.model

import kotlinx.serialization.Serializable

/**
 * Only id has no default, so decoding input that lacks id fails, while any other missing key takes
 * its default; for example, an absent playStatus becomes 1.
 */
@Serializable
data class PlayHistoryInfo(
    val id: Long,
    val userId: Long = 0L,
    val videoId: String = "",
    val videoName: String = "",
    val coverUrl: String = "",
    val videoSource: String = "",
    val appVersion: String = "",
    val episodeName: String = "",
    val episodeNum: Int = 0,
    val playerName: String = "",
    val playProgress: Long = 0L,
    val playDuration: Long = 0L,
    val totalDuration: Long = 0L,
    val lastPlayTime: Long = 0L,
    val createdAt: Long = 0L,
    val updatedAt: Long = 0L,
    val deviceId: String = "",
    val playStatus: Int = 1,
    val platform: String = "",
    val reportSource: String = ""
)
