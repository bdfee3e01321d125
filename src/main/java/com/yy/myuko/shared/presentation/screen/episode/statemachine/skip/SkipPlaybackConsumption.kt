/*
 * Records the effective skip configuration and whether intro and outro were skipped, keyed by
 * episode tag and playback generation.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.skip

import com.yy.myuko.shared.domain.playback.model.SkipConfiguration

private data class SkipPlaybackConsumption(
    val episodeTag: String?,
    val playbackGeneration: Long,
    val effectiveConfiguration: SkipConfiguration,
    val hasSkippedIntro: Boolean,
    val hasSkippedOutro: Boolean
)
