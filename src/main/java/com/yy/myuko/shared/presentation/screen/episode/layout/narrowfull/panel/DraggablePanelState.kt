package com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Position of a [DraggablePanel] that slides up from the bottom of a [maxHeightPx] tall container.
 * [offsetPx] is how far the panel's top sits below the container's top: 0 is fully raised,
 * [maxHeightPx] is hidden, [defaultOffsetPx] is where it rests after [show], leaving
 * [initialCoverage] px of it on screen. A positive delta or velocity means downward.
 */
@Stable
class DraggablePanelState(
    initialCoverage: Float,
    val maxHeightPx: Float,
) {
    val defaultOffsetPx: Float = (maxHeightPx - initialCoverage).coerceIn(0f, maxHeightPx)

    private val offset = Animatable(maxHeightPx)

    val offsetPx: Float get() = offset.value

    /** True from the start of [show] until a hide has finished. */
    var isVisible by mutableStateOf(false)
        private set

    /** The share of the container the panel covers, 0 to 1. */
    val screenCoverage: Float
        get() = if (maxHeightPx > 0f) ((maxHeightPx - offsetPx) / maxHeightPx).coerceIn(0f, 1f) else 0f

    suspend fun show() {
        isVisible = true
        offset.animateTo(defaultOffsetPx)
    }

    suspend fun hide() {
        offset.animateTo(maxHeightPx)
        isVisible = false
    }

    /** Moves the panel by [delta], never above [minOffsetPx]. */
    suspend fun drag(delta: Float, minOffsetPx: Float) {
        offset.snapTo((offsetPx + delta).coerceIn(minOffsetPx, maxHeightPx))
    }

    /** Moves the panel by [delta] from a nested scroll and returns the part of it used. */
    fun dispatchRawDelta(delta: Float, scope: CoroutineScope, minOffsetPx: Float): Float {
        val target = (offsetPx + delta).coerceIn(minOffsetPx, maxHeightPx)
        val consumed = target - offsetPx
        scope.launch { offset.snapTo(target) }
        return consumed
    }

    /**
     * Ends a drag: a downward fling or a drop past halfway between the rest position and the
     * bottom hides the panel (returns false); otherwise it goes to the top (an upward fling or a
     * drop above half the rest offset, when [allowExpandFull]) or back to rest (returns true).
     */
    suspend fun settle(velocity: Float, allowExpandFull: Boolean): Boolean {
        if (velocity > FlingVelocity || offsetPx > (defaultOffsetPx + maxHeightPx) / 2f) {
            hide()
            return false
        }
        val target = if (allowExpandFull && (velocity < -FlingVelocity || offsetPx < defaultOffsetPx / 2f)) 0f else defaultOffsetPx
        offset.animateTo(target, initialVelocity = velocity)
        return true
    }

    private companion object {
        const val FlingVelocity = 1000f
    }
}
