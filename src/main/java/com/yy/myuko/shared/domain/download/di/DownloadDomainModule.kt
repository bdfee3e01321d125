/*
 * Registers the download domain's use cases as Koin singletons whose dependencies are resolved by
 * type through get(). The paid-download recovery coordinator also receives its own CoroutineScope,
 * found by qualifier. When Koin closes that definition, the scope is cancelled, which stops
 * coroutines started in it.
 */
package com.yy.myuko.shared.domain.download.di

import com.yy.myuko.business.videodownload.VideoDownloadManager
import com.yy.myuko.feature.storagemanager.StorageManager
import com.yy.myuko.shared.domain.download.usecase.CacheDownloadedEpisodeDanmakuUseCase
import com.yy.myuko.shared.domain.download.usecase.GetCacheListUseCase
import com.yy.myuko.shared.domain.download.usecase.GetDownloadEpisodeQualitiesUseCase
import com.yy.myuko.shared.domain.download.usecase.GetDownloadEpisodesUseCase
import com.yy.myuko.shared.domain.download.usecase.GetDownloadQuotaUseCase
import com.yy.myuko.shared.domain.download.usecase.LegacyImportUseCase
import com.yy.myuko.shared.domain.download.usecase.PaidDownloadRecoveryCoordinator
import com.yy.myuko.shared.domain.download.usecase.PauseCachingEpisodeUseCase
import com.yy.myuko.shared.domain.download.usecase.ResumeCachingEpisodeUseCase
import com.yy.myuko.shared.domain.download.usecase.RetryFailedDownloadUseCase
import com.yy.myuko.shared.domain.download.usecase.StartEpisodeDownloadUseCase
import com.yy.myuko.shared.domain.media.repository.MediaLibraryRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.koin.core.qualifier.named
import org.koin.dsl.onClose
import org.koin.dsl.module

/**
 * Only this file can use this private qualifier, and an unqualified get<CoroutineScope>() will not
 * resolve to the scope registered under it.
 */
private val paidDownloadRecoveryScope = named("paidDownloadRecoveryScope")

val DownloadDomainModule = module {
    single { GetDownloadEpisodesUseCase(get()) }
    single { GetDownloadQuotaUseCase(get()) }
    single { GetCacheListUseCase(get()) }
    // Only the last three arguments give explicit types; Koin infers the first two from the
    // constructor's parameter types.
    single { StartEpisodeDownloadUseCase(get(), get(), get<VideoDownloadManager>(), get<StorageManager>(), get<MediaLibraryRepository>()) }
    single { CacheDownloadedEpisodeDanmakuUseCase(get()) }
    single { GetDownloadEpisodeQualitiesUseCase(get()) }
    single { PauseCachingEpisodeUseCase(get()) }
    single { ResumeCachingEpisodeUseCase(get()) }
    /**
     * Application 级协程作用域，承接付费下载恢复；键为 [paidDownloadRecoveryScope]，
     * 使对应 CoroutineScope 与承接它的 `single` 绑定（同一类型 CoroutineScope 无限定符会撞键）。
     */
    single<CoroutineScope>(paidDownloadRecoveryScope) {
        // SupervisorJob keeps a failed child coroutine from cancelling the scope and its siblings,
        // and Dispatchers.IO keeps recovery work off the main thread.
        CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }.onClose { it?.cancel() }
    single {
        // The scope must be requested with the same qualifier it was registered under.
        PaidDownloadRecoveryCoordinator(
            downloadRepository = get(),
            dao = get(),
            downloadManager = get(),
            scope = get(paidDownloadRecoveryScope),
        )
    }
    single { RetryFailedDownloadUseCase(get()) }
    single {
        // Each of these dependencies is resolved by its parameter type, without a qualifier.
        LegacyImportUseCase(
            source = get(),
            dao = get(),
            appSettings = get(),
            mappingRepo = get(),
            libraryRepository = get(),
        )
    }
}
