/*
 * Handles the signal that a playback session rendered its first frame. The action is ignored
 * unless playback is Playing and its diagnostic session key matches the one carried by the action.
 * When both hold, the diagnostic coordinator is told, and the key is stored in state only once.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState
import com.yy.myuko.shared.presentation.screen.episode.diagnostic.toPlaybackDiagnosticSessionKey

internal class MarkDanmakuPlaybackStartedReducer(
    private val model: EpisodeViewModel,
) : suspend (
    ChangeableState<EpisodeState.Active>,
    EpisodeAction.InternalMarkDanmakuPlaybackStarted,
) -> ChangedState<out EpisodeState> {
    override suspend fun invoke(
        state: ChangeableState<EpisodeState.Active>,
        started: EpisodeAction.InternalMarkDanmakuPlaybackStarted,
    ): ChangedState<out EpisodeState> {
        val playing = state.snapshot.playback as? PlaybackState.Playing ?: return state.noChange()
        // Drops a signal that belongs to an earlier or different session.
        if (started.sessionKey != playing.toPlaybackDiagnosticSessionKey()) return state.noChange()
        model.playbackDiagnosticCoordinator.firstFrameRendered(
            state.snapshot.playbackAttemptEpoch,
            started.sessionKey,
        )
        // The coordinator is told even when the key is already stored; only the state write is
        // skipped for a duplicate.
        if (state.snapshot.danmakuPlaybackStartedSessionKey == started.sessionKey) return state.noChange()
        return state.mutate {
            copy(danmakuPlaybackStartedSessionKey = started.sessionKey)
        }
    }
}
