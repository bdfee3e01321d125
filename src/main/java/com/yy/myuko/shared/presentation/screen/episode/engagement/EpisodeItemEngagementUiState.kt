package com.yy.myuko.shared.presentation.screen.episode.engagement

import com.yy.myuko.shared.presentation.screen.episode.EpisodeItemLikeUiState

/**
 * 管理分P互动状态
 * @param videoId 视频唯一标识符
 * @param episodeItemLikeStates 分P点赞信息Map，key为分P每集的序号, value为点赞信息
 */
data class EpisodeItemEngagementUiState(
    val videoId: String,
    val episodeItemLikeStates: Map<Int, EpisodeItemLikeUiState>,
)
