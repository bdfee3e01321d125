/*
 * Moves an awaiting-login state into AdPending when playback is started, carrying selection,
 * targetQuality, startWith, playbackSpeed, aspectRatioMode, forceResolve, skipLocal and
 * sourceErrorRecovered over unchanged.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.playback

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState
import com.yy.myuko.shared.presentation.screen.episode.PlaybackState

/**
 * 登录等待、开始播放处理器
 *
 * 负责：等待登录时用户点击开始播放，转入广告等待阶段
 */
internal class AwaitingLoginStartHandler(
    private val owner: PlaybackStateMachine
) {
    suspend operator fun invoke(
        state: ChangeableState<PlaybackState.AwaitingLogin>,
        action: PlaybackAction.StartPlayback
    ): ChangedState<out PlaybackState> {
        val loginState = state.snapshot
        return state.override { loginState.toAdPending() }
    }

    private companion object {
        /**
         * This is the same field copy as the retry handler except that loginRetryRequest is not
         * passed, and the existing cause is kept rather than replaced with FirstPlay.
         */
        fun PlaybackState.AwaitingLogin.toAdPending() = PlaybackState.AdPending(
            selection = selection,
            targetQuality = targetQuality,
            startWith = startWith,
            playbackSpeed = playbackSpeed,
            aspectRatioMode = aspectRatioMode,
            forceResolve = forceResolve,
            skipLocal = skipLocal,
            sourceErrorRecovered = sourceErrorRecovered,
            cause = cause
        )
    }
}
