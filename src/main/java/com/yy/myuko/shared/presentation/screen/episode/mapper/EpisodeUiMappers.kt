package com.yy.myuko.shared.presentation.screen.episode.mapper

import com.yy.myuko.shared.domain.playback.model.Episode
import com.yy.myuko.shared.domain.playback.model.EpisodeQuality
import com.yy.myuko.shared.domain.playback.model.ParseMode
import com.yy.myuko.shared.domain.playback.model.PlayCatalog
import com.yy.myuko.shared.domain.playback.model.Player
import com.yy.myuko.shared.domain.playback.model.ResolvedQualityOption
import com.yy.myuko.shared.domain.playback.model.SourceType
import com.yy.myuko.shared.domain.playback.model.VideoQuality
import com.yy.myuko.shared.domain.playback.model.VideoSource
import com.yy.myuko.shared.domain.video.model.PlayerEntry
import com.yy.myuko.shared.domain.video.model.VideoDetailWithPlayers
import com.yy.myuko.shared.domain.video.model.VideoStyleTag
import com.yy.myuko.shared.presentation.screen.episode.PlaybackParseMode
import com.yy.myuko.shared.presentation.screen.episode.model.EpisodeQualityUiModel
import com.yy.myuko.shared.presentation.screen.episode.model.EpisodeTagUiModel
import com.yy.myuko.shared.presentation.screen.episode.model.EpisodeUiItem
import com.yy.myuko.shared.presentation.screen.episode.model.PlayCatalogUiModel
import com.yy.myuko.shared.presentation.screen.episode.model.PlayerUiItem
import com.yy.myuko.shared.presentation.screen.episode.model.QualityOptionUiModel
import com.yy.myuko.shared.presentation.screen.episode.model.VideoDetailUiModel
import com.yy.myuko.shared.presentation.screen.episode.model.VideoQualityUi

internal fun EpisodeQualityUiModel.toDomain(
    videoId: String,
    playerCode: String,
    episodeNum: Int,
    episodeName: String,
): EpisodeQuality = EpisodeQuality(
    quality = quality.toDomain(),
    videoSource = VideoSource(
        id = 0L,
        videoId = videoId,
        playerCode = playerCode,
        sourceType = SourceType.M3u8,
        quality = quality.toDomain(),
        episodeNum = episodeNum,
        episodeName = episodeName,
        playUrl = playUrl,
    ),
)

/**
 * Each quality receives this episode's number and name plus the video and player codes, which the
 * episode UI item does not store itself.
 */
internal fun EpisodeUiItem.toDomain(videoId: String, playerCode: String): Episode =
    Episode(
        episodeNum = episodeNum,
        episodeName = episodeName,
        qualities = qualities.map { it.toDomain(videoId, playerCode, episodeNum, episodeName) },
    )

internal fun PlayerUiItem.toDomain(): Player =
    Player(
        id,
        playerName,
        playerCode,
        null,
        sortOrder,
        parseMode.toDomainParseMode(),
        parseScript,
        false,
        isLocalOnly,
    )

/**
 * Each episode list is keyed by player code, and that key becomes the playerCode of every source
 * under it, so the map keys must be the players' codes.
 */
internal fun PlayCatalogUiModel.toDomain(): PlayCatalog =
    PlayCatalog(
        videoId = videoId,
        players = players.map { it.toDomain() },
        playerEpisodes = playerEpisodes.mapValues { (playerCode, episodes) ->
            episodes.map { it.toDomain(videoId, playerCode) }
        },
    )

/**
 * localSource is always null, so an option built by toUiModel with isLocal true maps back without
 * its local source; only localPartId is kept.
 */
internal fun QualityOptionUiModel.toDomain(): ResolvedQualityOption =
    ResolvedQualityOption(
        quality = quality.toDomain(),
        playUrl = playUrl,
        headers = headers,
        localSource = null,
        localPartId = localPartId,
    )

internal fun VideoQualityUi.toDomain(): VideoQuality =
    VideoQuality(code = code, label = label, isVipOnly = isVipOnly)

/**
 * score is always 0.0 because the UI model keeps only the formatted and truncated scores. Each
 * player entry takes its name from playerCodeToName, falling back to the code itself, and is
 * local-only when its code is in localOnlyPlayerCodes.
 */
internal fun VideoDetailUiModel.toDomain(): VideoDetailWithPlayers =
    VideoDetailWithPlayers(
        id = id,
        coverUrl = coverUrl,
        posterUrl = posterUrl,
        title = title,
        subTitle = subTitle,
        score = 0.0,
        description = description,
        totalEpisodes = totalEpisodes,
        isHot = isHot,
        isRecommend = isRecommend,
        isExclusive = isExclusive,
        tags = tags.map { videoStyleTag ->
            VideoStyleTag(name = videoStyleTag.name, isNavigable = videoStyleTag.isNavigable)
        },
        players = availablePlayerCodes.map { playerCode ->
            PlayerEntry(
                code = playerCode,
                name = playerCodeToName[playerCode] ?: playerCode,
                isLocalOnly = playerCode in localOnlyPlayerCodes,
            )
        },
        alias = alias,
        currentEpisodes = currentEpisodes,
        isFinished = isFinished,
        categoryId = categoryId,
        categoryName = categoryName,
        typeNames = typeNames,
        area = area,
        language = language,
        year = year,
        director = director,
        actors = actors,
        updateSchedule = updateSchedule,
        playCount = playCount,
        collectCount = collectCount,
        scoreCount = scoreCount,
        quality = quality,
        keywords = keywords,
        customText = customText,
    )

/**
 * Gives a fixed display label per mode for the player list.
 */
internal fun ParseMode.toDisplayName(): String = when (this) {
    ParseMode.Direct -> "直接播放"
    ParseMode.ClientScript -> "客户端解析"
    ParseMode.ServerSide -> "服务端解析"
}

// Keeps a locally selected player that the remote detail no longer lists.
internal fun mergeRemoteIntoLocal(
    local: VideoDetailUiModel,
    remote: VideoDetailWithPlayers,
    selectedPlayerCode: String?,
): VideoDetailUiModel {
    val remoteUi = remote.toUiModel()
    // With no selection, or a selection the remote still lists, the remote model is returned
    // unchanged. No local field survives in either branch; only the selected player's name is read
    // from local.
    return if (selectedPlayerCode != null && !remoteUi.availablePlayerCodes.contains(selectedPlayerCode)) {
        // Falls back to the code itself when local has no name for it either.
        val playerName = local.playerCodeToName[selectedPlayerCode] ?: selectedPlayerCode
        // The selected code is appended last and marked local-only. hasMultiplePlayers turns true
        // when remote listed any other player: remote [a] with selected b gives [a, b] and true,
        // while remote [] with selected b gives [b] and keeps the remote flag.
        remoteUi.copy(
            availablePlayerCodes = remoteUi.availablePlayerCodes + selectedPlayerCode,
            playerCodeToName = remoteUi.playerCodeToName + (selectedPlayerCode to playerName),
            localOnlyPlayerCodes = remoteUi.localOnlyPlayerCodes + selectedPlayerCode,
            hasMultiplePlayers = remoteUi.hasMultiplePlayers || remoteUi.availablePlayerCodes.isNotEmpty(),
        )
    } else {
        remoteUi
    }
}

internal fun ParseMode.toUiMode(): PlaybackParseMode = when (this) {
    ParseMode.Direct -> PlaybackParseMode.Direct
    ParseMode.ClientScript -> PlaybackParseMode.ClientScript
    ParseMode.ServerSide -> PlaybackParseMode.ServerSide
}

/**
 * Local has no domain counterpart and maps to Direct, so toUiMode on the result gives Direct, not
 * Local.
 */
internal fun PlaybackParseMode.toDomainParseMode(): ParseMode = when (this) {
    PlaybackParseMode.Direct, PlaybackParseMode.Local -> ParseMode.Direct
    PlaybackParseMode.ClientScript -> ParseMode.ClientScript
    PlaybackParseMode.ServerSide -> ParseMode.ServerSide
}

/**
 * The parse mode feeds two fields: a display label from toDisplayName and the UI mode from
 * toUiMode.
 */
internal fun Player.toUiItem(isLocalOnly: Boolean): PlayerUiItem =
    PlayerUiItem(
        id = id,
        playerName = playerName,
        playerCode = playerCode,
        sortOrder = sortOrder,
        parseModeName = parseMode.toDisplayName(),
        parseMode = parseMode.toUiMode(),
        parseScript = parseScript,
        isLocalOnly = isLocalOnly,
    )

/**
 * Converts a domain player and its episodes, then delegates to the withPlayer overload that takes
 * UI items; the player is always marked local-only.
 */
internal fun PlayCatalogUiModel.withPlayer(
    player: Player,
    episodes: List<Episode>,
): PlayCatalogUiModel =
    withPlayer(
        player.toUiItem(isLocalOnly = true),
        episodes.map { it.toUiItem() },
    )

/**
 * Arguments are positional; episodeName fills both the second and third, and the last is always
 * false. Each quality keeps only its quality and play URL, dropping the rest of the video source.
 */
internal fun Episode.toUiItem(): EpisodeUiItem =
    EpisodeUiItem(
        episodeNum,
        episodeName,
        episodeName,
        qualities.map { episodeQuality ->
            EpisodeQualityUiModel(
                quality = episodeQuality.quality.toUi(),
                playUrl = episodeQuality.videoSource.playUrl,
            )
        },
        false,
    )

internal fun VideoQuality.toUi(): VideoQualityUi =
    VideoQualityUi(code = code, label = label, isVipOnly = isVipOnly)

/**
 * isLocal is true whenever a local source is present; the source itself is not copied into the UI
 * model.
 */
internal fun ResolvedQualityOption.toUiModel(): QualityOptionUiModel =
    QualityOptionUiModel(
        quality = quality.toUi(),
        playUrl = playUrl,
        headers = headers,
        isLocal = localSource != null,
        localPartId = localPartId,
    )

/**
 * scoreValue truncates to one decimal without clamping, e.g. 8.76 gives 87 / 10.0 = 8.7, while
 * formattedScore also clamps to 0–10. playerCodeToName and localOnlyPlayerCodes come from players,
 * while the ordered code list comes from playerCodes.
 */
internal fun VideoDetailWithPlayers.toUiModel(): VideoDetailUiModel =
    VideoDetailUiModel(
        id = id,
        coverUrl = coverUrl,
        posterUrl = posterUrl,
        title = title,
        subTitle = subTitle,
        formattedScore = formatScore(score),
        scoreValue = ((score * 10).toInt() / 10.0).toFloat(),
        description = description,
        totalEpisodes = totalEpisodes,
        isHot = isHot,
        isRecommend = isRecommend,
        isExclusive = isExclusive,
        availablePlayerCodes = playerCodes,
        tags = tags.map { videoStyleTag -> EpisodeTagUiModel(videoStyleTag.name, videoStyleTag.isNavigable) },
        hasMultiplePlayers = hasMultiplePlayers,
        alias = alias,
        currentEpisodes = currentEpisodes,
        isFinished = isFinished,
        categoryId = categoryId,
        categoryName = categoryName,
        typeNames = typeNames,
        area = area,
        language = language,
        year = year,
        director = director,
        actors = actors,
        updateSchedule = updateSchedule,
        playCount = playCount,
        collectCount = collectCount,
        scoreCount = scoreCount,
        quality = quality,
        keywords = keywords,
        playerCodeToName = players.associate { entry -> entry.code to entry.name },
        localOnlyPlayerCodes = players.filter { entry -> entry.isLocalOnly }.map { it.code }.toSet(),
        customText = customText,
    )

/**
 * Truncates rather than rounds: 7.39 gives "7.3", -1.0 gives "0.0" and 12.0 gives "10.0". NaN
 * fails both comparisons and reaches the else branch, where toInt turns it into 0 and the result
 * is "0.0".
 */
private fun formatScore(score: Double): String = when {
    score <= 0.0 -> "0.0"
    score >= 10.0 -> "10.0"
    else -> "${(score * 10).toInt() / 10.0}"
}
