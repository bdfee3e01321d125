/*
 * Tests DanmakuInputPlaybackController against a small MediampPlayer whose pause and resume only
 * change its playbackState flow, so each assertion reads what the controller asked the player to
 * do. The first test walks the input through open and close, with and without a send. The second
 * renders MoreSettingsPanelHost in a Robolectric ComponentActivity under MyukoTheme, clicks the
 * play source entry and counts the nodes with that label to see the source panel open.
 */
package com.yy.myuko.shared.presentation.screen.episode.component

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.AndroidComposeUiTestEnvironment
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.shared.presentation.screen.episode.EpisodeState
import com.yy.myuko.shared.presentation.screen.episode.ScreenMode
import com.yy.myuko.shared.presentation.screen.episode.statemachine.danmaku.DanmakuState
import com.yy.myuko.shared.presentation.screen.episode.statemachine.pip.PipState
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.tallator.mediamp.MediampPlayer
import org.tallator.mediamp.PlaybackState
import org.tallator.mediamp.features.playerFeaturesOf

/**
 * Danmaku send: the input pauses playback while open and resumes it on close, unless a danmaku was sent.
 * The player's more-settings panel opens the play source panel.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class DanmakuInputPlaybackControllerTest {
    /**
     * Starts PLAYING, so the first openInput has playback to pause; seeking and closing do
     * nothing.
     */
    private class Player : MediampPlayer {
        override val impl: Any = Unit
        override val playbackState = MutableStateFlow(PlaybackState.PLAYING)
        override val mediaProperties = MutableStateFlow(null)
        override val videoProperties = MutableStateFlow(null)
        override val currentPositionMillis = MutableStateFlow(0L)
        override val features = playerFeaturesOf()
        override fun getCurrentPositionMillis() = 0L
        override fun pause() { playbackState.value = PlaybackState.PAUSED }
        override fun resume() { playbackState.value = PlaybackState.PLAYING }
        override fun seekTo(positionMillis: Long) = Unit
        override fun close() = Unit
    }

    private val player = Player()
    /**
     * Built on the fake player with its own PlaybackPauseController, new for each test.
     */
    private val controller = DanmakuInputPlaybackController(player, PlaybackPauseController())

    @Test
    fun inputPausesWhileOpenAndResumesOnCloseUnlessSent() {
        controller.openInput()
        assertTrue(controller.isInputVisible)
        assertEquals(PlaybackState.PAUSED, player.playbackState.value)
        controller.onInputClosed()
        assertFalse(controller.isInputVisible)
        assertEquals(PlaybackState.PLAYING, player.playbackState.value)

        // After onInputSending, closing the input leaves the player paused instead of resuming it.
        controller.openInput()
        controller.onInputSending()
        controller.onInputClosed()
        assertEquals(PlaybackState.PAUSED, player.playbackState.value)
    }

    @Test
    fun moreSettingsOpensThePlaySourcePanel() {
        // A bare Active state for video 1001 in NarrowNormal mode with default danmaku and
        // picture-in-picture state.
        val state = EpisodeState.Active("1001", ScreenMode.NarrowNormal, DanmakuState(), PipState())
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        AndroidComposeUiTestEnvironment { activity }.runTest {
            setContent {
                MyukoTheme {
                    MoreSettingsPanelHost(true, state, player, controller, true, listOf("hls", "mp4"), {}, {}, {}, {})
                }
            }
            onNodeWithText("播放源").performClick()
            // Lets recomposition after the click settle before the nodes are counted.
            waitForIdle()
            // Two nodes with the label means the source panel is showing next to the entry that
            // was clicked.
            assertEquals(2, onAllNodesWithText("播放源").fetchSemanticsNodes().size)
        }
    }
}
