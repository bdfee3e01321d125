package com.yy.myuko.shared.presentation.ad

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.yy.myuko.feature.advertising.types.reward.RewardAdEvent
import com.yy.myuko.shared.domain.ad.AdConfig
import com.yy.myuko.shared.domain.ad.SdkOutcome
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Publishes a pending SDK render request to the composition and settles it
 * from the rewarded ad's events.
 */
class SdkRenderBridge {
    private val _pending = MutableStateFlow<PendingRenderRequest?>(null)

    /**
     * Renders the pending request, if any, through [content], which receives the
     * request's config and a callback for the ad's events.
     */
    @Composable
    fun PendingRender(content: @Composable (AdConfig, (RewardAdEvent) -> Unit) -> Unit) {
        val pending by _pending.collectAsState()
        // With nothing pending, no content is composed.
        val request = pending ?: return
        // The callback captures this request, so its events settle this request's deferred even
        // after a newer one is published.
        content(request.config) { event -> handleEvent(request, event) }
    }

    private fun handleEvent(request: PendingRenderRequest, event: RewardAdEvent) {
        // Events arriving after the request has settled are ignored.
        if (request.deferred.isCompleted) return
        when (val step = reduceRewardEvent(event, request.rewarded)) {
            // A later Closed settles as Completed only once this flag is set; a Rewarded event
            // with isRewarded false leaves it unchanged.
            RenderStep.MarkRewarded -> request.rewarded = true
            RenderStep.Ignore -> Unit
            is RenderStep.Settle -> request.deferred.complete(step.outcome)
        }
    }

    /**
     * Publishes [config] for rendering and suspends until an ad event settles it.
     * The pending request is cleared afterwards, also on failure or cancellation.
     */
    suspend fun requestRender(config: AdConfig): SdkOutcome {
        val deferred = CompletableDeferred<SdkOutcome>()
        // Only one request is published at a time; a newer call replaces the one being rendered,
        // whose caller is cancelled rather than left waiting for events that no longer come.
        val request = PendingRenderRequest(config, deferred)
        _pending.value?.deferred?.cancel()
        _pending.value = request
        return try {
            deferred.await()
        } finally {
            _pending.compareAndSet(request, null)
        }
    }
}

/** Maps a rewarded ad event to the next step, given whether the reward was already granted. */
internal fun reduceRewardEvent(event: RewardAdEvent, rewarded: Boolean): RenderStep = when (event) {
    is RewardAdEvent.Rewarded ->
        if (event.rewardInfo.isRewarded) RenderStep.MarkRewarded else RenderStep.Ignore
    is RewardAdEvent.Closed ->
        RenderStep.Settle(if (rewarded) SdkOutcome.Completed else SdkOutcome.UserClosed)
    is RewardAdEvent.LoadError -> RenderStep.Settle(SdkOutcome.LoadFailed(event.error.message))
    is RewardAdEvent.PlayError -> RenderStep.Settle(SdkOutcome.PlayFailed(event.error.message))
    is RewardAdEvent.LoadSuccess,
    is RewardAdEvent.PlayStart,
    is RewardAdEvent.PlayEnd,
    is RewardAdEvent.Clicked,
    is RewardAdEvent.AutoLoadSuccess,
    is RewardAdEvent.AutoLoadFail -> RenderStep.Ignore
}
