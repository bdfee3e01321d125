/*
 * Runs when the ad gate finishes: it dispatches StartPlayback whenever playback is still Idle,
 * then clears the pending play request flag.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState

private class AdCompletedRestartReducer(
    private val model: EpisodeViewModel,
) : suspend (ChangeableState<EpisodeState.Active>) -> ChangedState<out EpisodeState> {
    override suspend fun invoke(state: ChangeableState<EpisodeState.Active>): ChangedState<out EpisodeState> {
        if (state.snapshot.playback is PlaybackState.Idle) {
            model.logger.i { "广告闸走完,重放闸期间的手动播放意图" }
            model.dispatchAction(EpisodeAction.StartPlayback)
        }
        // The flag is cleared whether or not playback was restarted.
        return state.override { copy(pendingPlayRequest = false) }
    }
}
