package com.yy.myuko.shared.domain.video.model

/** A video's detail together with the players (lines) it can be played on. */
data class VideoDetailWithPlayers(
    val id: String,
    val coverUrl: String,
    val posterUrl: String,
    val title: String,
    val subTitle: String,
    val score: Double,
    val description: String,
    val totalEpisodes: Int,
    val isHot: Boolean,
    val isRecommend: Boolean,
    val isExclusive: Boolean,
    val tags: List<VideoStyleTag>,
    val players: List<PlayerEntry>,
    val alias: String,
    val currentEpisodes: Int,
    val isFinished: Boolean,
    val categoryId: String,
    val categoryName: String,
    val typeNames: String,
    val area: String,
    val language: String,
    val year: String,
    val director: String,
    val actors: String,
    val updateSchedule: String,
    val playCount: Int,
    val collectCount: Int,
    val scoreCount: Int,
    val quality: String,
    val keywords: String,
    val customText: String,
) {
    val playerCodes: List<String> get() = players.map { it.code }

    val hasMultiplePlayers: Boolean get() = players.size > 1

    /** The player a video opens on: the first listed, or null when it has none. */
    val defaultPlayerCode: String? get() = players.firstOrNull()?.code
}
