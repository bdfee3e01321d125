/*
 * Pairs a retry action with the generation of this login request.
 */
package com.yy.myuko.shared.presentation.screen.episode

data class PlaybackLoginRequest(
    val generation: Long,
    val retry: PlaybackLoginRetry
)
