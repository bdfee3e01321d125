package com.yy.myuko.feature.videoplayer.ui.gesture

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import kotlinx.coroutines.CoroutineScope
import org.tallator.mediamp.features.PlaybackSpeed

/**
 * A [PlayerFastSkipState] kept for [playbackSpeed]; every speed change is written to the player
 * and reported to [onFastSkipChange] (true while faster than normal). The latest [scope] and
 * callback are used.
 */
@Composable
fun rememberPlayerFastSkipState(
    playbackSpeed: PlaybackSpeed,
    gestureIndicatorState: GestureIndicatorState,
    scope: CoroutineScope,
    fastForwardSpeed: Float,
    onFastSkipChange: (Boolean) -> Unit,
): PlayerFastSkipState {
    val currentScope = rememberUpdatedState(scope)
    val currentCallback = rememberUpdatedState(onFastSkipChange)
    return remember(playbackSpeed, gestureIndicatorState, fastForwardSpeed) {
        PlayerFastSkipState(
            playbackSpeed,
            gestureIndicatorState,
            { currentScope.value },
            fastForwardSpeed,
        ) {
            { speed: Float ->
                playbackSpeed.set(speed)
                currentCallback.value(speed > 1f)
            }
        }
    }
}
