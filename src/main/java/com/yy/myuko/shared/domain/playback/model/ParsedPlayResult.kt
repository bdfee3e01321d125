/*
 * A parsed play address: either one URL or per-quality URLs, each with optional request headers.
 */
package com.yy.myuko.shared.domain.playback.model

sealed interface ParsedPlayResult {
    data class SingleUrl(val playUrl: String, val headers: Map<String, String> = emptyMap()) : ParsedPlayResult
    data class MultiQuality(
        val qualities: List<ParsedQualityOption>,
        val headers: Map<String, String> = emptyMap(),
    ) : ParsedPlayResult
}
