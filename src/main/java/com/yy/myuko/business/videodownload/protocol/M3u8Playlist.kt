package com.yy.myuko.business.videodownload.protocol

/**
 * A parsed HLS playlist: a master playlist listing variants, or a media playlist listing segments.
 * Every URL is absolute, resolved against the playlist's own URL.
 */
sealed interface M3u8Playlist {
    data class Master(val variants: List<Variant>) : M3u8Playlist

    /**
     * @property keys Every key other than METHOD=NONE, in playlist order; each covers the segment
     *   indices in its [KeyInfo.segmentRange].
     * @property mediaSequence The first segment's sequence number (#EXT-X-MEDIA-SEQUENCE).
     * @property initSegment The initialization section of #EXT-X-MAP (index -1, no duration), if any.
     */
    data class Media(
        val targetDuration: Int,
        val segments: List<Segment>,
        val keys: List<KeyInfo>,
        val mediaSequence: Long,
        val initSegment: Segment?,
    ) : M3u8Playlist

    data class Variant(
        val url: String,
        val bandwidth: Long,
    )

    /**
     * @property index Position in the playlist, from 0.
     * @property duration Length in seconds, from #EXTINF.
     */
    data class Segment(
        val index: Int,
        val url: String,
        val duration: Double,
        val byteRange: ByteRange?,
    )
}
