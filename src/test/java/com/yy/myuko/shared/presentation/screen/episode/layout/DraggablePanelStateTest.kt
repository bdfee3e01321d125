package com.yy.myuko.shared.presentation.screen.episode.layout

import androidx.compose.runtime.MonotonicFrameClock
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.DraggablePanelState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The portrait panels' drag rule: an upward fling raises the panel fully, a small drag returns it to rest, a downward fling hides it. */
class DraggablePanelStateTest {
    private val clock = object : MonotonicFrameClock {
        var nanos = 0L
        override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R {
            nanos += 16_000_000L
            return onFrame(nanos)
        }
    }

    @Test
    fun settleRaisesReturnsOrHides() = runBlocking(clock) {
        val panel = DraggablePanelState(initialCoverage = 600f, maxHeightPx = 1000f)
        panel.show()
        assertEquals(400f, panel.offsetPx, 0.5f)
        assertTrue(panel.settle(-2000f, allowExpandFull = true))
        assertEquals(0f, panel.offsetPx, 0.5f)
        panel.drag(500f, 0f)
        assertTrue(panel.settle(0f, allowExpandFull = false))
        assertEquals(400f, panel.offsetPx, 0.5f)
        assertFalse(panel.settle(2000f, allowExpandFull = true))
        assertFalse(panel.isVisible)
        assertEquals(0f, panel.screenCoverage, 0.001f)
    }
}
