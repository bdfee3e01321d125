/*
 * Handles the VIP exchange action by calling requestVipExchange and leaving the episode state
 * unchanged.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState

internal suspend fun EpisodeViewModel.reduceVipExchange(
    state: ChangeableState<EpisodeState>,
    action: EpisodeAction.OpenVipExchange
): ChangedState<EpisodeState> {
    requestVipExchange()
    return state.noChange()
}
