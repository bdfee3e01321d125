package com.yy.myuko.shared.presentation.screen.episode

import com.yy.myuko.shared.domain.episode.model.EpisodeKey

/** The episode being played: its line (player code) and the episode on that line. */
data class EpisodeSelection(
    val playerCode: String,
    val episodeName: String,
    val episodeNum: Int,
) {
    fun toEpisodeKey(videoId: String): EpisodeKey = EpisodeKey(videoId, playerCode, episodeName, episodeNum)
}
