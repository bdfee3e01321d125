package com.yy.myuko.application.di

import com.yy.myuko.business.videodownload.di.videoDownloaderModule
import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.shared.data.download.di.DownloadDataModule
import com.yy.myuko.shared.domain.download.usecase.GetCacheListUseCase
import com.yy.myuko.shared.domain.download.usecase.GetDownloadEpisodeQualitiesUseCase
import com.yy.myuko.shared.domain.download.usecase.GetDownloadEpisodesUseCase
import com.yy.myuko.shared.domain.download.usecase.GetDownloadQuotaUseCase
import com.yy.myuko.shared.domain.download.usecase.LegacyImportUseCase
import com.yy.myuko.shared.domain.download.usecase.PaidDownloadRecoveryCoordinator
import com.yy.myuko.shared.domain.download.usecase.PauseCachingEpisodeUseCase
import com.yy.myuko.shared.domain.download.usecase.ResumeCachingEpisodeUseCase
import com.yy.myuko.shared.domain.download.usecase.RetryFailedDownloadUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * 下载 DI module 列表(download 业务域):下载引擎、下载目录、下载数据层与缓存任务用例。
 */
public fun KoinBootDSL.downloadModules() {
    modules(videoDownloaderModule, MediaPathsModule, DownloadDataModule)
    module {
        single { PauseCachingEpisodeUseCase(get()) }
        single { ResumeCachingEpisodeUseCase(get()) }
        // The download domain's use cases (DownloadDomainModule waits on StartEpisodeDownloadUseCase).
        single { GetDownloadEpisodesUseCase(get()) }
        single { GetDownloadQuotaUseCase(get()) }
        single { GetCacheListUseCase(get()) }
        single { GetDownloadEpisodeQualitiesUseCase(get()) }
        single { PaidDownloadRecoveryCoordinator(get(), get(), get(), CoroutineScope(SupervisorJob() + Dispatchers.IO)) }
        single { RetryFailedDownloadUseCase(get()) }
        single { LegacyImportUseCase(get(), get(), get(), get(), get()) }
    }
}
