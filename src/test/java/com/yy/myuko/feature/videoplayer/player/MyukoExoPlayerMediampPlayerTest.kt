package com.yy.myuko.feature.videoplayer.player

import android.content.Context
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.datasource.TransferListener
import androidx.media3.exoplayer.source.BaseMediaSource
import androidx.media3.exoplayer.source.MediaPeriod
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.upstream.Allocator
import androidx.test.core.app.ApplicationProvider
import java.io.IOException
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowSystemClock
import org.tallator.mediamp.PlaybackState

/**
 * Player page, error retry: a source that cannot load ends in ERROR of kind Io; a new bind clears it.
 * The source fails on ExoPlayer's own playback looper (no loader threads, no retries), and the test steps the
 * simulated clock and both loopers itself, so the outcome does not depend on thread timing.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MyukoExoPlayerMediampPlayerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val player = MyukoExoPlayerMediampPlayer(context, Dispatchers.Main)

    @After
    fun close() = player.close()

    /** A source whose preparation fails with an I/O error. */
    private class UnreachableSource : BaseMediaSource() {
        override fun getMediaItem() = MediaItem.fromUri("https://unreachable.invalid/v.mp4")
        override fun prepareSourceInternal(mediaTransferListener: TransferListener?) = Unit
        override fun maybeThrowSourceInfoRefreshError() = throw IOException("unreachable")
        override fun createPeriod(id: MediaSource.MediaPeriodId, allocator: Allocator, startPositionUs: Long): MediaPeriod =
            throw UnsupportedOperationException()
        override fun releasePeriod(mediaPeriod: MediaPeriod) = Unit
        override fun releaseSourceInternal() = Unit
    }

    @Test
    fun loadFailureEndsInIoErrorAndRebindingClearsIt() {
        player.setMediaSource(UnreachableSource())
        val playback = shadowOf(player.impl.playbackLooper)
        val main = shadowOf(Looper.getMainLooper())
        repeat(100) {
            if (player.playbackState.value == PlaybackState.ERROR) return@repeat
            ShadowSystemClock.advanceBy(Duration.ofMillis(10))
            playback.idle()
            main.idle()
        }
        assertEquals(PlaybackState.ERROR, player.playbackState.value)
        assertEquals(PlayerErrorKind.Io, player.lastErrorKind.value)

        player.setMediaSource(UnreachableSource())
        assertNull(player.lastErrorKind.value)
    }
}
