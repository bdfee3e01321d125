package com.yy.myuko.feature.videoplayer.player

import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.test.core.app.ApplicationProvider
import java.io.File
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

/**
 * Job 34 (player page, error retry): a source that cannot load ends in ERROR of kind Io; a new bind clears it.
 * ExoPlayer's playback thread schedules its work on the (simulated) uptime clock, so the main looper is idled
 * with the clock advanced: without that the player's scheduled work never comes due and it stays buffering.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MyukoExoPlayerMediampPlayerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val player = MyukoExoPlayerMediampPlayer(context, Dispatchers.Main)

    @After
    fun close() = player.close()

    private fun missingFile() = ProgressiveMediaSource.Factory(DefaultDataSource.Factory(context))
        .createMediaSource(MediaItem.fromUri(Uri.fromFile(File(context.cacheDir, "missing.mp4"))))

    @Test
    fun missingSourceEndsInIoErrorAndRebindingClearsIt() {
        player.setMediaSource(missingFile())
        val main = shadowOf(Looper.getMainLooper())
        val deadline = System.nanoTime() + 60_000_000_000L
        while (player.playbackState.value != org.tallator.mediamp.PlaybackState.ERROR && System.nanoTime() < deadline) {
            main.idleFor(Duration.ofMillis(20))
            Thread.sleep(2L)
        }
        assertEquals(org.tallator.mediamp.PlaybackState.ERROR, player.playbackState.value)
        assertEquals(PlayerErrorKind.Io, player.lastErrorKind.value)

        player.setMediaSource(missingFile())
        assertNull(player.lastErrorKind.value)
    }
}
