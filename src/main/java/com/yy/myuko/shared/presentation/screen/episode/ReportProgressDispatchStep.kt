/*
 * Forwards an already-built ReportPlaybackProgress action to the view model unchanged; the flow
 * state argument is ignored.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.freeletics.flowredux2.State

/**
 * Dispatches a pre-built ReportPlaybackProgress action.
 */
class ReportProgressDispatchStep(
    private val viewModel: EpisodeViewModel,
) {
    suspend operator fun invoke(_state: State<EpisodeState.Active>, action: EpisodeAction.ReportPlaybackProgress) {
        viewModel.dispatchAction(action)
    }
}
