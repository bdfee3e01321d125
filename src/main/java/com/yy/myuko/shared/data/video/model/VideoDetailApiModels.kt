/*
 * Request and response bodies for the video detail endpoint. Every field except id and playerCode
 * has a default, so partial answers still decode.
 */
package com.yy.myuko.shared.data.video.model

import kotlinx.serialization.Serializable

/**
 * Body of video/detail; it carries only the video id.
 */
@Serializable
data class VideoDetailRequest(
    val videoId: String,
)

/** `video/detail`: the video's fields and its players. */
@Serializable
data class VideoDetailApiData(
    val id: String,
    val title: String = "",
    val subTitle: String = "",
    val coverUrl: String = "",
    val posterUrl: String = "",
    val score: Double = 0.0,
    val description: String = "",
    val totalEpisodes: Int = 0,
    val currentEpisodes: Int = 0,
    val isFinished: Boolean = false,
    val isHot: Boolean = false,
    val isRecommend: Boolean = false,
    val isExclusive: Boolean = false,
    val tags: String = "",
    val alias: String = "",
    val categoryId: String = "",
    val typeItemName: String = "",
    val typeNames: String = "",
    val area: String = "",
    val language: String = "",
    val year: String = "",
    val director: String = "",
    val actors: String = "",
    val updateSchedule: String = "",
    val playCount: Int = 0,
    val collectCount: Int = 0,
    val scoreCount: Int = 0,
    val quality: String = "",
    val keywords: String = "",
    val customText: String = "",
    val players: List<VideoPlayerApiItem> = emptyList(),
)

/**
 * One playback line. When playerName is empty, the domain mapping shows the code in its place.
 */
@Serializable
data class VideoPlayerApiItem(
    val playerCode: String,
    val playerName: String = "",
)
