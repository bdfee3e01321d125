/*
 * Combines three repositories. The cache lists completed downloads of the wanted line, the catalog
 * loads that line remotely, and on success the media library receives an episode snapshot. The
 * remote branch and the local fallback branch each produce a player and an episode list, and both
 * lists then go through one shared name-then-number match.
 */
package com.yy.myuko.shared.domain.playback.usecase

import arrow.core.Either
import com.yy.myuko.shared.domain.cache.model.CacheStatus
import com.yy.myuko.shared.domain.cache.repository.CachedPlayRepository
import com.yy.myuko.shared.domain.media.model.EpisodeSnapshot
import com.yy.myuko.shared.domain.media.repository.MediaLibraryRepository
import com.yy.myuko.shared.domain.playback.PlayCatalogRepository
import com.yy.myuko.shared.domain.playback.error.PlaybackError
import com.yy.myuko.shared.domain.playback.model.Episode
import com.yy.myuko.shared.domain.playback.model.ParseMode
import com.yy.myuko.shared.domain.playback.model.Player
import com.yy.myuko.shared.domain.video.model.VideoDetailWithPlayers

/**
 * Loads one player (line) of a video with its episodes, marks the qualities already downloaded,
 * and finds the wanted episode (by name, then by number). When the remote load fails, a line with
 * downloaded episodes is served from the local cache instead.
 */
class LoadPlayerSourcesUseCase(
    private val playCatalogRepository: PlayCatalogRepository,
    private val cachedPlayRepository: CachedPlayRepository,
    private val mediaLibraryRepository: MediaLibraryRepository,
) {
    suspend operator fun invoke(
        detail: VideoDetailWithPlayers,
        wantedCode: String,
        episodeName: String?,
        episodeNum: Int?,
    ): Either<PlaybackError, LoadPlayerSourcesResult> {
        // A non-numeric id skips both the cache lookup and the media-library upsert, which need a
        // Long.
        val videoId = detail.id.toLongOrNull()
        // A failed cache read counts as no downloads; only COMPLETED entries of the wanted line
        // are kept.
        val cached = videoId?.let { id -> cachedPlayRepository.listCachesByVideo(id).getOrNull() }.orEmpty()
            .filter { it.playerCode == wantedCode && it.status == CacheStatus.COMPLETED }
        // The detail's own name for the line wins over the remote player's name, falling back to
        // the code itself.
        val entryName = detail.players.firstOrNull { it.code == wantedCode }?.name ?: wantedCode
        val (player, episodes) = when (val remote = playCatalogRepository.getPlayerSources(detail.id, wantedCode)) {
            is Either.Right -> {
                val (player, episodes) = remote.value
                if (videoId != null) {
                    mediaLibraryRepository.upsertEpisodes(
                        videoId, wantedCode, episodes.map { EpisodeSnapshot(it.episodeNum, it.episodeName) }, refreshStatus = true,
                    )
                }
                // Each episode gets the qualities downloaded under its number; for example,
                // downloads of episode 3 in 720p and 1080p give episode 3 both.
                player.copy(playerName = entryName) to episodes.map { episode ->
                    episode.copy(cachedQualities = cached.filter { it.episodeNum == episode.episodeNum }.map { it.quality }.toSet())
                }
            }
            is Either.Left -> {
                // With nothing downloaded, the remote error is returned unchanged.
                if (cached.isEmpty()) return remote
                // A player marked local-only, with Direct parse mode, an empty script, and id and
                // sort order 0.
                val player = Player(
                    id = 0, playerName = entryName, playerCode = wantedCode, sortOrder = 0,
                    parseMode = ParseMode.Direct, parseScript = "", isLocalOnly = true,
                )
                // One episode per cached number in ascending order, named from its first cache
                // entry, with no remote qualities.
                player to cached.groupBy { it.episodeNum }.toSortedMap().map { (num, entries) ->
                    Episode(
                        episodeNum = num,
                        episodeName = entries.first().episodeName,
                        qualities = emptyList(),
                        cachedQualities = entries.map { it.quality }.toSet(),
                    )
                }
            }
        }
        // Name wins over number; if neither matches, matched is null but the load still succeeds.
        val matched = episodes.firstOrNull { episodeName != null && it.episodeName == episodeName }
            ?: episodes.firstOrNull { episodeNum != null && it.episodeNum == episodeNum }
        return Either.Right(LoadPlayerSourcesResult(player, episodes, matched))
    }
}
