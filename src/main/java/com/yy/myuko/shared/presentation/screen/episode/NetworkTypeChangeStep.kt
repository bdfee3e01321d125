package com.yy.myuko.shared.presentation.screen.episode

import com.freeletics.flowredux2.State

/**
 * Forwards a network type change to the playback diagnostic coordinator.
 */
class NetworkTypeChangeStep(
    private val viewModel: EpisodeViewModel,
) {
    suspend operator fun invoke(
        state: State<EpisodeState.Active>,
        networkKey: String,
    ) {
        // The state is unused, and only the network key reaches the coordinator.
        viewModel.playbackDiagnosticCoordinator.networkTypeChanged(
            networkType = networkKey,
        )
    }
}
