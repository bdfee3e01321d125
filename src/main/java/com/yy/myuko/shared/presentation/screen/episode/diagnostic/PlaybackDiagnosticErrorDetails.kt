/*
 * Holds an optional code and message describing a playback error.
 */
package com.yy.myuko.shared.presentation.screen.episode.diagnostic

data class PlaybackDiagnosticErrorDetails(
    val code: String?,
    val message: String?,
)
