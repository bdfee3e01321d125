package com.yy.myuko.shared.presentation.screen.episode.model

import com.yy.myuko.feature.danmaku.api.DanmakuLocation

/**
 * A danmaku as the page shows it: [time] in ms of the episode, [color] as "#RRGGBB", [isSent] for one
 * the user just sent (kept locally).
 */
data class DanmakuUiModel(
    val id: String,
    val content: String,
    val time: Long,
    val color: String,
    val size: Int,
    val location: DanmakuLocation,
    val authorId: String? = null,
    val isSent: Boolean = false,
)
