package com.yy.myuko.shared.domain.playback.model

/**
 * Closed set of three states. Only InProgress carries data, the position.
 */
sealed interface EpisodeWatchStatus {
    data object Completed : EpisodeWatchStatus

    data class InProgress(val positionMs: Long) : EpisodeWatchStatus

    data object Unwatched : EpisodeWatchStatus

    companion object {
        /**
         * The order of checks matters. A zero or negative position is Unwatched even when duration
         * is zero or negative.
         */
        fun from(positionMs: Long, durationMs: Long): EpisodeWatchStatus {
            if (positionMs <= 0) return Unwatched
            // Counts as completed once at least 95% of the duration has been watched
            if (durationMs > 0 && positionMs.toDouble() / durationMs.toDouble() >= 0.95) return Completed
            return InProgress(positionMs)
        }
    }
}
