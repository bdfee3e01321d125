/*
 * Reacts to a user pause as a side effect only: when the snapshot shows playback Playing and the
 * screen active, it asks the view model to launch the pause ad. Otherwise nothing happens, and
 * state is returned unchanged in both cases.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState

private class PlaybackPausedAdReducer(
    private val model: EpisodeViewModel,
) : suspend (
    ChangeableState<EpisodeState.Active>,
    EpisodeAction.PlaybackPausedByUser,
) -> ChangedState<out EpisodeState> {
    override suspend fun invoke(
        state: ChangeableState<EpisodeState.Active>,
        user: EpisodeAction.PlaybackPausedByUser,
    ): ChangedState<out EpisodeState> {
        if (state.snapshot.playback is PlaybackState.Playing && state.snapshot.isScreenActive) {
            model.launchPauseAd()
        }
        return state.noChange()
    }
}
