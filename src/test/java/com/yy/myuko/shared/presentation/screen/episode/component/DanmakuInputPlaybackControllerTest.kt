package com.yy.myuko.shared.presentation.screen.episode.component

import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.tallator.mediamp.MediampPlayer
import org.tallator.mediamp.PlaybackState
import org.tallator.mediamp.features.playerFeaturesOf

/** Danmaku send: the input pauses playback while open and resumes it on close, unless a danmaku was sent. */
class DanmakuInputPlaybackControllerTest {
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
    private val controller = DanmakuInputPlaybackController(player, PlaybackPauseController())

    @Test
    fun inputPausesWhileOpenAndResumesOnCloseUnlessSent() {
        controller.openInput()
        assertTrue(controller.isInputVisible)
        assertEquals(PlaybackState.PAUSED, player.playbackState.value)
        controller.onInputClosed()
        assertFalse(controller.isInputVisible)
        assertEquals(PlaybackState.PLAYING, player.playbackState.value)

        controller.openInput()
        controller.onInputSending()
        controller.onInputClosed()
        assertEquals(PlaybackState.PAUSED, player.playbackState.value)
    }
}
