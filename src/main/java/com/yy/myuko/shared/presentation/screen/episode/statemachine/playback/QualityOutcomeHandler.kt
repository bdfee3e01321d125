/*
 * Turns a quality-selection outcome held on the Playing snapshot into player side effects and a
 * state update, then clears the outcome so it is handled only once. The invoke operator reads the
 * outcome, calls into the owning PlaybackStateMachine (toaster, play, seek, login and VIP hooks,
 * current position) and then hands a pure helper to mutate or override. Each helper checks by
 * reference identity that the snapshot still holds the very same outcome object before changing
 * anything. Success and AdRequired outcomes are handled in two passes: the first stores the
 * current position, and a later pass on the stored copy acts on it.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.playback

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState
import com.yy.myuko.shared.presentation.screen.episode.PlaybackLoginRequest
import com.yy.myuko.shared.presentation.screen.episode.PlaybackQualitySelectionOutcome
import com.yy.myuko.shared.presentation.screen.episode.PlaybackQualitySelectionRequest
import com.yy.myuko.shared.presentation.screen.episode.PlaybackState
import com.yy.myuko.shared.presentation.screen.episode.ResolveCause

/**
 * Handles a quality-selection outcome that has been stored in the state
 * snapshot.  Performs the appropriate side effect for the outcome type:
 *
 * - Success: once a resume position is known, replays the new playable,
 *   seeks to the resume position and applies the new quality
 * - Failure / EmptyPlayable: shows the message and clears the outcome
 * - LoginRequired: forwards the login request and clears the outcome
 * - VipRequired: emits a VIP prompt and applies the requested quality
 * - AdRequired: once a resume position is known, moves to AdPending
 *
 * Success and AdRequired outcomes without a resume position first get the
 * current playback position stored into them.
 */
internal class QualityOutcomeHandler(
    private val machine: PlaybackStateMachine,
) {
    suspend operator fun invoke(
        state: ChangeableState<PlaybackState.Playing>,
    ): ChangedState<out PlaybackState> {
        // With no outcome stored, the state is returned untouched, so calls made after an outcome
        // has been cleared do nothing.
        val outcome = state.snapshot.qualitySelectionOutcome
            ?: return state.noChange()
        val request = outcome.request
        // Read before branching. Every branch except LoginRequired passes it to
        // onLoginRetryFinished when it is non-null.
        val loginRetryRequest = request.loginRetryRequest

        return when (outcome) {
            is PlaybackQualitySelectionOutcome.Success -> {
                val resumeAt = outcome.resumeAt
                // A null resumeAt means the position has not been captured yet. A later run on the
                // stored copy, which then carries a resumeAt, takes this branch instead.
                if (resumeAt != null) {
                    if (outcome.resolvedRemotely) {
                        machine.toaster.show("切换中，请稍候")
                    }
                    machine.onInvalidatePreloadCache()
                    machine.onPlay(
                        state.snapshot.selection.episodeName,
                        state.snapshot.selection.episodeNum,
                        outcome.newPlayable,
                    )
                    // A resumeAt of 0 skips the seek, so playback starts from the beginning. A
                    // resumeAt of 12000 seeks there right after onPlay.
                    if (resumeAt > 0L) {
                        machine.onSkipTo(resumeAt)
                    }
                    machine.toaster.show("清晰度已切换至${outcome.qualityLabel}")
                    loginRetryRequest?.let { machine.onLoginRetryFinished(it) }
                    // The side effects above have already run at this point. The helper only
                    // commits the new index and playable if this outcome is still the current one.
                    state.mutate {
                        applySuccessQuality(outcome, this)
                    }
                } else {
                    // Negative positions are clamped, so a reading of -300 is stored as 0 and
                    // later causes no seek.
                    val position = machine.onGetCurrentPosition().coerceAtLeast(0L)
                    state.mutate {
                        applySuccessResumeAt(outcome, position, this)
                    }
                }
            }
            is PlaybackQualitySelectionOutcome.LoginRequired -> {
                // Unlike in the Success and VipRequired branches, this toast is shown
                // unconditionally. onLoginRetryFinished is not called here because the retry is
                // handed to onLoginRequired instead.
                machine.toaster.show("切换中，请稍候")
                machine.onLoginRequired(outcome.retry)
                state.mutate {
                    keepOutcomeAfterRetry(outcome, this)
                }
            }
            is PlaybackQualitySelectionOutcome.VipRequired -> {
                if (outcome.resolvedRemotely) {
                    machine.toaster.show("切换中，请稍候")
                }
                machine.onVipRequired()
                loginRetryRequest?.let { machine.onLoginRetryFinished(it) }
                state.mutate {
                    applyRequestedQuality(outcome, request, this)
                }
            }
            is PlaybackQualitySelectionOutcome.Failure -> {
                machine.toaster.show(outcome.message)
                loginRetryRequest?.let { machine.onLoginRetryFinished(it) }
                state.mutate {
                    clearOutcomeState(outcome, this)
                }
            }
            is PlaybackQualitySelectionOutcome.EmptyPlayable -> {
                // Two toasts are shown in order: the fixed one first, then the outcome's own
                // message.
                machine.toaster.show("切换中，请稍候")
                machine.toaster.show(outcome.message)
                loginRetryRequest?.let { machine.onLoginRetryFinished(it) }
                state.mutate {
                    resetQualityOutcome(outcome, this)
                }
            }
            is PlaybackQualitySelectionOutcome.AdRequired -> {
                val resumeAt = outcome.resumeAt
                if (resumeAt != null) {
                    machine.toaster.show("切换中，请稍候")
                    // Uses override rather than mutate because the result can be a different
                    // subtype, AdPending, instead of a modified Playing.
                    state.override {
                        buildAdPending(
                            outcome = outcome,
                            request = request,
                            resumeAt = resumeAt,
                            loginRetryRequest = loginRetryRequest,
                            playing = this,
                        )
                    }
                } else {
                    val position = machine.onGetCurrentPosition().coerceAtLeast(0L)
                    state.mutate {
                        setAdRequiredResumeAt(outcome, position, this)
                    }
                }
            }
        }
    }

    companion object {
        // Each helper returns the snapshot unchanged if the given outcome is
        // no longer the current one (stale action guard).

        fun applySuccessQuality(
            outcome: PlaybackQualitySelectionOutcome.Success,
            playing: PlaybackState.Playing,
        ): PlaybackState.Playing =
            if (playing.qualitySelectionOutcome === outcome) {
                // Both quality and the outcome are reset to null, so the next invoke returns
                // noChange at the outcome check.
                playing.copy(
                    qualityIndex = outcome.newQualityIndex,
                    playable = outcome.newPlayable,
                    quality = null,
                    qualitySelectionOutcome = null,
                )
            } else {
                playing
            }

        fun applyRequestedQuality(
            outcome: PlaybackQualitySelectionOutcome,
            request: PlaybackQualitySelectionRequest,
            playing: PlaybackState.Playing,
        ): PlaybackState.Playing =
            if (playing.qualitySelectionOutcome === outcome) {
                // Unlike the other clearing helpers, this one sets quality to the requested value
                // instead of nulling it; only the VipRequired branch uses it.
                playing.copy(
                    quality = request.quality,
                    qualitySelectionOutcome = null,
                )
            } else {
                playing
            }

        fun keepOutcomeAfterRetry(
            outcome: PlaybackQualitySelectionOutcome,
            playing: PlaybackState.Playing,
        ): PlaybackState.Playing =
            if (playing.qualitySelectionOutcome === outcome) {
                // The body is identical to resetQualityOutcome and clearOutcomeState: quality and
                // outcome both become null while everything else is kept.
                playing.copy(quality = null, qualitySelectionOutcome = null)
            } else {
                playing
            }

        fun resetQualityOutcome(
            outcome: PlaybackQualitySelectionOutcome,
            playing: PlaybackState.Playing,
        ): PlaybackState.Playing =
            if (playing.qualitySelectionOutcome === outcome) {
                playing.copy(quality = null, qualitySelectionOutcome = null)
            } else {
                playing
            }

        private fun applySuccessResumeAt(
            outcome: PlaybackQualitySelectionOutcome.Success,
            resumeAt: Long,
            playing: PlaybackState.Playing,
        ): PlaybackState.Playing =
            if (playing.qualitySelectionOutcome === outcome) {
                // Stores a new copy of the outcome with the captured position. Later identity
                // checks therefore compare against this copy, not the outcome originally passed
                // in.
                playing.copy(qualitySelectionOutcome = outcome.copy(resumeAt = resumeAt))
            } else {
                playing
            }

        private fun setAdRequiredResumeAt(
            outcome: PlaybackQualitySelectionOutcome.AdRequired,
            resumeAt: Long,
            playing: PlaybackState.Playing,
        ): PlaybackState.Playing =
            if (playing.qualitySelectionOutcome === outcome) {
                // As with Success, the snapshot now holds a fresh AdRequired copy. Only that copy
                // passes the identity check in buildAdPending on the next pass.
                playing.copy(qualitySelectionOutcome = outcome.copy(resumeAt = resumeAt))
            } else {
                playing
            }

        fun clearOutcomeState(
            outcome: PlaybackQualitySelectionOutcome,
            playing: PlaybackState.Playing,
        ): PlaybackState.Playing =
            if (playing.qualitySelectionOutcome === outcome) {
                playing.copy(quality = null, qualitySelectionOutcome = null)
            } else {
                playing
            }

        private fun buildAdPending(
            outcome: PlaybackQualitySelectionOutcome.AdRequired,
            request: PlaybackQualitySelectionRequest,
            resumeAt: Long,
            loginRetryRequest: PlaybackLoginRequest?,
            playing: PlaybackState.Playing,
        ): PlaybackState =
            if (playing.qualitySelectionOutcome === outcome) {
                // AdPending keeps the selection, playback speed and aspect-ratio mode from
                // Playing. It takes its quality from the request and its position from the
                // captured resumeAt, opens the ad tab, and records SwitchQuality as the retry
                // cause.
                PlaybackState.AdPending(
                    playing.selection,
                    request.quality,
                    resumeAt,
                    playing.playbackSpeed,
                    playing.aspectRatioMode,
                    adTabVisible = true,
                    loginRetryRequest = loginRetryRequest,
                    retryCause = ResolveCause.SwitchQuality,
                )
            } else {
                // When the outcome is stale, override receives the unchanged Playing state, so the
                // machine stays in Playing even though the toast has already been shown.
                playing
            }
    }
}
