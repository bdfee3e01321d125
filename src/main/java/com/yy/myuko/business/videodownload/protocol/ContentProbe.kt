/*
 * Snapshot of a probed URL; HLS detection reads its headBytes and finalUrl.
 */
package com.yy.myuko.business.videodownload.protocol

data class ContentProbe(
    val url: String,
    val headers: Map<String, String>,
    val headBytes: ByteArray,
    val contentType: String?,
    val contentLength: Long?,
    val finalUrl: String,
    val etag: String?,
    val lastModified: String?,
)
