package com.yy.myuko.shared.domain.playback.usecase

import com.yy.myuko.shared.domain.playback.model.Episode
import com.yy.myuko.shared.domain.playback.model.Player

/**
 * 加载播放器源结果
 */
public data class LoadPlayerSourcesResult(
    val player: Player,
    val episodes: List<Episode>,
    val matchedEpisode: Episode?,
)
