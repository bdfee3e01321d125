package com.yy.myuko.shared.domain.playback.model

import com.yy.myuko.feature.videoplayer.player.Playable

/**
 * Result of quality switching operation.
 */
public data class SwitchQualityResult(
    val newPlayable: Playable,
    val newQualityIndex: Int,
    val qualityLabel: String
)
