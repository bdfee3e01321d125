package com.yy.myuko.shared.presentation.screen.episode

import com.yy.myuko.shared.presentation.screen.episode.model.VideoQualityUi

/** One request to switch to [quality]; not a data class, so each request is its own (identity equality). */
class PlaybackQualitySelectionRequest(
    val quality: VideoQualityUi,
    val loginRetryRequest: PlaybackLoginRequest? = null,
)
