/*
 * Drives PlayerFastSkipState with the app's ExoPlayer's PlaybackSpeed feature and a gesture
 * indicator. A long press runs at 3x and its release restores the earlier speed. A drag beyond the
 * action distance locks 3x until the next press. A backward press throws IllegalStateException.
 * Speed is read both from the feature and from the underlying ExoPlayer's playback parameters, so
 * each change is seen to reach the player itself.
 */
package com.yy.myuko.feature.videoplayer.ui.gesture

import androidx.test.core.app.ApplicationProvider
import com.yy.myuko.feature.videoplayer.player.MyukoExoPlayerMediampPlayer
import com.yy.myuko.feature.videoplayer.ui.gesture.GestureIndicatorState.FastForwardMessage
import com.yy.myuko.feature.videoplayer.ui.gesture.GestureIndicatorState.Indicator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.test.TestScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.tallator.mediamp.features.PlaybackSpeed

/** Player page: long-press fast-forward on the app's ExoPlayer, its lock and its restore. */
@RunWith(RobolectricTestRunner::class)
class PlayerFastSkipStateTest {
    private val player = MyukoExoPlayerMediampPlayer(ApplicationProvider.getApplicationContext(), Dispatchers.Main)
    /**
     * The player must offer the PlaybackSpeed feature; the !! fails construction of the test
     * otherwise.
     */
    private val speed = player.features[PlaybackSpeed]!!
    private val indicator = GestureIndicatorState()
    /**
     * 3f is the fast speed that the assertions below expect on the player during a press.
     */
    private val fastSkip = PlayerFastSkipState(speed, indicator, { TestScope() }, 3f) { null }

    @After
    fun close() = player.close()

    @Test
    fun shortPressFastForwardsThenRestoresTheSpeedBefore() {
        speed.set(1.25f)
        fastSkip.onLongPressStart(SkipDirection.FORWARD)
        // During the press the ExoPlayer itself runs at 3x, and the indicator asks the user to
        // slide to lock.
        assertEquals(3f, player.impl.playbackParameters.speed)
        assertEquals(Indicator.FastForward(FastForwardMessage.SlideUpToLock), indicator.indicator)
        fastSkip.onLongPressEnd()
        // Release restores 1.25, the speed set before the press, not a fixed 1x.
        assertEquals(1.25f, player.impl.playbackParameters.speed)
        assertNull(indicator.indicator)
    }

    @Test
    fun dragPastThresholdLocksTheFastForwardSpeedAndNextPressRestoresNormal() {
        fastSkip.onLongPressStart(SkipDirection.FORWARD)
        // A drag of −25 px against an action distance of 10 px passes the threshold, so the
        // indicator switches to ReleaseToLock.
        fastSkip.onLongPressDrag(deltaX = -25f, actionDistancePx = 10f)
        assertEquals(Indicator.FastForward(FastForwardMessage.ReleaseToLock), indicator.indicator)
        fastSkip.onLongPressEnd()
        // Releasing while the indicator says ReleaseToLock leaves 3x in place.
        assertEquals(3f, speed.value)

        fastSkip.onLongPressStart(SkipDirection.FORWARD)
        // A new press while locked keeps 3x.
        assertEquals(3f, speed.value)
        fastSkip.onLongPressDrag(deltaX = 25f, actionDistancePx = 10f)
        fastSkip.onLongPressEnd()
        // Dragging back by +25 px and releasing ends at normal speed 1x.
        assertEquals(1f, player.impl.playbackParameters.speed)
    }

    @Test(expected = IllegalStateException::class)
    fun backwardSkipIsRefused() = fastSkip.onLongPressStart(SkipDirection.BACKWARD)
}
