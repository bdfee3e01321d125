/*
 * Declares the storage port for locally cached episode playback data, keyed by a video id. Six
 * methods take a Continuation and return Object, the suspend-style convention where the result or
 * a suspension marker comes back through that Object. Five of them wrap their result in an Either
 * whose left side is a DomainError. observeVideoCaches is the only non-suspending member; it
 * returns a Flow of entry lists for the video instead.
 */
package com.yy.myuko.shared.domain.cache.repository;

import arrow.core.Either;

import com.yy.myuko.business.base.error.DomainError;
import com.yy.myuko.shared.domain.cache.model.CachedEpisodeEntry;
import com.yy.myuko.shared.domain.cache.model.CachedPlayerCodeInfo;
import com.yy.myuko.shared.domain.cache.model.CachedVideoMeta;
import com.yy.myuko.shared.domain.playback.model.VideoQuality;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface CachedPlayRepository {

    Object deleteCache(long videoId, Continuation<? super Either<? extends DomainError, Unit>> $completion);

    /**
     * Narrows to one entry by episode number, quality and player code; its result type carries no
     * Either, so this signature gives no DomainError channel.
     */
    Object findCache(long videoId, int episodeNo, VideoQuality quality, String playerCode, Continuation<? super CachedEpisodeEntry> $completion);

    Object getCachedVideoMeta(long videoId, Continuation<? super Either<? extends DomainError, CachedVideoMeta>> $completion);

    /// Whether this episode has any cached variant.
    Object hasCachedEpisode(long videoId, int episodeNo, Continuation<? super Either<? extends DomainError, Boolean>> $completion);

    /// 列出该视频下已缓存的播放源。
    Object listCachedPlayerCodes(long videoId, Continuation<? super Either<? extends DomainError, ? extends List<CachedPlayerCodeInfo>>> $completion);

    /**
     * Lists entries for every episode of the video in one call, while hasCachedEpisode answers for
     * a single episode.
     */
    Object listCachesByVideo(long videoId, Continuation<? super Either<? extends DomainError, ? extends List<CachedEpisodeEntry>>> $completion);

    Flow<List<CachedEpisodeEntry>> observeVideoCaches(long videoId);

    /**
     * Completes with Unit and no Either, so callers get no error value back from it.
     */
    Object purgeStale(long videoId, Continuation<? super Unit> $completion);
}
