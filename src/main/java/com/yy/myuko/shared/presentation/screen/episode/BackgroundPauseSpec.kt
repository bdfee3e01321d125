/*
 * Pauses the player of the active player session when playback is running while the state snapshot
 * marks the screen inactive; a call with nothing playing, or with the screen active, does nothing.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.freeletics.flowredux2.State
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.tallator.mediamp.PlaybackState

internal class BackgroundPauseSpec(
    private val viewModel: EpisodeViewModel,
) {
    suspend operator fun invoke(
        state: State<EpisodeState.Active>,
        playbackState: PlaybackState,
    ) {
        // Pause playback that runs while the screen is not active.
        if (playbackState.isPlaying && !state.snapshot.isScreenActive) {
            // The player is touched only on the main dispatcher, immediately if already on it.
            withContext(Dispatchers.Main.immediate) {
                viewModel._activePlayerSession.value.player.pause()
            }
        }
    }
}
