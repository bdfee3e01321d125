/*
 * Engagement-count bodies: video ids go out, and per-video like and favourite counts come back.
 */
package com.yy.myuko.shared.data.engagement.model

import kotlinx.serialization.Serializable

/** 互动计数请求 */
@Serializable
data class EngagementCountRequest(
    private val videoIds: List<String>,
)

/** 互动计数响应 */
@Serializable
data class EngagementCountResponseData(
    val counts: List<EngagementCountItem> = emptyList(),
)

/**
 * One video's counts; absent fields decode as an empty id and zero counts.
 */
@Serializable
data class EngagementCountItem(
    val videoId: String = "",
    val likeCount: Long = 0,
    val favoriteCount: Long = 0,
)
