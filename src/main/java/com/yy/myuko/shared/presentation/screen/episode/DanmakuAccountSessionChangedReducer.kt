/*
 * On a danmaku account session change, clears the pinned danmaku for the current snapshot and
 * dismisses any danmaku report, in that order.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState

private class DanmakuAccountSessionChangedReducer(
    private val model: EpisodeViewModel,
) : suspend (
    ChangeableState<EpisodeState.Active>,
    EpisodeAction.InternalDanmakuAccountSessionChanged,
) -> ChangedState<out EpisodeState> {
    override suspend fun invoke(
        state: ChangeableState<EpisodeState.Active>,
        changed: EpisodeAction.InternalDanmakuAccountSessionChanged,
    ): ChangedState<out EpisodeState> {
        // Runs before the mutation, so it receives the snapshot as it was when the action arrived.
        model.poseClearPinnedDanmaku(state.snapshot)
        return state.mutate { copy(danmakuReport = danmakuReport.dismiss()) }
    }
}
