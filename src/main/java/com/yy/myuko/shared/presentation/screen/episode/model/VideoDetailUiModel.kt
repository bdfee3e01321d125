package com.yy.myuko.shared.presentation.screen.episode.model

import com.yy.myuko.shared.presentation.widget.film.resolveEpisodeStatusText

/**
 * A video's detail as the page shows it. [formattedScore] is the score to one decimal, [scoreValue]
 * the same as a number; [playerCodeToName] names each line, [localOnlyPlayerCodes] are lines only the
 * local library holds.
 */
data class VideoDetailUiModel(
    val id: String,
    val coverUrl: String,
    val posterUrl: String,
    val title: String,
    val subTitle: String,
    val formattedScore: String,
    val scoreValue: Float,
    val description: String,
    val totalEpisodes: Int,
    val isHot: Boolean,
    val isRecommend: Boolean,
    val isExclusive: Boolean,
    val availablePlayerCodes: List<String>,
    val tags: List<EpisodeTagUiModel>,
    val hasMultiplePlayers: Boolean,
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
    val playerCodeToName: Map<String, String>,
    val localOnlyPlayerCodes: Set<String>,
    val customText: String,
    val shareCount: Int = 0,
) {
    /** Year, area, types and language, " · "-joined, blanks left out. */
    val metaText: String
        get() = metaParts().joinToString(" · ")

    /** [metaText] without the parts a tag already shows. */
    val metaTextWithoutDuplicatedTags: String
        get() {
            val tagNames = tags.map { it.name }.toSet()
            return metaParts().filterNot { it in tagNames }.joinToString(" · ")
        }

    /** The first available player code, as the domain detail's defaultPlayerCode. */
    val defaultPlayerCode: String?
        get() = availablePlayerCodes.firstOrNull()

    private fun metaParts(): List<String> =
        (listOf(year, area) + typeNames.split(',', '，', '/', ' ') + language).map { it.trim() }.filter { it.isNotEmpty() }.distinct()

    /** The episode status; [latestEpisodeNum] (the newest episode the catalog holds) raises the aired count. */
    fun episodeStatusText(latestEpisodeNum: Int? = null): String = resolveEpisodeStatusText(
        customText = customText,
        updateSchedule = updateSchedule,
        isFinished = isFinished,
        totalEpisodes = totalEpisodes,
        currentEpisodes = maxOf(currentEpisodes, latestEpisodeNum ?: 0),
    )
}
