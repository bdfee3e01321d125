/*
 * Drives PlayerOrchestrator over a two-slot MediampPlayerPool of ExoPlayer-backed players keyed by
 * tags such as 1:A, and inspects each ExoPlayer through the pool. The first test switches between
 * two tags, checks that only the latest one plays, and checks that replaying the same source
 * resumes at its position. The second test checks that a new source for a tag reloads from zero
 * and that a third tag evicts the least recently used one. The settings callback records each
 * player it is applied to, and teardown closes the orchestrator before releasing the pool.
 */
package com.yy.myuko.feature.videoplayer.orchestrator

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.yy.myuko.feature.videoplayer.player.MediampPlayerPool
import com.yy.myuko.feature.videoplayer.player.MyukoExoPlayerMediampPlayer
import com.yy.myuko.feature.videoplayer.player.Playable
import com.yy.myuko.feature.videoplayer.prefetch.Prefetcher
import com.yy.myuko.feature.videoplayer.prefetch.videoCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.runTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.tallator.mediamp.MediampPlayer

/** Player page: play, pause, seek and source switches across the pooled ExoPlayers. */
@RunWith(RobolectricTestRunner::class)
class PlayerOrchestratorTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The pool holds two players, and each new slot creates an ExoPlayer-backed player on the main
     * dispatcher.
     */
    private val pool = MediampPlayerPool(2) { MyukoExoPlayerMediampPlayer(context, Dispatchers.Main) }
    private val settingsAppliedTo = mutableListOf<MediampPlayer>()
    /**
     * The trailing lambda records every player that settings are applied to; the first test
     * expects one entry per play call.
     */
    private val orchestrator = PlayerOrchestrator(TestScope(), pool, Prefetcher(videoCache(context))) { settingsAppliedTo += it }

    private fun remote(name: String) = Playable.Remote("http://127.0.0.1:9/$name.mp4", mapOf("Referer" to "x"))

    /**
     * peek returns the pooled player for a tag without changing the pool, and the cast exposes its
     * ExoPlayer as impl.
     */
    private fun exo(tag: String) = (pool.peek(tag) as MyukoExoPlayerMediampPlayer).impl

    private fun uriOf(tag: String) = exo(tag).currentMediaItem?.localConfiguration?.uri.toString()

    @After
    fun release() {
        // The orchestrator is closed before the pool releases its players.
        orchestrator.close()
        pool.releaseAll()
    }

    @Test
    fun anotherEpisodePausesTheFirstAndReplayingItResumesWhereItWas() = runTest {
        orchestrator.play("1:A", remote("a"))
        assertTrue(exo("1:A").playWhenReady)
        assertEquals("http://127.0.0.1:9/a.mp4", uriOf("1:A"))
        // The seek goes straight to the pooled player, so the saved position does not depend on
        // the orchestrator.
        pool.peek("1:A")!!.seekTo(5_000L)

        orchestrator.play("2:B", remote("b"))
        assertFalse(exo("1:A").playWhenReady)
        assertTrue(exo("2:B").playWhenReady)

        // Same source again: resumed in place, not reloaded from the start.
        orchestrator.play("1:A", remote("a"))
        assertTrue(exo("1:A").playWhenReady)
        assertFalse(exo("2:B").playWhenReady)
        assertEquals(5_000L, exo("1:A").currentPosition)
        // peek returns the same instance for 1:A both times, so the list shows that A's player
        // received settings again on the replay.
        assertEquals(listOf("1:A", "2:B", "1:A").map(pool::peek), settingsAppliedTo)
    }

    @Test
    fun anotherSourceRebindsAndAFullPoolClosesTheLeastRecentlyUsed() = runTest {
        orchestrator.play("1:A", remote("a"))
        pool.peek("1:A")!!.seekTo(5_000L)
        // A different source for the same tag replaces the media item, and the position resets to
        // 0.
        orchestrator.play("1:A", remote("a-hd"))
        assertEquals("http://127.0.0.1:9/a-hd.mp4", uriOf("1:A"))
        assertEquals(0L, exo("1:A").currentPosition)

        orchestrator.play("2:B", remote("b"))
        // An HLS stream binds too (Media3's HLS module is on the class path).
        val hls = Playable.Remote("http://127.0.0.1:9/c/index.m3u8")
        orchestrator.play("3:C", hls)
        // After 1:A and 2:B fill both slots, 3:C evicts 1:A as least recently used, and its loaded
        // playable is dropped with it.
        assertFalse(pool.contains("1:A"))
        assertNull(pool.getLoadedPlayable("1:A"))
        assertEquals(hls, pool.getLoadedPlayable("3:C"))
    }
}
