package com.yy.myuko.feature.danmaku.api

/** Where a danmaku shows: scrolling right to left, or fixed at the top or bottom. */
enum class DanmakuLocation { NORMAL, TOP, BOTTOM }

/**
 * One danmaku as the engine takes it: [text] shown at [playTimeMillis] of the video in [color]
 * (ARGB). [senderId] is null for an anonymous sender.
 */
data class DanmakuInfo(
    val id: String,
    val playTimeMillis: Long,
    val senderId: String?,
    val location: DanmakuLocation,
    val text: String,
    val color: Int,
)
