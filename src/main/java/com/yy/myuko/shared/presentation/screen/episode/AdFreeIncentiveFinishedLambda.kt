/*
 * Moves the active episode's ad gate to Ready when the ad-free incentive overlay finishes, but
 * only when the finished action's video id and load epoch still match the current state.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState

internal class AdFreeIncentiveFinishedLambda : suspend (ChangeableState<EpisodeState.Active>, EpisodeAction.AdFreeIncentiveOverlayFinished) -> ChangedState<out EpisodeState> {
    companion object {
        fun toReadyPhase(active: EpisodeState.Active): EpisodeState.Active {
            return active.copy(adGate = AdGatePhase.Ready)
        }
    }

    override suspend operator fun invoke(
        state: ChangeableState<EpisodeState.Active>,
        finished: EpisodeAction.AdFreeIncentiveOverlayFinished
    ): ChangedState<out EpisodeState> {
        // 已切出/跳到别集，忽略
        if (state.snapshot.videoId != finished.videoId || state.snapshot.loadEpoch != finished.loadEpoch) return state.noChange()
        // Only adGate changes; every other field of Active is carried over by copy.
        return state.mutate { AdFreeIncentiveFinishedLambda.toReadyPhase(this) }
    }
}
