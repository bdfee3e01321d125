/*
 * Names the action to repeat after login: starting playback, or selecting a given video quality.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.yy.myuko.shared.presentation.screen.episode.model.VideoQualityUi

sealed interface PlaybackLoginRetry {
    data object StartPlayback : PlaybackLoginRetry

    data class SelectQuality(val quality: VideoQualityUi) : PlaybackLoginRetry
}
