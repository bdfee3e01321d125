/*
 * Playback position and duration for one episode tag and playback generation.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.skip

data class SkipPlaybackProgress(
    val episodeTag: String,
    val positionMillis: Long,
    val durationMillis: Long,
    val playbackGeneration: Long
)
