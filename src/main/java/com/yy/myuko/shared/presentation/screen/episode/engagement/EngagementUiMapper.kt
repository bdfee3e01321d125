package com.yy.myuko.shared.presentation.screen.episode.engagement

import com.yy.myuko.shared.presentation.screen.episode.EpisodeItemLikeUiState

/** Engagement results as the episode page's UI state. */
internal object EngagementUiMapper {
    /** One episode's like status, as an engagement state holding only that episode. */
    fun mapEpisodeItem(
        videoId: String,
        episodeNum: Int,
        isLiked: Boolean,
        likeCount: Int,
    ): EpisodeItemEngagementUiState =
        EpisodeItemEngagementUiState(videoId, mapOf(episodeNum to EpisodeItemLikeUiState(isLiked, likeCount)))
}
