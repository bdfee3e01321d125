/*
 * Handles a play click. It reports a diagnostic snapshot of the current state to the playback
 * diagnostic coordinator, then sets pendingPlayRequest on the active state.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState
import com.yy.myuko.shared.presentation.screen.episode.diagnostic.toPlaybackDiagnosticSnapshot

internal class PlayClickedLambda(
    private val viewModel: EpisodeViewModel
) : suspend (ChangeableState<EpisodeState.Active>, EpisodeAction.PlayClicked) -> ChangedState<out EpisodeState> {
    companion object {
        fun withPlaybackRequested(active: EpisodeState.Active): EpisodeState.Active {
            return active.copy(pendingPlayRequest = true)
        }
    }

    override suspend operator fun invoke(
        state: ChangeableState<EpisodeState.Active>,
        clicked: EpisodeAction.PlayClicked
    ): ChangedState<out EpisodeState> {
        // The snapshot comes from the state before the mutation, so diagnostics see
        // pendingPlayRequest as it was before this click.
        viewModel.playbackDiagnosticCoordinator.startRequested(state.snapshot.toPlaybackDiagnosticSnapshot())
        return state.mutate {
            PlayClickedLambda.withPlaybackRequested(this)
        }
    }
}
