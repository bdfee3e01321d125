/*
 * Reads the active session player's current position in milliseconds at the moment of the call.
 */
package com.yy.myuko.shared.presentation.screen.episode

import kotlinx.coroutines.CoroutineScope

class SeekPositionReaderScope(private val viewModel: EpisodeViewModel) {
    suspend operator fun invoke(scope: CoroutineScope): Long {
        return viewModel._activePlayerSession.value.player.currentPositionMillis.value
    }
}
