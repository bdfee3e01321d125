/*
 * Starts or restarts episode loading. The suspend reducer first cancels and awaits any running
 * ad-free incentive job. It then replaces the whole state with a fresh Active state built by
 * applyLoad, which keeps screen-level settings from either Idle or Active.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState
import com.yy.myuko.shared.presentation.screen.episode.statemachine.skip.SkipPlaybackState
import kotlinx.coroutines.cancelAndJoin

internal suspend fun EpisodeViewModel.reduceLoad(
    state: ChangeableState<EpisodeState>,
    action: EpisodeAction.Load
): ChangedState<EpisodeState> {
    // Joining before the override means the old job has finished and cannot touch the new load's
    // state.
    adFreeIncentiveJob?.cancelAndJoin()
    adFreeIncentiveJob = null
    return state.override {
        applyLoad(
            action = action,
            current = this
        )
    }
}

private fun applyLoad(
    action: EpisodeAction.Load,
    current: EpisodeState
): EpisodeState.Active {
    val activeState = current as? EpisodeState.Active

    // loadEpoch counts loads: from Idle it becomes 0, and an Active state at epoch 3 becomes 4.
    return EpisodeState.Active(
        loadEpoch = (activeState?.loadEpoch ?: -1) + 1,
        videoId = action.videoId,
        screenMode = current.screenMode,
        danmaku = current.danmaku,
        pip = current.pip,
        isAutoPlayEnabled = current.isAutoPlayEnabled,
        isScreenActive = current.isScreenActive,
        initialPlayerCode = action.initialPlayerCode,
        initialEpisodeNum = action.initialEpisodeNum,
        initialQuality = action.initialQuality,
        // Skip progress survives only when the same video is reloaded.
        skip = activeState?.takeIf { it.videoId == action.videoId }?.skip ?: SkipPlaybackState(),
    )
}
