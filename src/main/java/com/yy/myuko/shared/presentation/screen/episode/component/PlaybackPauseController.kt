package com.yy.myuko.shared.presentation.screen.episode.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import org.tallator.mediamp.MediampPlayer
import org.tallator.mediamp.PlaybackState as MediampPlaybackState

/**
 * Remembers a pause that must outlast temporary ones (the sleep timer's): while it holds, a
 * temporary pause (the danmaku input's) does not resume the player when it ends.
 */
@Stable
class PlaybackPauseController internal constructor() {
    /** The player paused for good, until it plays again. */
    private var persistentlyPausedPlayer by mutableStateOf<MediampPlayer?>(null)

    fun isPausedPersistently(player: MediampPlayer): Boolean = persistentlyPausedPlayer === player

    /** Pauses [player] (when it plays) and keeps it paused across the end of temporary pauses. */
    fun pausePersistently(
        readState: () -> MediampPlaybackState,
        pause: () -> Unit,
        resume: () -> Unit,
        player: MediampPlayer,
    ) {
        if (readState().isPlaying) pause()
        persistentlyPausedPlayer = player
    }

    /** Playing again (the user resumed) ends the persistent pause. */
    fun onPlaybackStateChanged(player: MediampPlayer, state: MediampPlaybackState) {
        if (state.isPlaying && persistentlyPausedPlayer === player) persistentlyPausedPlayer = null
    }
}

/** Provided by the episode screen around its layouts; null elsewhere. */
val LocalPlaybackPauseController = compositionLocalOf<PlaybackPauseController?> { null }

@Composable
fun rememberPlaybackPauseController(player: MediampPlayer): PlaybackPauseController =
    remember(player) { PlaybackPauseController() }
