package com.yy.myuko.feature.videoplayer.orchestrator

import com.yy.myuko.feature.videoplayer.player.MediampPlayerPool
import com.yy.myuko.feature.videoplayer.player.Playable
import com.yy.myuko.feature.videoplayer.player.bindPlayable
import com.yy.myuko.feature.videoplayer.player.stableKey
import com.yy.myuko.feature.videoplayer.prefetch.Prefetcher
import kotlinx.coroutines.CoroutineScope
import org.tallator.mediamp.MediampPlayer
import org.tallator.mediamp.PlaybackState

/** Identifies an episode's player in the pool ("episodeNum:episodeName"). */
@JvmInline
value class EpisodeTag(val value: String)

/**
 * Keeps the pool's players in step with the episode being watched: one plays, the others wait
 * paused, and their remote sources are warmed in the video cache.
 */
interface PlayerOrchestrator : AutoCloseable {
    /**
     * Plays [playable] on the tag's player. A player already holding the same source resumes
     * (from the start if it had finished); one holding another source, or failed, is rebound.
     */
    suspend fun play(tag: String, playable: Playable)

    /** Resumes the tag's preloaded player, rebinding its source if it failed; no-op if none. */
    suspend fun resumePreloaded(tag: String)

    /** Marks [tag] as the one being watched and warms the other pooled sources. */
    fun setActive(tag: EpisodeTag, playable: Playable)

    /** Forgets the active episode and stops warming. */
    fun reset()
}

fun PlayerOrchestrator(
    scope: CoroutineScope,
    pool: MediampPlayerPool,
    prefetcher: Prefetcher,
    applySettings: (MediampPlayer) -> Unit,
): PlayerOrchestrator = DefaultPlayerOrchestrator(scope, pool, prefetcher, applySettings)

internal class DefaultPlayerOrchestrator(
    private val scope: CoroutineScope,
    private val pool: MediampPlayerPool,
    private val prefetcher: Prefetcher,
    private val applySettings: (MediampPlayer) -> Unit,
) : PlayerOrchestrator {
    var active: EpisodeTag? = null
        private set

    override suspend fun play(tag: String, playable: Playable) {
        val player = pool.acquire(tag)
        val state = player.playbackState.value
        when {
            pool.getLoadedPlayable(tag)?.stableKey != playable.stableKey || state == PlaybackState.ERROR -> {
                player.pause()
                player.bindPlayable(playable)
                pool.setLoadedPlayable(tag, playable)
            }
            state == PlaybackState.FINISHED -> {
                player.seekTo(0L)
                player.resume()
            }
            else -> player.resume()
        }
        activate(tag, player, playable)
    }

    override suspend fun resumePreloaded(tag: String) {
        val player = pool.get(tag) ?: return
        val playable = pool.getLoadedPlayable(tag) ?: return
        when (player.playbackState.value) {
            PlaybackState.ERROR -> player.bindPlayable(playable)
            PlaybackState.FINISHED -> {
                player.seekTo(0L)
                player.resume()
            }
            else -> player.resume()
        }
        activate(tag, player, playable)
    }

    private fun activate(tag: String, player: MediampPlayer, playable: Playable) {
        pool.pauseAllExcept(tag)
        applySettings(player)
        setActive(EpisodeTag(tag), playable)
    }

    override fun setActive(tag: EpisodeTag, playable: Playable) {
        active = tag
        prefetcher.cancel(playable)
        pool.loadedPlayables()
            .filterKeys { it != tag.value }
            .values
            .forEach { prefetcher.prefetch(scope, it) }
    }

    override fun reset() {
        active = null
        prefetcher.cancelAll()
    }

    override fun close() = reset()
}
