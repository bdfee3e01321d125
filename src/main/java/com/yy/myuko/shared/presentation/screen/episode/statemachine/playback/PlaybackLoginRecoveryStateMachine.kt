/*
 * Adds a login-recovery flow for playback to the Active episode state of a FlowRedux state
 * machine. A new playback intent cancels any recovery in progress. A login-required action shows
 * the login overlay and records a waiting recovery together with the action's retry. While that
 * wait offers an automatic retry and the screen is active, login state is observed. When the
 * recovery is Ready, its pending request is sent back as a retry-requested action, which marks it
 * dispatched, and a retry-finished action closes it. The transitions themselves live in the
 * PlaybackLoginRecovery helpers.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.playback

import com.freeletics.flowredux2.ConditionBuilder
import com.freeletics.flowredux2.ExecutionPolicy
import com.freeletics.flowredux2.InStateBuilder
import com.yy.myuko.shared.domain.auth.model.LoginState
import com.yy.myuko.shared.presentation.screen.episode.EpisodeAction
import com.yy.myuko.shared.presentation.screen.episode.EpisodeState
import com.yy.myuko.shared.presentation.screen.episode.PlaybackLoginRecovery
import com.yy.myuko.shared.presentation.screen.episode.cancelForNewIntent
import com.yy.myuko.shared.presentation.screen.episode.finish
import com.yy.myuko.shared.presentation.screen.episode.markRetryDispatched
import com.yy.myuko.shared.presentation.screen.episode.pendingDispatch
import com.yy.myuko.shared.presentation.screen.episode.prepareAutomaticRetry
import com.yy.myuko.shared.presentation.screen.episode.waitForLogin
import kotlinx.coroutines.flow.Flow

fun InStateBuilder<EpisodeState.Active, EpisodeState, EpisodeAction>.installPlaybackLoginRecovery(
    observeLoginState: () -> Flow<LoginState>,
    showLoginOverlay: () -> Unit,
    dispatchAction: (EpisodeAction) -> Unit,
) {
    // With CancelPrevious, a new action of the same type cancels a still-running handler for the
    // previous one.
    on<EpisodeAction.PlaybackIntent>(ExecutionPolicy.CancelPrevious) { state, _ ->
        state.mutate {
            copy(playbackLoginRecovery = playbackLoginRecovery.cancelForNewIntent())
        }
    }
    on<EpisodeAction.InternalPlaybackLoginRequired>(ExecutionPolicy.CancelPrevious) { state, action ->
        showLoginOverlay()
        state.mutate {
            copy(playbackLoginRecovery = playbackLoginRecovery.waitForLogin(action.retry))
        }
    }
    on<EpisodeAction.InternalPlaybackLoginRetryRequested>(ExecutionPolicy.CancelPrevious) { state, action ->
        state.mutate {
            // When the screen is inactive the state comes back unchanged, so the request is not
            // marked dispatched.
            if (!isScreenActive) return@mutate this
            copy(playbackLoginRecovery = playbackLoginRecovery.markRetryDispatched(action.request))
        }
    }
    on<EpisodeAction.InternalPlaybackLoginRetryFinished>(ExecutionPolicy.CancelPrevious) { state, action ->
        state.mutate {
            copy(playbackLoginRecovery = playbackLoginRecovery.finish(action.request))
        }
    }
    // While waiting with an automatic retry available, a successful login prepares the retry.
    condition(EpisodeState.Active::isAutomaticRetryAvailable) {
        collectLoginState(observeLoginState)
    }
    // Once the retry is ready, dispatch the pending request.
    condition(EpisodeState.Active::isLoginRecoveryReady) {
        dispatchPendingRetry(dispatchAction)
    }
}

private fun EpisodeState.Active.isLoginRecoveryReady(): Boolean =
    isScreenActive && playbackLoginRecovery is PlaybackLoginRecovery.Ready

private fun ConditionBuilder<EpisodeState.Active, EpisodeState, EpisodeAction>.collectLoginState(
    observeLoginState: () -> Flow<LoginState>,
) {
    // Collection runs only while the condition holds and stops once the screen goes inactive or
    // the recovery leaves that waiting state. Any login state other than LoggedIn leaves the state
    // unchanged.
    collectWhileInState(observeLoginState()) { state, loginState ->
        if (loginState !is LoginState.LoggedIn) return@collectWhileInState state.noChange()
        state.mutate {
            copy(playbackLoginRecovery = playbackLoginRecovery.prepareAutomaticRetry())
        }
    }
}

private fun EpisodeState.Active.isAutomaticRetryAvailable(): Boolean {
    // For a non-Waiting recovery the safe cast gives null, and null == true is false.
    return isScreenActive &&
        (playbackLoginRecovery as? PlaybackLoginRecovery.Waiting)?.automaticRetryAvailable == true
}

private fun ConditionBuilder<EpisodeState.Active, EpisodeState, EpisodeAction>.dispatchPendingRetry(
    dispatchAction: (EpisodeAction) -> Unit,
) {
    // This runs once each time the Ready condition is entered. A null result from pendingDispatch
    // dispatches nothing.
    onEnterEffect { active ->
        val request = active.playbackLoginRecovery.pendingDispatch(active.isScreenActive)
        if (request != null) {
            dispatchAction(EpisodeAction.InternalPlaybackLoginRetryRequested(request))
        }
    }
}
