/*
 * Declares an inline Koin module of cache singletons: two pruning use cases, the cached-play
 * repository, and use cases that delete, load, look up and save cached episodes. Each dependency
 * is resolved by type through get(), so the matching definitions must be registered in some
 * module.
 */
package com.yy.myuko.application.di

import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.shared.data.cache.repository.CachedPlayRepositoryImpl
import com.yy.myuko.shared.domain.cache.repository.CachedPlayRepository
import com.yy.myuko.shared.domain.cache.usecase.DeleteCachedEpisodeUseCase
import com.yy.myuko.shared.domain.cache.usecase.DeleteDownloadedEpisodesUseCase
import com.yy.myuko.shared.domain.cache.usecase.GetLocalEpisodeCacheUseCase
import com.yy.myuko.shared.domain.cache.usecase.LoadDownloadedEpisodeDetailsUseCase
import com.yy.myuko.shared.domain.cache.usecase.PruneMissingCachesUseCase
import com.yy.myuko.shared.domain.cache.usecase.PruneOrphanFilesUseCase
import com.yy.myuko.shared.domain.cache.usecase.SaveEpisodeWatchStateUseCase
import org.koin.core.qualifier.named
import org.koin.dsl.bind

/**
 * 缓存 DI module 列表(cache 业务域):缓存与下载目录的对账用例，已缓存剧集的仓库与用例。
 */
public fun KoinBootDSL.cacheModules() {
    module {
        single { PruneMissingCachesUseCase(get()) }
        // The second argument is resolved by the qualifier videoBaseDownloadDir, so a definition
        // registered under exactly that name must exist.
        single { PruneOrphanFilesUseCase(get(), get(named("videoBaseDownloadDir"))) }
        // bind makes the same single instance resolvable both as the implementation and as
        // CachedPlayRepository.
        single { CachedPlayRepositoryImpl(get(), get(), get()) } bind CachedPlayRepository::class
        single { DeleteDownloadedEpisodesUseCase(get()) }
        single { DeleteCachedEpisodeUseCase(get()) }
        single { LoadDownloadedEpisodeDetailsUseCase(get(), get()) }
        single { GetLocalEpisodeCacheUseCase(get()) }
        single { SaveEpisodeWatchStateUseCase(get()) }
    }
}
