// Stand-in for mediamp's MediampPlayer (org.tallator.mediamp, a player abstraction over Media3 that no
// registry serves): the members the project calls, nothing more.
package org.tallator.mediamp

import kotlinx.coroutines.flow.StateFlow
import org.tallator.mediamp.features.PlayerFeatures
import org.tallator.mediamp.metadata.MediaProperties
import org.tallator.mediamp.metadata.VideoProperties

/**
 * A media player: its state as flows, the transport controls and optional [features].
 */
interface MediampPlayer : AutoCloseable {
    /** The engine underneath, e.g. an ExoPlayer. */
    val impl: Any

    val playbackState: StateFlow<PlaybackState>

    /** Properties of the bound media; null until the engine knows them. */
    val mediaProperties: StateFlow<MediaProperties?>

    /** Size of the video frames; null until the first frame size is known. */
    val videoProperties: StateFlow<VideoProperties?>

    /** Position, updated while playing and on every seek. */
    val currentPositionMillis: StateFlow<Long>

    val features: PlayerFeatures

    /** Reads the position from the engine now, not from [currentPositionMillis]. */
    fun getCurrentPositionMillis(): Long

    fun pause()

    fun resume()

    fun seekTo(positionMillis: Long)

    /** Seeks by [deltaMillis] from the current position (negative goes back). */
    fun skip(deltaMillis: Long) {
        seekTo((getCurrentPositionMillis() + deltaMillis).coerceAtLeast(0L))
    }
}

/** Pauses a playing player, resumes any other. */
fun MediampPlayer.togglePause() {
    if (playbackState.value.isPlaying) pause() else resume()
}
