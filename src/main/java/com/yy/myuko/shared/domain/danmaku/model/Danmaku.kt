package com.yy.myuko.shared.domain.danmaku.model

import com.yy.myuko.shared.domain.episode.model.EpisodeKey

/**
 * 弹幕模型
 */
data class Danmaku(
    val id: String,
    private val episodeKey: EpisodeKey,
    val content: String,
    val timeMs: Long,
    val color: String,
    val fontSize: Int,
    val type: DanmakuType,
    val author: String,
    val likes: Int,
    val skinId: String?,
    val isSelf: Boolean,
    private val authorType: String,
    val canReport: Boolean,
    val canBlock: Boolean,
    val reportableTarget: Boolean
)
