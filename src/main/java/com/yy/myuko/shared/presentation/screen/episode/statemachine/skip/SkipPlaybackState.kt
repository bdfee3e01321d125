/*
 * Holds the skip configuration with its revision and effective version, a loaded flag, and the
 * episode tag and playback generation that the intro and outro skip flags apply to.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.skip

import com.yy.myuko.shared.domain.playback.model.SkipConfiguration

data class SkipPlaybackState(
    val configuration: SkipConfiguration = SkipConfiguration.Default,
    val configurationRevision: Long = 0L,
    val effectiveConfiguration: SkipConfiguration = SkipConfiguration.Default,
    val isLoaded: Boolean = false,
    val currentEpisodeTag: String? = null,
    val currentPlaybackGeneration: Long = 0L,
    val hasSkippedIntro: Boolean = false,
    val hasSkippedOutro: Boolean = false
)
