/*
 * Resolves which episode to play while the player is idle, by handing the video id, catalog,
 * player code, episode name and episode number to the owner's resolve use case. A Right result
 * replaces only the idle state's selection, leaving every other field intact; a Left result
 * becomes a source error that carries the originally requested selection and the error message.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.playback

import arrow.core.Either
import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState
import com.yy.myuko.shared.domain.playback.error.PlaybackError
import com.yy.myuko.shared.domain.playback.model.InitialSelectionResult
import com.yy.myuko.shared.presentation.screen.episode.EpisodeSelection
import com.yy.myuko.shared.presentation.screen.episode.PlaybackState

/**
 * 初始选集处理器
 *
 * 负责：进入空闲状态时解析初始选集，解析失败时转入播放源错误状态
 */
internal class InitialSelectionHandler(
    private val owner: PlaybackStateMachine
) {
    suspend operator fun invoke(
        state: ChangeableState<PlaybackState.Idle>
    ): ChangedState<out PlaybackState> {
        val idle = state.snapshot
        val requestedSelection = idle.selection
        // The owner's initial player code takes precedence: with initialPlayerCode null and a
        // requested code A, A is passed; if both are set, the owner's wins. The episode number
        // always comes from the owner.
        val resolved = owner.resolveInitialSelectionUseCase(
            owner.videoId,
            owner.domainCatalog,
            owner.initialPlayerCode ?: requestedSelection?.playerCode,
            requestedSelection?.episodeName,
            owner.initialEpisodeNum
        )
        return when (resolved) {
            is Either.Right -> state.override { withInitialSelection(idle, resolved.value) }
            is Either.Left -> state.override { toSourceError(requestedSelection, resolved.value) }
        }
    }

    private companion object {
        fun withInitialSelection(
            idle: PlaybackState.Idle,
            resolved: InitialSelectionResult
        ): PlaybackState.Idle = idle.copy(
            selection = EpisodeSelection(
                playerCode = resolved.playerCode,
                episodeName = resolved.episodeName,
                episodeNum = resolved.episodeNum
            )
        )

        fun toSourceError(
            selection: EpisodeSelection?,
            error: PlaybackError
        ): PlaybackState.Error.Source {
            return PlaybackState.Error.Source(selection, error.message)
        }
    }
}
