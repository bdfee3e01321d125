/*
 * Resolves the ad-pending playback state by asking PlaybackStateMachine for the pre-roll ad gate,
 * then switching to Preparing. The gate result supplies only adToken and adSignature, and every
 * other Preparing field comes from the AdPending snapshot.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.playback

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState
import com.yy.myuko.shared.presentation.screen.episode.PlaybackState

/**
 * 仅广告门禁等待。复用 [PlaybackStateMachine.requestPreRollGate]。
 */
internal class AdPendingGate(private val machine: PlaybackStateMachine) {
    /**
     * Suspends until requestPreRollGate returns, passing the pending selection, the retry flag and
     * the cause's ad slot.
     */
    suspend operator fun invoke(state: ChangeableState<PlaybackState.AdPending>): ChangedState<out PlaybackState> {
        // 门禁请求前的快照，覆盖时沿用该快照而非当前状态
        val pending = state.snapshot
        val gate = machine.requestPreRollGate(pending.selection, pending.adGateRetried, pending.cause.adSlot)
        // override replaces the whole state with Preparing instead of mutating it in place.
        return state.override {
            // The pending targetQuality becomes currentQuality, and adGateRetried is carried over
            // unchanged rather than updated here.
            PlaybackState.Preparing(
                selection = pending.selection,
                startWith = pending.startWith,
                currentQuality = pending.targetQuality,
                playbackSpeed = pending.playbackSpeed,
                aspectRatioMode = pending.aspectRatioMode,
                forceResolve = pending.forceResolve,
                skipLocal = pending.skipLocal,
                adToken = gate.adToken,
                adSignature = gate.adSignature,
                adGateRetried = pending.adGateRetried,
                sourceErrorRecovered = pending.sourceErrorRecovered,
                loginRetryRequest = pending.loginRetryRequest,
                cause = pending.cause
            )
        }
    }
}
