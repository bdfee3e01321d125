package com.yy.myuko.shared.presentation.screen.episode

import com.yy.myuko.shared.presentation.screen.episode.statemachine.skip.SkipPlaybackProgress
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration

/**
 * Pure: resolve an episode's duration, falling back to 0 if the duration flow hasn't
 * produced a non-null value within [timeout].
 */
suspend fun Flow<Long?>.awaitDurationOrFallback(
    timeout: Duration,
): Long = withTimeoutOrNull(timeout) { filterNotNull().first() } ?: 0L

/**
 * Pure: returns [durationMillis] when the requested episode is still the active one,
 * the player has reported a loaded duration and that duration is positive; `null` otherwise.
 */
internal fun matchingEpisodeDurationMillis(
    requestedEpisodeTag: String,
    activeEpisodeTag: String,
    isLoaded: Boolean,
    durationMillis: Long,
): Long? =
    if (requestedEpisodeTag == activeEpisodeTag && isLoaded && durationMillis > 0) durationMillis else null

/**
 * Pure: builds the playback snapshot for [episodeTag] once the player has loaded,
 * or `null` while it hasn't.
 */
internal fun matchingSkipPlaybackProgress(
    episodeTag: String,
    isLoaded: Boolean,
    positionMillis: Long,
    durationMillis: Long,
    playbackGeneration: Long,
): SkipPlaybackProgress? =
    if (isLoaded) {
        // Position is passed through as is, not clamped to the duration.
        SkipPlaybackProgress(episodeTag, positionMillis, durationMillis, playbackGeneration)
    } else {
        // Before the player has loaded, position and duration are ignored entirely, so callers get
        // no snapshot instead of zero values.
        null
    }
