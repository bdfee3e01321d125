/*
 * Creates a reward ad state inside Compose and forwards its reward and ad-source event streams to
 * the optional callbacks. It destroys the state when it leaves composition.
 */
package com.yy.myuko.feature.advertising.types.reward

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState

import com.yy.myuko.feature.advertising.event.AdSourceEvent

@Composable
public fun rememberRewardAdState(
    request: RewardAdRequest,
    onRewardAdEvent: ((event: RewardAdEvent) -> Unit)? = null,
    onAdSourceEvent: ((event: AdSourceEvent) -> Unit)? = null
): RewardAdState {
    val adState = createRewardAdState(
        request = request
    )

    // rememberUpdatedState lets running collectors call the newest callbacks without restarting
    // when the caller passes a new lambda.
    val currentOnRewardAdEvent by rememberUpdatedState(onRewardAdEvent)
    val currentOnAdSourceEvent by rememberUpdatedState(onAdSourceEvent)

    // The collector starts only while a callback is non-null, and passing null later cancels it.
    if (onRewardAdEvent != null) {
        LaunchedEffect(adState) {
            adState.rewardedAdEvent().collect {
                currentOnRewardAdEvent?.invoke(it)
            }
        }
    }

    if (onAdSourceEvent != null) {
        LaunchedEffect(adState) {
            adState.adSourceStatusEvent().collect {
                currentOnAdSourceEvent?.invoke(it)
            }
        }
    }
    // Because the effect is keyed on adState, a new state disposes and destroys the old one.
    DisposableEffect(adState) {
        onDispose {
            adState.destroy()
        }
    }
    return adState
}
