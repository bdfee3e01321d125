package com.yy.myuko.shared.presentation.screen.episode.model

import com.yy.myuko.shared.domain.playback.model.Episode
import com.yy.myuko.shared.domain.playback.model.Player
import com.yy.myuko.shared.presentation.screen.episode.mapper.toUiItem

/**
 * The lines of a video (sorted by sortOrder) with the episodes of each loaded line, and every line
 * code the detail lists ([availablePlayerCodes], loaded or not).
 */
data class PlayCatalogUiModel(
    val videoId: String,
    val players: List<PlayerUiItem>,
    val playerEpisodes: Map<String, List<EpisodeUiItem>>,
    val availablePlayerCodes: List<String>,
) {
    fun getPlayer(playerCode: String): PlayerUiItem? = players.firstOrNull { it.playerCode == playerCode }

    fun getEpisodes(playerCode: String): List<EpisodeUiItem> = playerEpisodes[playerCode].orEmpty()

    /** Adds [player] with its [episodes], replacing a line of the same code. */
    fun withPlayer(player: PlayerUiItem, episodes: List<EpisodeUiItem>): PlayCatalogUiModel = copy(
        players = (players.filterNot { it.playerCode == player.playerCode } + player).sortedBy { it.sortOrder },
        playerEpisodes = playerEpisodes + (player.playerCode to episodes),
    )

    /** The line after [currentPlayerCode] among the available codes (wrapping), or the first when none is current. */
    fun nextSwitchablePlayer(currentPlayerCode: String?): String? {
        val others = availablePlayerCodes.filter { it != currentPlayerCode }
        if (others.isEmpty()) return null
        val index = availablePlayerCodes.indexOf(currentPlayerCode)
        if (index < 0) return others.first()
        return (availablePlayerCodes.drop(index + 1) + availablePlayerCodes.take(index)).first()
    }

    companion object {
        /** A catalog of the given domain [players] and their episodes; the players stay local-flagged as given. */
        fun from(
            videoId: String,
            players: List<Player>,
            playerEpisodes: Map<String, List<Episode>>,
            availablePlayerCodes: List<String>,
        ): PlayCatalogUiModel = PlayCatalogUiModel(
            videoId = videoId,
            players = players.sortedBy { it.sortOrder }.map { it.toUiItem(it.isLocalOnly) },
            playerEpisodes = playerEpisodes.mapValues { (_, episodes) -> episodes.map { it.toUiItem() } },
            availablePlayerCodes = availablePlayerCodes,
        )
    }
}
