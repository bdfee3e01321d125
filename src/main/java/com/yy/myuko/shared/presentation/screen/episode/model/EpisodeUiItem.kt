package com.yy.myuko.shared.presentation.screen.episode.model

/** One episode in the selector: [shortName] is the cell label ("12" beside "第12集"). */
data class EpisodeUiItem(
    val episodeNum: Int,
    val episodeName: String,
    val shortName: String,
    val qualities: List<EpisodeQualityUiModel>,
    val isLocal: Boolean,
)

/** The highest episode number in the list, or null for an empty list. */
fun List<EpisodeUiItem>.latestEpisodeNum(): Int? = maxOfOrNull { it.episodeNum }
