/*
 * Returns a one-time snapshot of the active session player's current position in milliseconds.
 */
package com.yy.myuko.shared.presentation.screen.episode

import kotlinx.coroutines.CoroutineScope

class PositionReaderScope(private val viewModel: EpisodeViewModel) {
    suspend operator fun invoke(scope: CoroutineScope): Long {
        return viewModel._activePlayerSession.value.player.currentPositionMillis.value
    }
}
