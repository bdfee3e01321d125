/*
 * Loads the episodes for a video and route, then pairs them with a fixed direct-parse Player named
 * after the route. Any API failure ends the either block as a PlaybackError.
 */
package com.yy.myuko.shared.data.player

import arrow.core.Either
import arrow.core.raise.either
import com.yy.myuko.shared.data.resolve.api.ResolveApi
import com.yy.myuko.shared.domain.playback.PlayCatalogRepository
import com.yy.myuko.shared.domain.playback.error.PlaybackError
import com.yy.myuko.shared.domain.playback.error.toPlaybackError
import com.yy.myuko.shared.domain.playback.model.Episode
import com.yy.myuko.shared.domain.playback.model.ParseMode
import com.yy.myuko.shared.domain.playback.model.Player

/**
 * 播放器目录数据仓库实现
 */
class PlayCatalogRepositoryImpl(
    private val resolveApi: ResolveApi
) : PlayCatalogRepository {

    override suspend fun getPlayerSources(
        videoId: String,
        routeTitle: String
    ): Either<PlaybackError, Pair<Player, List<Episode>>> = either {
        // bind ends the either block early with the mapped error, so the later steps run only on
        // success.
        val response = resolveApi.getEpisodes(videoId, routeTitle)
            .mapLeft { it.toPlaybackError() }
            .bind()
        val data = response

        // The player is not taken from the response: its id and sortOrder are 0, parseScript is
        // empty, and both name and code are the route title.
        val player = Player(
            id = 0,
            playerName = routeTitle,
            playerCode = routeTitle,
            sortOrder = 0,
            parseMode = ParseMode.Direct,
            parseScript = ""
        )

        // 映射剧集
        val episodes = data.episodes.map { ep ->
            Episode(
                episodeNum = ep.episodeNum,
                episodeName = ep.episodeName,
                qualities = emptyList()
            )
        }

        // Episodes keep the response order and always have an empty quality list.
        Pair(player, episodes)
    }
}
