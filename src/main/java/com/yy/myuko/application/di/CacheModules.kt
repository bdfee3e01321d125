package com.yy.myuko.application.di

import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.shared.domain.cache.usecase.PruneMissingCachesUseCase
import com.yy.myuko.shared.domain.cache.usecase.PruneOrphanFilesUseCase
import org.koin.core.qualifier.named

/**
 * 缓存 DI module 列表(cache 业务域):缓存与下载目录的对账用例。
 */
public fun KoinBootDSL.cacheModules() {
    module {
        single { PruneMissingCachesUseCase(get()) }
        single { PruneOrphanFilesUseCase(get(), get(named("videoBaseDownloadDir"))) }
    }
}
