/*
 * Decides which state follows Preparing. The source comes from the per-episode cache unless
 * forceResolve or skipLocal is set. Otherwise PlaybackSourceResolver resolves it inside an active
 * diagnostic session. A failed resolve goes through decidePlaybackRecovery and ends in AdPending,
 * AwaitingLogin, an error state or no change. A good source is cached, started on the player
 * (resuming a matching preload when possible) and returned as Playing. A pending login retry
 * request is released on every path except ad-gate retry and login wait.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.playback

import arrow.core.Either
import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState
import com.yy.myuko.feature.videoplayer.player.stableKey
import com.yy.myuko.shared.presentation.screen.episode.PlaybackLoginRetry
import com.yy.myuko.shared.presentation.screen.episode.PlaybackState
import com.yy.myuko.shared.presentation.screen.episode.ResolveCause
import com.yy.myuko.shared.presentation.screen.episode.mapper.toDomain
import com.yy.myuko.shared.presentation.screen.episode.mapper.toUiModel

// onEnter of Preparing state: resolves the playable source (cached or fresh via
// withActiveSession), on failure applies decidePlaybackRecovery (AdGateRetry / LoginRequired /
// ReResolve / SwitchLine / Fail) and on success hands off to Playing with quality options + preload wiring.
internal class PlaybackPreparingEnter(
    private val stateMachine: PlaybackStateMachine,
) {
    suspend fun invoke(state: ChangeableState<PlaybackState.Preparing>): ChangedState<PlaybackState> {
        val snapshot = state.snapshot
        val selection = snapshot.selection
        val currentUiQuality = snapshot.currentQuality
        PlaybackStateMachine.SwitchRaceLogger.d { "Preparing.onEnter ENTER name=${selection.episodeName} num=${selection.episodeNum}" }
        // Bug1 诊断：Preparing.onEnter 是否被重复触发
        PlaybackStateMachine.SwitchFixLogger.d { "Preparing.onEnter RE-ENTERED for ${selection.episodeName} (selection changed during Preparing, Bug1 fixed)" }
        // Either flag bypasses the cache and forces a fresh resolve, so cached also stays null in
        // the quality-switch check further down.
        val cached = if (snapshot.forceResolve || snapshot.skipLocal) null
                     else stateMachine.getCachedResolvedSource(selection.episodeName, selection.episodeNum)
        val source = if (cached != null) {
            PlaybackStateMachine.Logger.d { "Preparing: using cached source for ${selection.episodeName}" }
            // The cached source is checked again against the quality the UI currently shows,
            // converted to domain form, or null if none is chosen.
            recalibrateQuality(cached, currentUiQuality?.toDomain())
        } else {
            // Resolution runs inside the diagnostic session and yields an Either: Right carries
            // the source, Left the resolve error.
            when (val resolveResult = stateMachine.playbackDiagnosticSessionStore.withActiveSession {
                PlaybackSourceResolver(stateMachine, selection, currentUiQuality, state)()
            }) {
                is Either.Right -> resolveResult.value
                is Either.Left -> {
                    // The flags in RecoveryContext let the decision avoid repeating an ad-gate
                    // retry or a source-error recovery already spent on this selection.
                    val decision = decidePlaybackRecovery(
                        PlaybackFailure.Resolve(resolveResult.value),
                        RecoveryContext(
                            adGateRetried = snapshot.adGateRetried,
                            sourceErrorRecovered = snapshot.sourceErrorRecovered,
                        ),
                    )
                    // Each branch returns from invoke directly, so the caching and player calls
                    // below run only with a usable source.
                    return when (decision) {
                        // The snapshot's fields carry over unchanged except the literal true after
                        // skipLocal. The loginRetryRequest is also handed on, so it is not
                        // released here.
                        RecoveryDecision.AdGateRetry -> state.override {
                            PlaybackState.AdPending(
                                selection,
                                currentUiQuality,
                                snapshot.startWith,
                                snapshot.playbackSpeed,
                                snapshot.aspectRatioMode,
                                snapshot.forceResolve,
                                snapshot.skipLocal,
                                true,
                                snapshot.sourceErrorRecovered,
                                snapshot.loginRetryRequest,
                                snapshot.cause,
                            )
                        }
                        RecoveryDecision.LoginRequired -> {
                            // With no pending retry request, the login flow is asked to retry by
                            // starting playback afresh.
                            val retry = snapshot.loginRetryRequest?.retry ?: PlaybackLoginRetry.StartPlayback
                            stateMachine.onLoginRequired(retry)
                            state.override {
                                // Preparing -> AwaitingLogin：登录等待态折叠为 AwaitingLogin 态
                                PlaybackState.AwaitingLogin(
                                    selection = selection,
                                    targetQuality = currentUiQuality,
                                    startWith = snapshot.startWith,
                                    playbackSpeed = snapshot.playbackSpeed,
                                    aspectRatioMode = snapshot.aspectRatioMode,
                                    forceResolve = snapshot.forceResolve,
                                    skipLocal = snapshot.skipLocal,
                                    sourceErrorRecovered = snapshot.sourceErrorRecovered,
                                    cause = snapshot.cause,
                                )
                            }
                        }
                        is RecoveryDecision.Fail -> {
                            // Releasing the request before the error state is shown keeps a login
                            // retry from staying open after a terminal failure.
                            snapshot.loginRetryRequest?.let { stateMachine.onLoginRetryFinished(it) }
                            state.override { toErrorState(decision, this) }
                        }
                        RecoveryDecision.ReResolve,
                        is RecoveryDecision.SwitchLine,
                        -> {
                            snapshot.loginRetryRequest?.let { stateMachine.onLoginRetryFinished(it) }
                            // The state stays Preparing as it is, and the pending login request is
                            // released first, just as on the Fail path.
                            state.noChange()
                        }
                    }
                }
            }
        }

        // The preload cache is dropped only for a freshly resolved quality switch. A reused cached
        // source leaves it alone.
        if (snapshot.cause == ResolveCause.SwitchQuality && cached == null) {
            stateMachine.onInvalidatePreloadCache()
        }

        // This stores even a source that came from the cache, so the recalibrated version replaces
        // the earlier entry.
        stateMachine.cacheResolvedSource(selection.episodeName, selection.episodeNum, source)

        val playable = source.currentPlayable

        val loaded = stateMachine.getLoadedPlayable(selection.episodeName, selection.episodeNum)
        // 仅当已加载的 playable 与新源 stableKey 相同时复用预加载
        val preloadMatches = stateMachine.isPreloadEnabled() &&
            loaded?.stableKey == playable.stableKey
        // Preload must be enabled and the loaded playable's stableKey must equal the new one; a
        // null loaded playable never matches.
        if (preloadMatches) {
            PlaybackStateMachine.SwitchRaceLogger.d { "Preparing.onEnter → onResumePreloaded for ${selection.episodeName} (loadedPlayable stableKey matched)" }
            stateMachine.onResumePreloaded(selection.episodeName, selection.episodeNum)
        } else {
            PlaybackStateMachine.SwitchRaceLogger.d { "Preparing.onEnter → onPlay for ${selection.episodeName} (preloadEnabled=${stateMachine.isPreloadEnabled()}, loadedPlayable=$loaded)" }
            stateMachine.onPlay(selection.episodeName, selection.episodeNum, playable)
        }
        val uiOptions = source.qualityOptions.map { it.toUiModel() }
        val startQualityIndex = source.selectedQualityIndex
        // startWith of 0 or less means no seek. The seek comes after the play or resume call, so
        // it lands on the playable just started.
        if (snapshot.startWith > 0) {
            stateMachine.onSkipTo(snapshot.startWith)
        }
        // selectedQualityIndex must be a valid index into qualityOptions, or this throws an
        // IndexOutOfBoundsException.
        val quality = uiOptions[startQualityIndex].quality
        // For example, if the UI asked for code 1080P and the source selected 720P, the toast
        // names 720P. It stays silent when nothing was requested.
        if (currentUiQuality != null && !quality.sameCodeAs(currentUiQuality)) {
            stateMachine.toaster.show("该清晰度本集不支持，已自动为你切换到 ${quality.code}")
        }

        val finishedRequest = snapshot.loginRetryRequest
        finishedRequest?.let { stateMachine.onLoginRetryFinished(it) }
        // Playing keeps speed, aspect mode and sourceErrorRecovered, but drops startWith,
        // forceResolve and skipLocal, since they only steer preparation.
        return state.override {
            PlaybackState.Playing(
                selection,
                uiOptions,
                startQualityIndex,
                playable,
                playbackSpeed = snapshot.playbackSpeed,
                aspectRatioMode = snapshot.aspectRatioMode,
                sourceErrorRecovered = snapshot.sourceErrorRecovered,
            )
        }
    }
}
