package com.yy.myuko.shared.presentation.screen.episode.model

/** One quality of an episode and the URL it plays from. */
data class EpisodeQualityUiModel(
    val quality: VideoQualityUi,
    val playUrl: String,
)
