/*
 * Serializable shapes of the danmaku API payloads. Every field has a default, so a key missing
 * from the JSON decodes to that default, for example a color of "#FFFFFF" and a fontSize of 25.
 */
package com.yy.myuko.shared.data.danmaku.model

import kotlinx.serialization.Serializable

/** One danmaku as danmaku/list and danmaku/send give it. */
@Serializable
data class DanmakuApiItem(
    val id: String = "",
    val videoId: String = "",
    val episodeNum: Int = 0,
    val userId: String = "",
    val content: String = "",
    val timeMs: Long = 0,
    val color: String = "#FFFFFF",
    val fontSize: Int = 25,
    val type: String = "scroll",
    val likes: Int = 0,
    val skinId: String? = null,
    val isSelf: Boolean = false,
    val authorType: String = "",
    val canReport: Boolean = false,
    val canBlock: Boolean = false,
)

/**
 * List wrapper whose missing list decodes as empty.
 */
@Serializable
data class DanmakuListApiData(
    val list: List<DanmakuApiItem> = emptyList(),
)
