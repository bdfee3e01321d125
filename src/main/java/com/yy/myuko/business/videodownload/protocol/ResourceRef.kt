package com.yy.myuko.business.videodownload.protocol

/**
 * A resource a playlist points at, handed to [M3u8Parser.rewriteToLocal] to get its local name.
 */
sealed interface ResourceRef {
    data class TsSegment(val segment: M3u8Playlist.Segment) : ResourceRef

    data class InitSegment(val segment: M3u8Playlist.Segment) : ResourceRef

    data class Key(val keyInfo: KeyInfo) : ResourceRef

    data class SubPlaylist(val variant: M3u8Playlist.Variant) : ResourceRef
}
