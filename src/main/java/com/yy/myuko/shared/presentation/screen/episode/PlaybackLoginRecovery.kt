/*
 * Tracks the stages of playback login recovery. Every stage exposes a generation: None carries its
 * own, defaulting to zero, and the other stages take it from their request.
 */
package com.yy.myuko.shared.presentation.screen.episode

sealed interface PlaybackLoginRecovery {
    val generation: Long

    data class None(override val generation: Long = 0L) : PlaybackLoginRecovery

    data class Waiting(
        val request: PlaybackLoginRequest,
        val automaticRetryAvailable: Boolean
    ) : PlaybackLoginRecovery {
        /**
         * Declared in the body, so it is left out of equals and copy.
         */
        override val generation: Long = request.generation
    }

    data class Retrying(val request: PlaybackLoginRequest) : PlaybackLoginRecovery {
        override val generation: Long = request.generation
    }

    data class Ready(val request: PlaybackLoginRequest) : PlaybackLoginRecovery {
        override val generation: Long = request.generation
    }
}
