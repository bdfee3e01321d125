/*
 * Exercises the panel's state object directly on a hand-driven frame clock, then the
 * DraggablePanel composable inside a Robolectric activity. The first test chains show, settle and
 * drag calls, so each step starts from the offset the previous one left. The second counts dismiss
 * callbacks across a click that also hides the panel.
 */
package com.yy.myuko.shared.presentation.screen.episode.layout

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.AndroidComposeUiTestEnvironment
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.click
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTouchInput
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.DraggablePanel
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.DraggablePanelState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The portrait panels' drag rule: an upward fling raises the panel fully, a small drag returns it to rest, a downward fling hides it. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class DraggablePanelStateTest {
    /**
     * Put into runBlocking's context so suspend calls that await frames get them at once instead
     * of waiting on real time. Each frame reports a time 16 ms later than the last.
     */
    private val clock = object : MonotonicFrameClock {
        // Starts at zero, so the first frame reports 16_000_000 ns.
        var nanos = 0L
        override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R {
            nanos += 16_000_000L
            return onFrame(nanos)
        }
    }

    @Test
    fun settleRaisesReturnsOrHides() = runBlocking(clock) {
        // With 600 px covered of a 1000 px maximum, the shown panel rests at offset 1000 - 600 =
        // 400.
        val panel = DraggablePanelState(initialCoverage = 600f, maxHeightPx = 1000f)
        panel.show()
        assertEquals(400f, panel.offsetPx, 0.5f)
        // A fast upward fling (negative velocity) with full expansion allowed settles at offset 0.
        // The true here and the false after the downward fling below show that the result tracks
        // whether the panel stays visible.
        assertTrue(panel.settle(-2000f, allowExpandFull = true))
        assertEquals(0f, panel.offsetPx, 0.5f)
        panel.drag(500f, 0f)
        // From offset 500 (0 plus the 500 px drag), zero velocity with full expansion barred
        // returns the panel to the rest offset of 400.
        assertTrue(panel.settle(0f, allowExpandFull = false))
        assertEquals(400f, panel.offsetPx, 0.5f)
        // A fast downward fling hides the panel, and its coverage drops to 0.
        assertFalse(panel.settle(2000f, allowExpandFull = true))
        assertFalse(panel.isVisible)
        assertEquals(0f, panel.screenCoverage, 0.001f)
    }

    /** An outside click hides the panel and reports one dismissal, not one from the click and one from the hide. */
    @Test
    fun outsideClickDismissesOnce() {
        // dismissals is read after runTest returns, so it lives outside the test environment's
        // block.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var dismissals = 0
        AndroidComposeUiTestEnvironment { activity }.runTest {
            setContent {
                var visible by remember { mutableStateOf(true) }
                Box(Modifier.fillMaxSize()) {
                    // The callback both counts and hides, so a second dismissal reported by the
                    // hide itself would raise the count to 2.
                    DraggablePanel(visible, remember { DraggablePanelState(300f, 1000f) }, { dismissals++; visible = false }, Color.White) { _, _ ->
                        Text("panel")
                    }
                }
            }
            // Lets the first composition settle before the click at (10, 10), which the test
            // counts on landing outside the panel.
            waitForIdle()
            onRoot().performTouchInput { click(Offset(10f, 10f)) }
            waitForIdle()
        }
        assertEquals(1, dismissals)
    }
}
