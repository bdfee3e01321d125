package com.yy.myuko.business.videodownload.protocol

/**
 * Picks the handler for a probed source: the first of [handlers] whose detect accepts it.
 */
class ProtocolDetector(
    private val handlers: List<ProtocolHandler>,
) {
    suspend fun detect(probe: ContentProbe): ProtocolHandler =
        handlers.firstOrNull { it.detect(probe) }
            ?: throw IllegalStateException(
                "no handler for contentType=${probe.contentType} url=${probe.finalUrl}",
            )
}
