/*
 * Resumes the active player session's current player on the main dispatcher. Main.immediate skips
 * a redispatch when the caller is already on the main thread.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.freeletics.flowredux2.State
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PlayerResumeSpec(
    private val viewModel: EpisodeViewModel
) {
    suspend operator fun invoke(@Suppress("unused") state: State<EpisodeState.Active>) {
        withContext(Dispatchers.Main.immediate) {
            viewModel._activePlayerSession.value.player.resume()
        }
    }
}
