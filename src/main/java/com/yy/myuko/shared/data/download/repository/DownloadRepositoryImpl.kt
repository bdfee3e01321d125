package com.yy.myuko.shared.data.download.repository

import arrow.core.Either
import com.yy.myuko.shared.data.download.api.DownloadApi
import com.yy.myuko.shared.data.download.mapper.toDomain
import com.yy.myuko.shared.data.download.model.DownloadResolveRequest
import com.yy.myuko.shared.data.download.model.VideoIdMappingRequest
import com.yy.myuko.shared.domain.download.DownloadRepository
import com.yy.myuko.shared.domain.download.error.DownloadError
import com.yy.myuko.shared.domain.download.error.toDownloadError
import com.yy.myuko.shared.domain.download.model.CacheListData
import com.yy.myuko.shared.domain.download.model.DownloadEpisodesResult
import com.yy.myuko.shared.domain.download.model.DownloadQuota
import com.yy.myuko.shared.domain.download.model.DownloadResolveResult
import com.yy.myuko.shared.domain.download.model.LegacyIdMapping
import com.yy.myuko.shared.domain.playback.model.VideoQuality

internal class DownloadRepositoryImpl(
    private val api: DownloadApi,
) : DownloadRepository {

    override suspend fun getDownloadEpisodes(videoId: Long, playerCode: String?): Either<DownloadError, DownloadEpisodesResult> =
        api.getDownloadEpisodes(videoId, playerCode).map { it.toDomain() }.mapLeft { it.toDownloadError() }

    override suspend fun getDownloadQuota(): Either<DownloadError, DownloadQuota> =
        api.getDownloadQuota().map { it.toDomain() }.mapLeft { it.toDownloadError() }

    override suspend fun getCacheList(): Either<DownloadError, CacheListData> =
        api.getCacheList().map { it.toDomain() }.mapLeft { it.toDownloadError() }

    /**
     * vid is sent over the wire as a string and quality as its code.
     */
    override suspend fun resolveDownload(
        vid: Long,
        seriesId: String,
        episodeIndex: Int,
        quality: VideoQuality,
    ): Either<DownloadError, DownloadResolveResult> =
        api.resolveDownload(DownloadResolveRequest(vid.toString(), seriesId, episodeIndex, quality.code))
            .map { it.toDomain() }
            .mapLeft { it.toDownloadError() }

    /** An id the server answers with a numeric newId is Mapped, "ambiguous" is Ambiguous, the rest NotFound. */
    override suspend fun mapLegacyVideoIds(oldIds: List<Long>): Either<DownloadError, Map<Long, LegacyIdMapping>> =
        api.mapLegacyVideoIds(VideoIdMappingRequest(oldIds.map { it.toString() }))
            .map { data ->
                data.items.mapNotNull { item ->
                    val old = item.oldId.toLongOrNull() ?: return@mapNotNull null
                    // A newId that is absent or not numeric counts as no mapping. Items whose
                    // oldId is not numeric have already been dropped above, and ids the server
                    // leaves out are absent from the map.
                    val newId = item.newId?.toLongOrNull()
                    // A mapping wins over the status. oldId "12" with newId "34" gives 12 to
                    // Mapped(34) whatever the status, while newId null with status "ambiguous"
                    // gives Ambiguous. If two items share an oldId, toMap keeps the later one.
                    old to when {
                        newId != null -> LegacyIdMapping.Mapped(newId)
                        item.status == "ambiguous" -> LegacyIdMapping.Ambiguous.INSTANCE
                        else -> LegacyIdMapping.NotFound.INSTANCE
                    }
                }.toMap()
            }
            .mapLeft { it.toDownloadError() }
}
