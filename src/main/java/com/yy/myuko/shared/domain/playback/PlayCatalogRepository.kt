/*
 * Contract for loading one play line of a video.
 */
package com.yy.myuko.shared.domain.playback

import arrow.core.Either
import com.yy.myuko.shared.domain.playback.error.PlaybackError
import com.yy.myuko.shared.domain.playback.model.Episode
import com.yy.myuko.shared.domain.playback.model.Player

/** 播放线路与其剧集列表。 */
interface PlayCatalogRepository {
    /**
     * Yields the line's Player paired with its episodes, or a PlaybackError.
     */
    suspend fun getPlayerSources(
        videoId: String,
        routeTitle: String,
    ): Either<PlaybackError, Pair<Player, List<Episode>>>
}
