package com.yy.myuko.feature.videoplayer.ui

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import org.tallator.mediamp.features.PlaybackSpeed

/** Speed control for a player without one: always normal speed, sets are ignored. */
object NoOpPlaybackSpeedController : PlaybackSpeed {
    override val value: Float get() = 1f
    override val valueFlow: Flow<Float> = flowOf(1f)

    override fun set(speed: Float) = Unit
}

/**
 * The speed shown by the speed controls, following [controller] in [scope]; a choice is written
 * to the controller and reported to [onSpeedChange].
 */
@Stable
class PlaybackSpeedControllerState(
    private val controller: PlaybackSpeed,
    scope: CoroutineScope,
    private val onSpeedChange: (Float) -> Unit,
) {
    var speed by mutableFloatStateOf(controller.value)
        private set

    init {
        scope.launch { controller.valueFlow.collect { speed = it } }
    }

    fun changeSpeed(speed: Float) {
        controller.set(speed)
        this.speed = speed
        onSpeedChange(speed)
    }
}
