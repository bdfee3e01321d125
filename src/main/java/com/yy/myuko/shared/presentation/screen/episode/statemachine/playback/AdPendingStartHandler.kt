/*
 * Moves an idle player into the ad-pending stage when playback is started for the first time. The
 * handler reads the idle snapshot, takes its selection, and replaces the state with an AdPending
 * whose cause is always FirstPlay.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.playback

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState
import com.yy.myuko.shared.presentation.screen.episode.EpisodeSelection
import com.yy.myuko.shared.presentation.screen.episode.PlaybackState
import com.yy.myuko.shared.presentation.screen.episode.ResolveCause

/**
 * 空闲状态、开始播放处理器
 *
 * 负责：空闲状态下用户点击开始播放时，转入广告等待阶段（首次播放）
 */
internal class AdPendingStartHandler(
    private val owner: PlaybackStateMachine
) {
    suspend operator fun invoke(
        state: ChangeableState<PlaybackState.Idle>,
        action: PlaybackAction.StartPlayback
    ): ChangedState<out PlaybackState> {
        val idleState = state.snapshot
        // A selection is required here; an idle state whose selection is null throws at this line.
        val selection = idleState.selection!!
        return state.override { toAdPending(selection, idleState) }
    }

    /**
     * Only selection, targetQuality and cause are passed to AdPending, unlike the awaiting-login
     * handlers, which copy every setting.
     */
    private companion object {
        // 优先使用进入时快照中的目标画质，否则使用当前状态的目标画质
        fun PlaybackState.Idle.toAdPending(
            selection: EpisodeSelection,
            idle: PlaybackState.Idle
        ) = PlaybackState.AdPending(
            selection = selection,
            targetQuality = idle.targetQuality ?: targetQuality,
            cause = ResolveCause.FirstPlay
        )
    }
}
