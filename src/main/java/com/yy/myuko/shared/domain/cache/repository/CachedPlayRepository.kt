/*
 * Declares the player's cache lookups for one video: finding one episode variant, listing and
 * observing its cached entries and sources, and deleting them; most calls return Either, so a
 * storage failure reaches the caller as a DomainError.
 */
package com.yy.myuko.shared.domain.cache.repository

import arrow.core.Either
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.domain.cache.model.CachedEpisodeEntry
import com.yy.myuko.shared.domain.cache.model.CachedPlayerCodeInfo
import com.yy.myuko.shared.domain.cache.model.CachedVideoMeta
import com.yy.myuko.shared.domain.playback.model.VideoQuality
import kotlinx.coroutines.flow.Flow

/**
 * Cache lookups for played videos, keyed by video id.
 */
interface CachedPlayRepository {

    suspend fun deleteCache(videoId: Long): Either<DomainError, Unit>

    /**
     * The one lookup without Either: a null result is its only answer when no entry comes back.
     */
    suspend fun findCache(videoId: Long, episodeNo: Int, quality: VideoQuality, playerCode: String): CachedEpisodeEntry?

    suspend fun getCachedVideoMeta(videoId: Long): Either<DomainError, CachedVideoMeta>

    /// Whether this episode has any cached variant.
    suspend fun hasCachedEpisode(videoId: Long, episodeNo: Int): Either<DomainError, Boolean>

    /// 列出该视频下已缓存的播放源。
    suspend fun listCachedPlayerCodes(videoId: Long): Either<DomainError, List<CachedPlayerCodeInfo>>

    suspend fun listCachesByVideo(videoId: Long): Either<DomainError, List<CachedEpisodeEntry>>

    /**
     * Not suspending, so the caller collects the Flow; it carries no DomainError.
     */
    fun observeVideoCaches(videoId: Long): Flow<List<CachedEpisodeEntry>>

    suspend fun purgeStale(partId: Long)
}
