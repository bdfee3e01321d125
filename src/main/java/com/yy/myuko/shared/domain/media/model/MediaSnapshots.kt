package com.yy.myuko.shared.domain.media.model

/** Where a snapshot written to the media library came from. */
enum class MediaSnapshotSource {
    DETAIL,
    LEGACY_IMPORT,
}

/** The part of a video's detail the media library keeps for offline use. */
data class MediaDetailSnapshot(
    val videoId: Long,
    val title: String,
    val coverUrl: String,
    val totalEpisodes: Int,
)

/** One play source (line) of a video. */
data class PlaySourceSnapshot(
    val playerCode: String,
    val playerName: String,
)

/** One episode's number and name within a play source. */
data class EpisodeSnapshot(
    val episodeNum: Int,
    val episodeName: String,
)

/** Names shown when the media library holds none. */
object MediaNamePlaceholders {
    fun episodeName(episodeNum: Int): String = "第${episodeNum}集"
}
