/*
 * Pairs the resolved media playlist with the URL it came from.
 */
package com.yy.myuko.business.videodownload.protocol

data class HlsSourceInspection(
    val mediaPlaylistUrl: String,
    val playlist: M3u8Playlist.Media,
)
