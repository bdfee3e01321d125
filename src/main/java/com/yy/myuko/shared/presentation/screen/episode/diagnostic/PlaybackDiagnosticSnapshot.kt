/*
 * Immutable value pairing a playback diagnostic context with the current attempt's active flag,
 * its numeric id and an optional playback key.
 */
package com.yy.myuko.shared.presentation.screen.episode.diagnostic

import com.yy.myuko.shared.domain.playback.model.PlaybackDiagnosticContext

data class PlaybackDiagnosticSnapshot(
    val context: PlaybackDiagnosticContext,
    val isPlaybackAttemptActive: Boolean,
    val attemptId: Long,
    val playbackKey: String?
)
