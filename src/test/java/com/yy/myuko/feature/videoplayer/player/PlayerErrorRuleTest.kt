package com.yy.myuko.feature.videoplayer.player

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.TransferListener
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.tallator.mediamp.PlaybackState

/**
 * The player's error rule (issue 13): a load failure ends in ERROR with its kind; binding new media
 * clears both. The new media's source never answers, so the player is left buffering, whatever the machine's load.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerErrorRuleTest {
    @Test
    fun aFailedLoadEndsInErrorWithItsKindAndARebindClearsIt() {
        val player = MyukoExoPlayerMediampPlayer(ApplicationProvider.getApplicationContext(), Dispatchers.Main)
        val item = MediaItem.fromUri(Uri.fromFile(File("/nonexistent/clip.mp4")))
        player.setMediaSource(ProgressiveMediaSource.Factory(FileDataSource.Factory()).createMediaSource(item))
        val end = System.currentTimeMillis() + 30_000
        while (player.playbackState.value != PlaybackState.ERROR) {
            check(System.currentTimeMillis() < end) { "no error: ${player.playbackState.value}" }
            // Robolectric's clock moves only when told: the player's and loader's timed steps wait on it.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        assertEquals(PlayerErrorKind.Io, player.lastErrorKind.value)

        val hold = CountDownLatch(1)
        player.setMediaSource(ProgressiveMediaSource.Factory { HeldSource(hold) }.createMediaSource(item))
        ShadowLooper.idleMainLooper()
        assertEquals(null to PlaybackState.PAUSED_BUFFERING, player.lastErrorKind.value to player.playbackState.value)
        hold.countDown()
        player.close()
    }

    /** Opens only once [hold] is released, then has nothing. */
    private class HeldSource(private val hold: CountDownLatch) : DataSource {
        override fun addTransferListener(transferListener: TransferListener) = Unit
        override fun open(dataSpec: DataSpec): Long {
            hold.await()
            throw java.io.IOException("released")
        }
        override fun read(buffer: ByteArray, offset: Int, length: Int): Int = -1
        override fun getUri(): Uri? = null
        override fun close() = Unit
    }
}
