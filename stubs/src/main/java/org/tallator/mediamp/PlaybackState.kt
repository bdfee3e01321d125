// Stand-in for mediamp's PlaybackState (org.tallator.mediamp).
package org.tallator.mediamp

enum class PlaybackState(val isPlaying: Boolean) {
    /** No media bound yet. */
    CREATED(false),

    /** Media bound, playback not asked for. */
    READY(false),
    PAUSED(false),
    PLAYING(true),

    /** Asked to play, waiting for data. */
    PAUSED_BUFFERING(false),
    FINISHED(false),
    ERROR(false),
}
