/*
 * Wraps an ExoPlayer as a mediamp player and republishes its state as flows. A Player.Listener
 * maps each batch of events to a PlaybackState, buffering values and media properties. An
 * analytics listener turns bandwidth totals into a download speed. A 250 ms loop publishes the
 * position while playing. Errors are also classified into a PlayerErrorKind, which is kept until
 * the next setMediaSource. Pause, resume and seek are posted to the player's application thread,
 * so they can be called from other dispatchers.
 */
package com.yy.myuko.feature.videoplayer.player

import android.content.Context
import android.os.Looper
import androidx.annotation.OptIn
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.MediaSource
import co.touchlab.kermit.Logger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.tallator.mediamp.AbstractMediampPlayer
import org.tallator.mediamp.PlaybackState
import org.tallator.mediamp.exoplayer.ExoPlayerPlaybackSpeed
import org.tallator.mediamp.exoplayer.onApplicationThread
import org.tallator.mediamp.features.Buffering
import org.tallator.mediamp.features.MediaMetadata
import org.tallator.mediamp.features.MutableVideoAspectRatio
import org.tallator.mediamp.features.PlaybackSpeed
import org.tallator.mediamp.features.PlayerFeatures
import org.tallator.mediamp.features.VideoAspectRatio
import org.tallator.mediamp.features.playerFeaturesOf
import org.tallator.mediamp.metadata.MediaProperties
import org.tallator.mediamp.metadata.VideoProperties
import com.yy.myuko.feature.videoplayer.data.DownloadSpeed

/**
 * The app's player: an ExoPlayer with buffering, download-speed and error-kind reporting. Its
 * callbacks and position poll run in [parentCoroutineContext], which must be the main thread.
 */
@OptIn(UnstableApi::class)
class MyukoExoPlayerMediampPlayer(
    context: Context,
    parentCoroutineContext: CoroutineContext,
) : AbstractMediampPlayer<ExoPlayer>(parentCoroutineContext), PlayerErrorKindAware {
    /**
     * Keeps the application context rather than the caller's; bindPlayable reads it when building
     * media sources.
     */
    internal val context: Context = context.applicationContext
    /**
     * Built from the constructor argument, because the parameter shadows the property inside
     * initializers.
     */
    override val impl: ExoPlayer = ExoPlayer.Builder(context).build()
    private val buffering = ExoPlayerBuffering()
    private val downloadSpeed = ExoPlayerDownloadSpeed()
    /**
     * Null until an error arrives, and set back to null by setMediaSource.
     */
    override val lastErrorKind: MutableStateFlow<PlayerErrorKind?> = MutableStateFlow(null)

    /**
     * Each key maps to the object that serves that feature; Buffering and DownloadSpeed are the
     * instances the listeners below update.
     */
    override val features: PlayerFeatures = playerFeaturesOf(
        PlaybackSpeed to ExoPlayerPlaybackSpeed(impl),
        VideoAspectRatio to MutableVideoAspectRatio(),
        Buffering to buffering,
        DownloadSpeed to downloadSpeed,
        MediaMetadata to ExoPlayerMediaMetadata(),
    )

    init {
        impl.addListener(object : Player.Listener {
            override fun onEvents(player: Player, events: Player.Events) {
                // Recomputed from the player once per event batch, so the state and the buffering
                // values come from one snapshot.
                playbackState.value = player.toMediampState()
                buffering.isBuffering.value = player.playbackState == Player.STATE_BUFFERING
                buffering.bufferedPercentage.value = player.bufferedPercentage
                // Duration is negative until it is known, so media properties are published only
                // once there is a real duration.
                if (player.duration > 0L) {
                    mediaProperties.value = MediaProperties(player.mediaMetadata.title?.toString(), player.duration)
                }
            }

            override fun onPlaybackStateChanged(state: Int) {
                log.d { "exo_state player=${hashCode()} state=${MyukoExoPlayerMediampPlayerKt.exoStateName(state)}" }
            }

            override fun onPlayerError(error: PlaybackException) {
                // Set before logging, so the log line shows the new kind.
                lastErrorKind.value = MyukoExoPlayerMediampPlayerKt.toPlayerErrorKind(error)
                log.w(error) { "exo_error player=${hashCode()} code=${error.errorCodeName} kind=${lastErrorKind.value}" }
            }

            override fun onVideoSizeChanged(videoSize: VideoSize) {
                videoProperties.value = VideoProperties(videoSize.width, videoSize.height)
            }
        })
        impl.addAnalyticsListener(object : AnalyticsListener {
            override fun onBandwidthEstimate(
                eventTime: AnalyticsListener.EventTime,
                totalLoadTimeMs: Int,
                totalBytesLoaded: Long,
                bitrateEstimate: Long,
            ) {
                // Total bytes per millisecond times 1000 gives bytes per second: 500000 bytes in
                // 250 ms gives 2000000. A zero load time is skipped to avoid dividing by zero.
                if (totalLoadTimeMs > 0) downloadSpeed.speedBps.value = totalBytesLoaded * 1000L / totalLoadTimeMs
            }
        })
        // Runs as long as backgroundScope does. The position updates only while playing, so a
        // paused player keeps its last polled value.
        backgroundScope.launch {
            while (true) {
                if (impl.isPlaying) currentPositionMillis.value = impl.currentPosition
                delay(250L)
            }
        }
    }

    /**
     * Replaces the media with [mediaSource] and asks to play; the error kind and the media
     * properties of the previous media are cleared.
     */
    fun setMediaSource(mediaSource: MediaSource) {
        // Cleared before the new media loads, so the old error and properties don't show for the
        // new source.
        lastErrorKind.value = null
        mediaProperties.value = null
        currentPositionMillis.value = 0L
        impl.setMediaSource(mediaSource)
        // prepare and play follow setMediaSource, so binding also starts loading and playback.
        impl.prepare()
        impl.play()
    }

    /** Off the player's thread this is the last polled position. */
    override fun getCurrentPositionMillis(): Long =
        if (Looper.myLooper() == impl.applicationLooper) impl.currentPosition else currentPositionMillis.value

    // The episode page's state machine runs on the default dispatcher: its calls go to the player's thread.
    override fun pause() = impl.onApplicationThread { pause() }

    /** Resumes; a player stopped by an error is prepared again first. */
    override fun resume() = impl.onApplicationThread {
        // After an error ExoPlayer is idle; prepare makes it load the same media again before
        // play.
        if (playerError != null) prepare()
        play()
    }

    /**
     * Posted like pause and resume, so a seek from another dispatcher runs on the player's thread.
     */
    override fun seekImpl(positionMillis: Long) = impl.onApplicationThread { seekTo(positionMillis) }

    override fun close() {
        // The base close runs first, then ExoPlayer's own resources are released.
        super.close()
        impl.release()
    }

    private companion object {
        val log = Logger.withTag("MyukoExoPlayer")

        /** ExoPlayer's state, play intent and error folded into one [PlaybackState]. */
        fun Player.toMediampState(): PlaybackState = when {
            // An error outranks every other condition, so a failed player reads ERROR whatever
            // playWhenReady says.
            playerError != null -> PlaybackState.ERROR
            playbackState == Player.STATE_ENDED -> PlaybackState.FINISHED
            // Idle with media items gives READY; idle with no items gives CREATED.
            playbackState == Player.STATE_IDLE -> if (mediaItemCount == 0) PlaybackState.CREATED else PlaybackState.READY
            // While buffering, the intent to play picks PAUSED_BUFFERING over PAUSED.
            playbackState == Player.STATE_BUFFERING -> if (playWhenReady) PlaybackState.PAUSED_BUFFERING else PlaybackState.PAUSED
            // Only the ready state reaches here, and playWhenReady decides between PLAYING and
            // PAUSED.
            playWhenReady -> PlaybackState.PLAYING
            else -> PlaybackState.PAUSED
        }
    }
}
