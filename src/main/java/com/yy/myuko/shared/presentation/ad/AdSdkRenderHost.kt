/*
 * Drives one ad request from the use case through to rendered SDK content in Compose.
 * AdSdkRenderHost runs AdSessionUseCase inside the request's playback diagnostic session. The use
 * case's render callback hands an AdConfig to an SdkRenderBridge, whose PendingRender composes
 * renderAdSdkContent with that config and an event sink. renderAdSdkContent loads the reward ad,
 * reports readiness once, waits for a show clearance if the request asks for one, and then shows
 * the ad. Each SDK event is tracked, may set readiness or report play start, and is then passed to
 * the sink, while the use case's result goes to onComplete.
 */
package com.yy.myuko.shared.presentation.ad

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope

import arrow.core.Either

import com.yy.myuko.feature.advertising.types.reward.RewardAdEvent
import com.yy.myuko.feature.advertising.types.reward.RewardAdRequest
import com.yy.myuko.feature.advertising.types.reward.rememberRewardAdState
import com.yy.myuko.shared.domain.ad.AdConfig
import com.yy.myuko.shared.domain.ad.AdError
import com.yy.myuko.shared.domain.ad.AdRepository
import com.yy.myuko.shared.domain.ad.AdRequest
import com.yy.myuko.shared.domain.ad.AdSuccess
import com.yy.myuko.shared.domain.ad.usecase.AdSessionUseCase
import com.yy.myuko.shared.domain.playback.usecase.withPlaybackDiagnosticSession

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

@Composable
public fun AdSdkRenderHost(
    event: AdRequest,
    useCase: AdSessionUseCase,
    adRepository: AdRepository,
    onShowCommitted: () -> Unit,
    onAdShown: () -> Unit,
    onAdLoaded: () -> Unit,
    showClearances: StateFlow<Set<String>>,
    onComplete: (Either<AdError, AdSuccess>) -> Unit,
) {
    // Keyed on correlationId, so a new request gets a fresh bridge and the effect below restarts
    // along with it.
    val bridge = remember(event.correlationId) { SdkRenderBridge() }
    val scope = rememberCoroutineScope()
    // Runs once per correlationId; leaving composition or changing the id cancels this coroutine
    // while the use case is still suspended.
    LaunchedEffect(event.correlationId) {
        val result =
            withAdRequestPlaybackSession(event) {
                useCase(
                    event.slot,
                    event.bypassStartupShortCircuit,
                    event.orientation,
                    event.taskCode,
                ) { config -> bridge.requestRender(config) }
            }
        onComplete(result)
    }

    bridge.PendingRender { config, onSdkEvent ->
        renderAdSdkContent(
            request = event,
            onShowCommitted = onShowCommitted,
            onAdShown = onAdShown,
            showClearances = showClearances,
            onAdLoaded = onAdLoaded,
            repository = adRepository,
            scope = scope,
            config = config,
            onSdkEvent = onSdkEvent,
        )
    }
}

@Composable
private fun renderAdSdkContent(
    request: AdRequest,
    onShowCommitted: () -> Unit,
    onAdShown: () -> Unit,
    showClearances: StateFlow<Set<String>>,
    onAdLoaded: () -> Unit,
    repository: AdRepository,
    scope: CoroutineScope,
    config: AdConfig,
    onSdkEvent: (RewardAdEvent) -> Unit,
) {
    // Rebuilt whenever the session id or config changes, so tracked events always carry the
    // current slot code, signature and nonce.
    val tracker =
        remember(request.playbackDiagnosticSessionId, config) {
            AdEventTracker(
                repository = repository,
                scope = scope,
                slotCode = config.slotCode,
                signature = config.signature,
                nonce = config.nonce,
                playbackDiagnosticSessionId = request.playbackDiagnosticSessionId,
            )
        }
    // Keyed on config, so a new config starts with nothing marked ready or committed.
    val readyToShow = remember(config) { mutableStateOf(false) }
    val showCommitted = remember(config) { mutableStateOf(false) }
    val sdkRequest =
        RewardAdRequest(
            config.placementId,
            config.userId,
            mapOf(
                "slot" to config.slotCode,
                "sig" to config.signature,
                "nonce" to config.nonce,
                "did" to config.deviceId,
            ),
        )
    val adState =
        rememberRewardAdState(
            sdkRequest,
            { event ->
                handleSdkEvent(tracker, onAdShown, onSdkEvent, readyToShow, event)
            },
        )

    // An already-ready state is only marked ready; otherwise a load starts, and its LoadSuccess
    // event sets readyToShow through handleSdkEvent.
    LaunchedEffect(adState) {
        if (adState.isReady) {
            readyToShow.value = true
        } else {
            adState.loadAd()
        }
    }
    // Keeps onAdLoaded to at most one call per config, even if the readiness effect restarts.
    val loadedNotified = remember(config) { mutableStateOf(false) }
    LaunchedEffect(readyToShow.value) {
        if (readyToShow.value && !loadedNotified.value) {
            loadedNotified.value = true
            onAdLoaded()
        }
    }
    // Restarts whenever readyToShow changes, and showCommitted stops showAd from running twice for
    // one config. Example: readyToShow turns true with holdForShowTrigger set, so the coroutine
    // suspends until showClearances holds a set containing correlationId, then commits and shows
    // the ad. If readyToShow changes while it is suspended, the effect is relaunched and waits
    // again.
    LaunchedEffect(adState, readyToShow.value) {
        if (readyToShow.value && !showCommitted.value) {
            // Wait until this request's correlation id has been cleared for showing.
            if (request.holdForShowTrigger) {
                showClearances.first { it.contains(request.correlationId) }
            }
            showCommitted.value = true
            onShowCommitted()
            adState.showAd()
        }
    }
}

private fun handleSdkEvent(
    tracker: AdEventTracker,
    onAdShown: () -> Unit,
    onSdkEvent: (RewardAdEvent) -> Unit,
    readyToShow: MutableState<Boolean>,
    event: RewardAdEvent,
) {
    // Tracked first, so even events ignored by the when below are recorded.
    tracker.trackSdkEvent(event)
    when (event) {
        is RewardAdEvent.LoadSuccess -> readyToShow.value = true
        is RewardAdEvent.PlayStart -> onAdShown()
        else -> Unit
    }
    // Forwarded last, after readiness and onAdShown have been handled.
    onSdkEvent(event)
}

/**
 * Runs the block under the request's playback diagnostic session id and returns what
 * withPlaybackDiagnosticSession returns.
 */
internal suspend fun <T> withAdRequestPlaybackSession(
    request: AdRequest,
    block: suspend () -> T,
): T = withPlaybackDiagnosticSession(request.playbackDiagnosticSessionId, block)
