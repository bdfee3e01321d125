package com.yy.myuko.feature.videoplayer.player

import com.yy.myuko.business.videodownload.PlaybackSource

/**
 * What a player plays: a remote URL fetched with its request headers, a downloaded single file,
 * or a downloaded HLS playlist; [Local] and [LocalHls] carry the download part and its source.
 */
sealed interface Playable {
    data class Remote(val url: String, val headers: Map<String, String> = emptyMap()) : Playable

    data class Local(val partId: Long, val source: PlaybackSource) : Playable

    data class LocalHls(val partId: Long, val source: PlaybackSource) : Playable
}

/** Equal for two playables of the same source, so a repeat bind can be skipped. */
val Playable.stableKey: String
    get() = when (this) {
        is Playable.Remote -> "remote:$url"
        is Playable.Local -> "local:$partId"
        is Playable.LocalHls -> "hls:$partId"
    }
