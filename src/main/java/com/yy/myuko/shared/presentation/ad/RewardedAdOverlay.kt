/*
 * Runs rewarded ads as a queued overlay, and wraps each request in a session detacher that waits,
 * per correlation id, for a signal that the ad was shown. The composable overlay hands each queued
 * request to the render host. The host's load, show and commit callbacks feed two event flows and
 * the detacher. The show clearances are a shared set of correlation ids: requestShow adds an id,
 * and the overlay's completion removes it before passing the result on.
 */
package com.yy.myuko.shared.presentation.ad

import androidx.compose.runtime.Composable
import arrow.core.Either
import arrow.core.left
import com.yy.myuko.core.ui.foundation.overlay.QueueOverlay
import com.yy.myuko.shared.domain.ad.AdError
import com.yy.myuko.shared.domain.ad.AdRepository
import com.yy.myuko.shared.domain.ad.AdRequest
import com.yy.myuko.shared.domain.ad.AdSuccess
import com.yy.myuko.shared.domain.ad.usecase.AdSessionUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.update

/**
 * Queue overlay that shows rewarded ads through [AdSdkRenderHost].
 * Requests run through an [AdSessionDetacher], keyed by their correlation id.
 */
open class RewardedAdOverlay(
    private val sessionUseCase: AdSessionUseCase,
    private val adRepository: AdRepository,
) : QueueOverlay<AdRequest, Either<AdError, AdSuccess>>(), PreRollAdGate {
    override val zIndex: Float
        get() = 20f

    /**
     * The queue returns this on timeout, and the detacher also uses it as its result when no show
     * was called.
     */
    override val timeoutResult: Either<AdError, AdSuccess> = AdError.Timeout.left()

    /**
     * 1_800_000 ms is 30 minutes for the queue, while the detacher uses its own 30_000 ms (30
     * seconds) pre-show timeout.
     */
    override val timeoutMs: Long = 1_800_000L

    /**
     * SupervisorJob keeps one failing session from cancelling the other children of this scope.
     */
    private val sessionScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val detacher = AdSessionDetacher(parentScope = sessionScope, preShowTimeoutMs = 30_000L)

    /**
     * tryEmit never suspends here: with no replay, a full 4-slot buffer drops the oldest id, and
     * with no subscribers the emission is simply lost.
     */
    private val _adShownEvents = MutableSharedFlow<String>(
        extraBufferCapacity = 4,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val adShownEvents: SharedFlow<String> = _adShownEvents.asSharedFlow()

    /**
     * A replay of 1 means a subscriber that arrives after a load still receives the most recent
     * loaded id.
     */
    private val _adLoadedEvents = MutableSharedFlow<String>(
        replay = 1,
        extraBufferCapacity = 4,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val adLoadedEvents: SharedFlow<String> = _adLoadedEvents.asSharedFlow()

    private val _showClearances = MutableStateFlow<Set<String>>(emptySet())
    private val showClearances: StateFlow<Set<String>> = _showClearances.asStateFlow()

    override suspend fun request(request: AdRequest): Either<AdError, AdSuccess> =
        detacher.run(
            correlationId = request.correlationId,
            // Held requests also accept a loaded ad as their show trigger.
            shownSignal = if (request.holdForShowTrigger) merge(adShownEvents, adLoadedEvents) else adShownEvents,
            showNotCalledResult = timeoutResult,
        ) {
            // Enqueues the request in the base queue overlay; the detacher runs this block under
            // the request's correlation id.
            baseRequest(request)
        }

    @Composable
    override fun Overlay(event: AdRequest, onComplete: (Either<AdError, AdSuccess>) -> Unit) {
        // The clearance for this id is removed before the result reaches the queue, so a finished
        // ad does not leave its id in the set.
        AdSdkRenderHost(
            event = event,
            useCase = sessionUseCase,
            adRepository = adRepository,
            onShowCommitted = { notifyShowCommitted(event.correlationId) },
            onAdShown = { notifyAdShown(event.correlationId) },
            onAdLoaded = { notifyAdLoaded(event.correlationId) },
            showClearances = showClearances,
            onComplete = { result ->
                clearShowClearance(event.correlationId)
                onComplete(result)
            },
        )
    }

    private suspend fun baseRequest(request: AdRequest): Either<AdError, AdSuccess> =
        super.request(request)

    internal fun notifyAdLoaded(correlationId: String) {
        _adLoadedEvents.tryEmit(correlationId)
    }

    internal fun notifyAdShown(correlationId: String) {
        _adShownEvents.tryEmit(correlationId)
    }

    internal fun notifyShowCommitted(correlationId: String) {
        detacher.markShowCommitted(correlationId)
    }

    fun requestShow(correlationId: String) {
        // update applies the change atomically, so concurrent adds and removals are not lost;
        // adding an id that is already present leaves the set unchanged.
        _showClearances.update { it + correlationId }
    }

    private fun clearShowClearance(correlationId: String) {
        _showClearances.update { it - correlationId }
    }

    private companion object
}
