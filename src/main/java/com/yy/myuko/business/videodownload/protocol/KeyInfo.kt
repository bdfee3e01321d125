/*
 * Playlist key entry; the HLS handler downloads its url into an encrypted file.
 */
package com.yy.myuko.business.videodownload.protocol

data class KeyInfo(
    val method: String,
    val url: String,
    val iv: String?,
    val segmentRange: IntRange,
)
