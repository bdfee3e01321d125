package com.yy.myuko.shared.domain.playback.model

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.yy.myuko.shared.domain.playback.error.PlaybackError

/**
 * 一个视频的播放目录：线路列表（按 sortOrder 排好）与已加载线路的剧集（按 playerCode）。
 * 未出现在 [playerEpisodes] 中的线路视为未加载。
 */
data class PlayCatalog(
    val videoId: String,
    val players: List<Player>,
    val playerEpisodes: Map<String, List<Episode>>,
) {
    /** 默认线路：排序最靠前的线路。 */
    val defaultPlayer: Player?
        get() = players.minByOrNull { it.sortOrder }

    fun getPlayer(playerCode: String): Player? = players.firstOrNull { it.playerCode == playerCode }

    fun isPlayerLoaded(playerCode: String): Boolean = playerCode in playerEpisodes

    fun getEpisodes(playerCode: String): List<Episode> = playerEpisodes[playerCode].orEmpty()

    fun getPlayerOrError(playerCode: String): Either<PlaybackError, Player> =
        getPlayer(playerCode)?.right() ?: PlaybackError.Availability.PlayerUnavailable.left()

    fun getEpisodeOrError(playerCode: String, episodeName: String): Either<PlaybackError.Availability, Episode> {
        val player = getPlayer(playerCode) ?: return PlaybackError.Availability.PlayerUnavailable.left()
        val episodes = playerEpisodes[playerCode] ?: return PlaybackError.Availability.PlayerNotLoaded(player.playerName).left()
        if (episodes.isEmpty()) return PlaybackError.Availability.NoEpisodes(player.playerName).left()
        return episodes.firstOrNull { it.episodeName == episodeName }?.right()
            ?: PlaybackError.Availability.EpisodeNotFound(player.playerName, episodeName).left()
    }

    /** The episode after [episodeName] on this line, in list order; null at the last one or when not found. */
    fun getNextEpisode(playerCode: String, episodeName: String): Episode? {
        val episodes = getEpisodes(playerCode)
        val index = episodes.indexOfFirst { it.episodeName == episodeName }
        return if (index < 0) null else episodes.getOrNull(index + 1)
    }

    /** The episode before [episodeName] on this line, in list order; null at the first one or when not found. */
    fun getPreviousEpisode(playerCode: String, episodeName: String): Episode? {
        val episodes = getEpisodes(playerCode)
        val index = episodes.indexOfFirst { it.episodeName == episodeName }
        return if (index <= 0) null else episodes[index - 1]
    }
}
