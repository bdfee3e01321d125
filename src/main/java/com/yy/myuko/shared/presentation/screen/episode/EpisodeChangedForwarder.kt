/*
 * A callback of type (PlaybackDiagnosticContext) -> Unit that forwards each context it receives to
 * the diagnostic coordinator's episodeChanged.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.yy.myuko.shared.domain.playback.model.PlaybackDiagnosticContext
import com.yy.myuko.shared.presentation.screen.episode.diagnostic.PlaybackDiagnosticCoordinator

class EpisodeChangedForwarder(
    private val coordinator: PlaybackDiagnosticCoordinator,
) : Function1<PlaybackDiagnosticContext, Unit> {
    override fun invoke(ctx: PlaybackDiagnosticContext) {
        coordinator.episodeChanged(ctx)
    }
}
