/*
 * Pairs with the pause handler: a user resume cancels the view model's pause ad job if one exists,
 * and leaves state untouched.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState

private class PlaybackResumedAdReducer(
    private val model: EpisodeViewModel,
) : suspend (
    ChangeableState<EpisodeState.Active>,
    EpisodeAction.PlaybackResumedByUser,
) -> ChangedState<out EpisodeState> {
    override suspend fun invoke(
        state: ChangeableState<EpisodeState.Active>,
        user: EpisodeAction.PlaybackResumedByUser,
    ): ChangedState<out EpisodeState> {
        // Resuming cancels any pending pause-ad job
        model.pauseAdJob?.cancel()
        // The reducer acts only through the cancelled job.
        return state.noChange()
    }
}
