/*
 * Switches the episode screen between active and inactive. Activation resumes the diagnostic
 * session if needed. Deactivation finishes that session, cancels ad jobs and pauses the player
 * before the flag is written into either state variant.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.withContext

internal suspend fun EpisodeViewModel.reduceScreenActive(
    state: ChangeableState<EpisodeState>,
    action: EpisodeAction.ChangeScreenActive
): ChangedState<EpisodeState> {
    if (action.active) {
        playbackDiagnosticCoordinator.resumeSessionIfNeeded()
        return state.override { applyScreenActive(action, current = this) }
    }
    playbackDiagnosticCoordinator.finishSession()
    // pauseAdJob is only cancelled, while adFreeIncentiveJob is also awaited and cleared.
    pauseAdJob?.cancel()
    adFreeIncentiveJob?.cancelAndJoin()
    adFreeIncentiveJob = null
    // The player pause is done on the main dispatcher, run immediately when already on it.
    withContext(Dispatchers.Main.immediate) {
        _activePlayerSession.value.player.pause()
    }
    return state.override { applyScreenActive(action, current = this) }
}

private fun applyScreenActive(
    action: EpisodeAction.ChangeScreenActive,
    current: EpisodeState
): EpisodeState = when (current) {
    is EpisodeState.Active -> current.withScreenActive(action.active)
    is EpisodeState.Idle -> current.copy(isScreenActive = action.active)
}
