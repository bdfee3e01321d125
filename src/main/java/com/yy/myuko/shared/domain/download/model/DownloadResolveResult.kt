package com.yy.myuko.shared.domain.download.model

/**
 * Resolved download target: URL, nullable size estimate and request headers to send.
 */
data class DownloadResolveResult(
    val downloadUrl: String,
    val estimatedSize: Long?,
    val headers: Map<String, String>
)
