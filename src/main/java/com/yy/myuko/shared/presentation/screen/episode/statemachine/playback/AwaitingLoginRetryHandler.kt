/*
 * Turns an awaiting-login state into AdPending when the user retries playback. Every setting of
 * the login state, including its existing cause, is copied field by field, and the request carried
 * by the action is attached as loginRetryRequest.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.playback

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState
import com.yy.myuko.shared.presentation.screen.episode.PlaybackState

/**
 * 登录等待、重试播放处理器
 *
 * 负责：等待登录时用户重试播放，携带请求转入广告等待阶段
 */
internal class AwaitingLoginRetryHandler(
    private val owner: PlaybackStateMachine
) {
    suspend operator fun invoke(
        state: ChangeableState<PlaybackState.AwaitingLogin>,
        action: PlaybackAction.RetryStartPlayback
    ): ChangedState<out PlaybackState> {
        val loginState = state.snapshot
        // Unlike a first start from idle, the cause is not reset to FirstPlay; it stays whatever
        // the login state held, so a retry keeps the reason the login was needed in the first
        // place.
        return state.override { loginState.toAdPendingWithRetry(action) }
    }

    private companion object {
        /**
         * This matches the start-playback copy except that `loginRetryRequest` is set from the action.
         */
        fun PlaybackState.AwaitingLogin.toAdPendingWithRetry(action: PlaybackAction.RetryStartPlayback) =
            PlaybackState.AdPending(
                selection = selection,
                targetQuality = targetQuality,
                startWith = startWith,
                playbackSpeed = playbackSpeed,
                aspectRatioMode = aspectRatioMode,
                forceResolve = forceResolve,
                skipLocal = skipLocal,
                sourceErrorRecovered = sourceErrorRecovered,
                loginRetryRequest = action.request,
                cause = cause
            )
    }
}
