/*
 * Maps a playback failure plus a recovery context to one recovery decision, without side effects.
 * The public function dispatches on the failure variant: resolve and remote-player failures go to
 * private helpers, and local-player errors fail at once. The context flags cap each retry at one
 * attempt, and nothing here changes them.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.playback

import com.yy.myuko.feature.videoplayer.player.PlayerErrorKind
import com.yy.myuko.shared.domain.playback.error.PlaybackError

/**
 * 失败恢复决策（纯函数）。顺序即优先级。
 *
 * - Decode：有下一条线路且尚未因解码换过线 → [RecoveryDecision.SwitchLine]；否则
 *   [RecoveryDecision.Fail.Source] 提示换低清晰度（终态）。
 * - 其它远端播放器错误：尚未恢复过 → [RecoveryDecision.ReResolve]；否则 [RecoveryDecision.Fail.Playback]。
 * - Resolve 错误：AD（未重试过）→ [RecoveryDecision.AdGateRetry]；LOGIN → [RecoveryDecision.LoginRequired]；
 *   VIP / 不可用 / 其余 → 对应的终态文案。
 * - 本机播放器错误 → [RecoveryDecision.Fail.Playback]。
 */
fun decidePlaybackRecovery(
    failure: PlaybackFailure,
    context: RecoveryContext,
): RecoveryDecision = when (failure) {
    is PlaybackFailure.Resolve -> decideResolveFailure(failure.error, context)
    is PlaybackFailure.RemotePlayer -> decideRemotePlayerFailure(failure, context)
    is PlaybackFailure.LocalPlayer -> RecoveryDecision.Fail.Playback(failure.message)
}

/**
 * A null kind counts as a non-decode error and leads to re-resolution. With kind Decode,
 * nextLineCode "B" and codecLineSwitched false, the result is SwitchLine("B"); once
 * codecLineSwitched is true, it becomes Fail.Source.
 */
private fun decideRemotePlayerFailure(
    failure: PlaybackFailure.RemotePlayer,
    ctx: RecoveryContext,
): RecoveryDecision {
    if (failure.kind == PlayerErrorKind.Decode) {
        // 有未试线路且尚未因解码换过线 → 切线（只切一次）；否则终态提示换低清晰度
        return if (ctx.nextLineCode != null && !ctx.codecLineSwitched) RecoveryDecision.SwitchLine(ctx.nextLineCode)
        else RecoveryDecision.Fail.Source("设备不支持当前清晰度，换低一点试试")
    }
    // 其它远端播放器失败 → 未恢复过则重解析一次，否则 Playback 失败
    return if (!ctx.sourceErrorRecovered) RecoveryDecision.ReResolve
    else RecoveryDecision.Fail.Playback(failure.message)
}

/**
 * The when checks its branches in order. An AdRequired error with adGateRetried already true skips
 * the retry and falls through to the later branches.
 */
private fun decideResolveFailure(e: PlaybackError, ctx: RecoveryContext): RecoveryDecision = when {
    // AD：广告闸门续期，只重试一次。
    e is PlaybackError.AdRequired && !ctx.adGateRetried -> RecoveryDecision.AdGateRetry
    // LOGIN：交给登录流程。
    e is PlaybackError.LoginRequired -> RecoveryDecision.LoginRequired
    // VIP：终态文案。
    e is PlaybackError.Quality.VipRequired -> RecoveryDecision.Fail.VipRequired(e.message)
    // 不可用：终态文案，不重试。
    e is PlaybackError.Load.Unavailable -> RecoveryDecision.Fail.Unavailable(e.message)
    else -> RecoveryDecision.Fail.Source(e.message)
}
