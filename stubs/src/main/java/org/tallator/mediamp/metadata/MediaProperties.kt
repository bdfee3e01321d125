// Stand-in for mediamp's media metadata types (org.tallator.mediamp.metadata).
package org.tallator.mediamp.metadata

/** The bound media; [durationMillis] is 0 while unknown. */
data class MediaProperties(val title: String?, val durationMillis: Long)

data class VideoProperties(val widthPx: Int, val heightPx: Int)

data class AudioTrack(val id: String, val language: String?)

data class SubtitleTrack(val id: String, val language: String?)
