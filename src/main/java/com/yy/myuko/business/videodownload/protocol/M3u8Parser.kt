package com.yy.myuko.business.videodownload.protocol

import java.net.URI

/**
 * Reads HLS playlists and writes the local copy that points at downloaded files.
 */
object M3u8Parser {

    /**
     * Parses [body]; relative URIs are resolved against [baseUrl]. A playlist with
     * #EXT-X-STREAM-INF entries is a master playlist, any other a media playlist.
     */
    fun parse(body: String, baseUrl: String): M3u8Playlist {
        val lines = body.lines().map { it.trim() }.filter { it.isNotEmpty() }
        if (lines.any { it.startsWith("#EXT-X-STREAM-INF") }) {
            val variants = mutableListOf<M3u8Playlist.Variant>()
            var bandwidth: Long? = null
            for (line in lines) {
                when {
                    line.startsWith("#EXT-X-STREAM-INF:") ->
                        bandwidth = attributes(line.substringAfter(':'))["BANDWIDTH"]?.toLongOrNull() ?: 0L
                    !line.startsWith("#") && bandwidth != null -> {
                        variants += M3u8Playlist.Variant(resolve(baseUrl, line), bandwidth)
                        bandwidth = null
                    }
                }
            }
            return M3u8Playlist.Master(variants)
        }

        var targetDuration = 0
        var mediaSequence = 0L
        var initSegment: M3u8Playlist.Segment? = null
        val segments = mutableListOf<M3u8Playlist.Segment>()
        val keys = mutableListOf<KeyInfo>()
        // The open key covers segments from its start index until the next #EXT-X-KEY.
        var openKey: KeyInfo? = null
        var duration = 0.0
        var range: ByteRange? = null
        // A byte range without an offset continues where the previous one of the same URI ended.
        var lastRangeEnd = 0L
        for (line in lines) {
            when {
                line.startsWith("#EXT-X-TARGETDURATION:") ->
                    targetDuration = line.substringAfter(':').toDoubleOrNull()?.toInt() ?: 0
                line.startsWith("#EXT-X-MEDIA-SEQUENCE:") ->
                    mediaSequence = line.substringAfter(':').toLongOrNull() ?: 0L
                line.startsWith("#EXT-X-MAP:") -> {
                    val attrs = attributes(line.substringAfter(':'))
                    val spec = attrs["BYTERANGE"]
                    val mapRange = spec?.let { ByteRange(it.substringAfter('@', "0").toLong(), it.substringBefore('@').toLong()) }
                    initSegment = M3u8Playlist.Segment(-1, resolve(baseUrl, attrs.getValue("URI")), 0.0, mapRange)
                }
                line.startsWith("#EXTINF:") ->
                    duration = line.substringAfter(':').substringBefore(',').toDoubleOrNull() ?: 0.0
                line.startsWith("#EXT-X-BYTERANGE:") -> {
                    val spec = line.substringAfter(':')
                    val length = spec.substringBefore('@').toLong()
                    val offset = if ('@' in spec) spec.substringAfter('@').toLong() else lastRangeEnd
                    range = ByteRange(offset, length)
                    lastRangeEnd = offset + length
                }
                line.startsWith("#EXT-X-KEY:") -> {
                    openKey?.let { keys += it.copy(segmentRange = it.segmentRange.first until segments.size) }
                    val attrs = attributes(line.substringAfter(':'))
                    val method = attrs["METHOD"] ?: "NONE"
                    openKey = if (method == "NONE") {
                        null
                    } else {
                        KeyInfo(method, resolve(baseUrl, attrs.getValue("URI")), attrs["IV"], segments.size..segments.size)
                    }
                }
                !line.startsWith("#") -> {
                    segments += M3u8Playlist.Segment(segments.size, resolve(baseUrl, line), duration, range)
                    duration = 0.0
                    range = null
                }
            }
        }
        openKey?.let { keys += it.copy(segmentRange = it.segmentRange.first until segments.size) }
        return M3u8Playlist.Media(targetDuration, segments, keys, mediaSequence, initSegment)
    }

    /**
     * Writes [playlist] as a VOD media playlist whose segment and key URIs are the names
     * [localName] gives. Byte ranges are dropped: each downloaded segment file holds only its
     * slice. The media sequence stays, as keys without an IV derive theirs from it.
     */
    fun rewriteToLocal(playlist: M3u8Playlist.Media, localName: (ResourceRef) -> String): String =
        buildString {
            appendLine("#EXTM3U")
            // EXT-X-MAP in a media playlist needs version 6.
            appendLine("#EXT-X-VERSION:${if (playlist.initSegment != null) 6 else 3}")
            appendLine("#EXT-X-PLAYLIST-TYPE:VOD")
            appendLine("#EXT-X-TARGETDURATION:${playlist.targetDuration}")
            appendLine("#EXT-X-MEDIA-SEQUENCE:${playlist.mediaSequence}")
            playlist.initSegment?.let { appendLine("#EXT-X-MAP:URI=\"${localName(ResourceRef.InitSegment(it))}\"") }
            var currentKey: KeyInfo? = null
            for (segment in playlist.segments) {
                val key = playlist.keys.firstOrNull { segment.index in it.segmentRange }
                if (key != currentKey) {
                    if (key == null) {
                        appendLine("#EXT-X-KEY:METHOD=NONE")
                    } else {
                        val iv = key.iv?.let { ",IV=$it" }.orEmpty()
                        appendLine("#EXT-X-KEY:METHOD=${key.method},URI=\"${localName(ResourceRef.Key(key))}\"$iv")
                    }
                    currentKey = key
                }
                appendLine("#EXTINF:${segment.duration},")
                appendLine(localName(ResourceRef.TsSegment(segment)))
            }
            appendLine("#EXT-X-ENDLIST")
        }

    /** Splits an attribute list such as `METHOD=AES-128,URI="k.bin"`; quotes are removed. */
    private fun attributes(list: String): Map<String, String> =
        Regex("""([A-Z0-9-]+)=("[^"]*"|[^,]*)""").findAll(list).associate { match ->
            match.groupValues[1] to match.groupValues[2].removeSurrounding("\"")
        }

    /** RFC 3986 resolution: the base URL's query does not carry over. */
    private fun resolve(baseUrl: String, uri: String): String = URI(baseUrl).resolve(uri).toString()
}
