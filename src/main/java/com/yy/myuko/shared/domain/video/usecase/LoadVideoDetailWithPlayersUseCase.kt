package com.yy.myuko.shared.domain.video.usecase

import arrow.core.Either
import arrow.core.right
import com.yy.myuko.shared.domain.cache.repository.CachedPlayRepository
import com.yy.myuko.shared.domain.video.VideoRepository
import com.yy.myuko.shared.domain.video.error.VideoError
import com.yy.myuko.shared.domain.video.model.PlayerEntry
import com.yy.myuko.shared.domain.video.model.VideoDetailWithPlayers

/**
 * Loads a video's detail with its players. A video with nothing downloaded comes from the backend
 * ([DetailLoadOutcome.RemoteOnly]); a downloaded one is shown from its download first and the
 * backend's detail is fetched to merge in ([DetailLoadOutcome.LocalFirst]); a download that only
 * exists locally is never asked of the backend ([DetailLoadOutcome.LocalOnly]).
 */
class LoadVideoDetailWithPlayersUseCase(
    private val videoRepository: VideoRepository,
    private val cachedPlayRepository: CachedPlayRepository,
) {
    suspend operator fun invoke(videoId: String): Either<VideoError, DetailLoadOutcome> {
        val local = loadLocal(videoId) ?: return videoRepository.getVideoDetailWithPlayers(videoId).map { DetailLoadOutcome.RemoteOnly(it) }
        val (detail, isLocalOnly) = local
        return if (isLocalOnly) {
            DetailLoadOutcome.LocalOnly(detail).right()
        } else {
            DetailLoadOutcome.LocalFirst(detail) { videoRepository.getVideoDetailWithPlayers(videoId) }.right()
        }
    }

    /** The detail to work with: the backend's, or the download's when the backend fails. */
    suspend fun loadResolved(videoId: String): Either<VideoError, VideoDetailWithPlayers> =
        videoRepository.getVideoDetailWithPlayers(videoId).fold(
            ifLeft = { error -> loadLocal(videoId)?.first?.right() ?: Either.Left(error) },
            ifRight = { it.right() },
        )

    /** The downloaded video's detail (title, cover, the lines it was downloaded from) and whether it is local only. */
    private suspend fun loadLocal(videoId: String): Pair<VideoDetailWithPlayers, Boolean>? {
        val id = videoId.toLongOrNull() ?: return null
        val meta = cachedPlayRepository.getCachedVideoMeta(id).getOrNull() ?: return null
        val players = cachedPlayRepository.listCachedPlayerCodes(id).getOrNull().orEmpty()
            .map { PlayerEntry(code = it.playerCode, name = it.playerName, isLocalOnly = true) }
            .ifEmpty { return null } // no line downloaded yet: the film loads from the backend
        val detail = VideoDetailWithPlayers(
            id = videoId, coverUrl = meta.coverLocalPath ?: meta.coverUrl, posterUrl = meta.coverUrl, title = meta.title,
            subTitle = "", score = 0.0, description = "", totalEpisodes = 0, isHot = false, isRecommend = false,
            isExclusive = false, tags = emptyList(), players = players, alias = "", currentEpisodes = 0, isFinished = false,
            categoryId = "", categoryName = "", typeNames = "", area = "", language = "", year = "", director = "",
            actors = "", updateSchedule = "", playCount = 0, collectCount = 0, scoreCount = 0, quality = "",
            keywords = "", customText = "",
        )
        return detail to meta.isLocalOnly
    }
}
