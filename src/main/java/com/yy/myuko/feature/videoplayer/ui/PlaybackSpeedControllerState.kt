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

    /** The speeds offered, fastest first. */
    val speedList: List<Float> = listOf(3.0f, 2.0f, 1.5f, 1.25f, 1.0f, 0.75f)

    /** Where [speed] stands in [speedList]; -1 for a speed not offered. */
    val currentIndex: Int get() = speedList.indexOf(speed)

    init {
        scope.launch { controller.valueFlow.collect { speed = it } }
    }

    fun changeSpeed(speed: Float) {
        controller.set(speed)
        this.speed = speed
        onSpeedChange(speed)
    }
}
