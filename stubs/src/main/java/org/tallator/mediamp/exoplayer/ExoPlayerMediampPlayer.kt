// Stand-in for mediamp's ExoPlayerMediampPlayer and its playback-speed feature
// (org.tallator.mediamp.exoplayer): a MediampPlayer over androidx.media3 ExoPlayer.
package org.tallator.mediamp.exoplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.tallator.mediamp.AbstractMediampPlayer
import org.tallator.mediamp.PlaybackState
import org.tallator.mediamp.features.Buffering
import org.tallator.mediamp.features.MediaMetadata
import org.tallator.mediamp.features.MutableVideoAspectRatio
import org.tallator.mediamp.features.PlaybackSpeed
import org.tallator.mediamp.features.PlayerFeatures
import org.tallator.mediamp.features.VideoAspectRatio
import org.tallator.mediamp.features.playerFeaturesOf
import org.tallator.mediamp.metadata.MediaProperties
import org.tallator.mediamp.metadata.VideoProperties

/**
 * Plays through an ExoPlayer built on [context]; its callbacks and a position poll run in the
 * parent context, which must be on the player's (main) thread.
 */
class ExoPlayerMediampPlayer(
    context: Context,
    parentCoroutineContext: CoroutineContext,
) : AbstractMediampPlayer<ExoPlayer>(parentCoroutineContext) {
    override val impl: ExoPlayer = ExoPlayer.Builder(context).build()
    private val buffering = ExoPlayerBuffering()

    override val features: PlayerFeatures = playerFeaturesOf(
        PlaybackSpeed to ExoPlayerPlaybackSpeed(impl),
        VideoAspectRatio to MutableVideoAspectRatio(),
        Buffering to buffering,
        MediaMetadata to ExoPlayerMediaMetadata(),
    )

    init {
        impl.addListener(object : Player.Listener {
            override fun onEvents(player: Player, events: Player.Events) {
                playbackState.value = player.toPlaybackState()
                buffering.isBuffering.value = player.playbackState == Player.STATE_BUFFERING
                buffering.bufferedPercentage.value = player.bufferedPercentage
                if (player.duration > 0L) mediaProperties.value = MediaProperties(player.mediaMetadata.title?.toString(), player.duration)
            }

            override fun onVideoSizeChanged(videoSize: VideoSize) {
                videoProperties.value = VideoProperties(videoSize.width, videoSize.height)
            }
        })
        backgroundScope.launch {
            while (true) {
                if (impl.isPlaying) currentPositionMillis.value = impl.currentPosition
                delay(250L)
            }
        }
    }

    override fun getCurrentPositionMillis(): Long = impl.currentPosition

    override fun pause() = impl.pause()

    override fun resume() = impl.play()

    override fun seekImpl(positionMillis: Long) = impl.seekTo(positionMillis)

    override fun close() {
        super.close()
        impl.release()
    }
}

/** ExoPlayer's state, play intent and error folded into one [PlaybackState]. */
internal fun Player.toPlaybackState(): PlaybackState = when {
    playerError != null -> PlaybackState.ERROR
    playbackState == Player.STATE_ENDED -> PlaybackState.FINISHED
    playbackState == Player.STATE_IDLE -> if (mediaItemCount == 0) PlaybackState.CREATED else PlaybackState.READY
    playbackState == Player.STATE_BUFFERING -> if (playWhenReady) PlaybackState.PAUSED_BUFFERING else PlaybackState.PAUSED
    playWhenReady -> PlaybackState.PLAYING
    else -> PlaybackState.PAUSED
}

/** [PlaybackSpeed] written through to an ExoPlayer's playback parameters, on the player's own thread. */
class ExoPlayerPlaybackSpeed(private val player: Player) : PlaybackSpeed {
    override val valueFlow: MutableStateFlow<Float> = MutableStateFlow(player.playbackParameters.speed)
    override val value: Float get() = valueFlow.value

    override fun set(speed: Float) {
        valueFlow.value = speed
        player.onApplicationThread { setPlaybackSpeed(speed) }
    }
}

/** Runs [block] on the player's application thread: at once when already there, else posted to it. */
fun <P : Player> P.onApplicationThread(block: P.() -> Unit) {
    if (Looper.myLooper() == applicationLooper) block() else Handler(applicationLooper).post { block() }
}
