/*
 * Resolved download holding the URL, an optional size and the request headers, which are empty
 * when omitted.
 */
package com.yy.myuko.shared.data.download.model

import kotlinx.serialization.Serializable

@Serializable
data class DownloadResolveApiData(
    val downloadUrl: String = "",
    val estimatedSize: Long? = null,
    val headers: Map<String, String> = emptyMap(),
)
