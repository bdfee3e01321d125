package com.yy.myuko.shared.domain.download

import arrow.core.Either
import com.yy.myuko.shared.domain.download.error.DownloadError
import com.yy.myuko.shared.domain.download.model.CacheListData
import com.yy.myuko.shared.domain.download.model.DownloadEpisodesResult
import com.yy.myuko.shared.domain.download.model.DownloadQuota
import com.yy.myuko.shared.domain.download.model.DownloadResolveResult
import com.yy.myuko.shared.domain.download.model.LegacyIdMapping
import com.yy.myuko.shared.domain.playback.model.VideoQuality

/**
 * The backend side of downloading. The quota and every resolve are decided by the server.
 */
interface DownloadRepository {
    /** [playerCode] null asks for the server's default source. */
    suspend fun getDownloadEpisodes(videoId: Long, playerCode: String?): Either<DownloadError, DownloadEpisodesResult>

    suspend fun getDownloadQuota(): Either<DownloadError, DownloadQuota>

    suspend fun getCacheList(): Either<DownloadError, CacheListData>

    suspend fun resolveDownload(
        vid: Long,
        seriesId: String,
        episodeIndex: Int,
        quality: VideoQuality,
    ): Either<DownloadError, DownloadResolveResult>

    /** Maps each legacy video id to its current id. */
    suspend fun mapLegacyVideoIds(oldIds: List<Long>): Either<DownloadError, Map<Long, LegacyIdMapping>>
}
