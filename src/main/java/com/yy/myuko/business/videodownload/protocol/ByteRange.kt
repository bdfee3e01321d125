package com.yy.myuko.business.videodownload.protocol

/**
 * A slice of a resource, from an #EXT-X-BYTERANGE tag: [length] bytes starting at [offset].
 */
data class ByteRange(
    val offset: Long,
    val length: Long,
)
