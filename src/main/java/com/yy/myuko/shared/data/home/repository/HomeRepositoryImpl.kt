/*
 * Serves home modules and recommendations from HomeRemoteDataSource and maps the API models to
 * domain models. It also records the numeric ids of every film in each loaded module. That id set
 * is the class's only state. getVideoModules adds to it under a lock, and getAllCachedVideoIds
 * returns a copy taken under the same lock, so the two can run on different threads.
 */
package com.yy.myuko.shared.data.home.repository

import arrow.core.Either
import com.yy.myuko.business.base.domain.PageInfo
import com.yy.myuko.business.base.error.DomainError
import com.yy.myuko.shared.data.home.api.HomeRemoteDataSource
import com.yy.myuko.shared.data.home.model.HomeVideoApiItem
import com.yy.myuko.shared.data.home.model.VideoModuleApiItem
import com.yy.myuko.shared.domain.home.model.HomeVideo
import com.yy.myuko.shared.domain.home.model.HomeVideoTag
import com.yy.myuko.shared.domain.home.model.RecommendationResult
import com.yy.myuko.shared.domain.home.model.VideoModule
import com.yy.myuko.shared.domain.home.model.VideoModuleCover
import com.yy.myuko.shared.domain.home.model.VideoModuleDisplayFields
import com.yy.myuko.shared.domain.home.model.VideoModuleLayout
import com.yy.myuko.shared.domain.home.model.VideoModuleSource
import com.yy.myuko.shared.domain.home.model.VideoModulesResult
import com.yy.myuko.shared.domain.home.repository.HomeRepository

class HomeRepositoryImpl(
    private val remote: HomeRemoteDataSource,
) : HomeRepository {

    /** Ids of the films of the modules loaded so far. */
    private val cachedVideoIds = mutableSetOf<Long>()

    /**
     * Returns a snapshot, so later additions do not change a set already handed out. The set is
     * empty until getVideoModules has succeeded at least once.
     */
    override suspend fun getAllCachedVideoIds(): Either<DomainError, Set<Long>> =
        Either.Right(synchronized(cachedVideoIds) { cachedVideoIds.toSet() })

    /**
     * The exclusion id list is always empty here. hasMore compares the requested page with the
     * page count: page 2 of 3 pages gives true, and page 3 gives false.
     */
    override suspend fun getRecommendations(id: String, page: Int, pageSize: Int): Either<DomainError, RecommendationResult> =
        remote.getGuessYouLike(id, emptyList(), pageSize, page).map { data ->
            RecommendationResult(
                title = "猜你喜欢",
                videos = data.videos.map { it.toDomain() },
                hasMore = page < data.pageinfo.pages,
                pageInfo = PageInfo(data.pageinfo.total, data.pageinfo.pages),
            )
        }

    override suspend fun getVideoModules(id: String, page: Int, pageSize: Int): Either<DomainError, VideoModulesResult> =
        remote.getVideoModules(id, pageSize, page).map { data ->
            val modules = data.modules.map { it.toDomain() }
            synchronized(cachedVideoIds) {
                // toLongOrNull skips ids that are not numeric, and the set collapses duplicates;
                // nothing in this class removes ids.
                modules.forEach { module -> module.videos.forEach { v -> v.id.toLongOrNull()?.let(cachedVideoIds::add) } }
            }
            VideoModulesResult(modules)
        }

    /**
     * source, cover and layout arrive as string keys and become enums through fromKey; the display
     * fields are copied field by field.
     */
    private fun VideoModuleApiItem.toDomain() = VideoModule(
        id = id,
        name = name,
        source = VideoModuleSource.fromKey(source),
        cover = VideoModuleCover.fromKey(cover),
        layout = VideoModuleLayout.fromKey(layout),
        displayCount = displayCount,
        displayRows = displayRows,
        returnLimit = returnLimit,
        builtin = builtin,
        displayFields = VideoModuleDisplayFields(displayFields.title, displayFields.ep, displayFields.badge, displayFields.rank),
        boardTabs = boardTabs,
        videos = videos.map { it.toDomain() },
    )

    /**
     * badgeTag stays null when the API item has no badge.
     */
    private fun HomeVideoApiItem.toDomain() = HomeVideo(
        id = id,
        title = title,
        subTitle = subTitle,
        coverUrl = coverUrl,
        posterUrl = posterUrl,
        totalEpisodes = totalEpisodes,
        currentEpisodes = currentEpisodes,
        isFinished = isFinished,
        updateSchedule = updateSchedule,
        customText = customText,
        playCount = playCount,
        score = score,
        tags = tags,
        badgeTag = badgeTag?.let { HomeVideoTag(it.id, it.name, it.levelId) },
    )
}
