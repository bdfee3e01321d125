package com.yy.myuko.business.videodownload.source

/**
 * A download URL with the HTTP headers its requests must send.
 */
data class ResolvedSource(
    val url: String,
    val headers: Map<String, String> = emptyMap(),
)
