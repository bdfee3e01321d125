/*
 * Registers the playback domain's use cases and helpers with Koin as single instances and wires
 * each constructor to repositories that other modules must provide. Koin builds each instance
 * lazily on first request, so the order of declarations here does not matter. A missing binding
 * surfaces only when a use case that needs it is first resolved. A named coroutine scope is also
 * registered for diagnostic work and is cancelled when Koin closes its definition.
 */
package com.yy.myuko.shared.domain.playback.di

import com.yy.myuko.shared.domain.cache.repository.CachedPlayRepository
import com.yy.myuko.shared.domain.cache.usecase.GetLocalEpisodeCacheUseCase
import com.yy.myuko.shared.domain.cache.usecase.SaveEpisodeWatchStateUseCase
import com.yy.myuko.shared.domain.media.repository.MediaLibraryRepository
import com.yy.myuko.shared.domain.playback.PlayCatalogRepository
import com.yy.myuko.shared.domain.playback.PlaybackDiagnosticRepository
import com.yy.myuko.shared.domain.playback.PlaybackResolveRepository
import com.yy.myuko.shared.domain.playback.PlayerConfigRepository
import com.yy.myuko.shared.domain.playback.SkipConfigurationRepository
import com.yy.myuko.shared.domain.playback.usecase.ClearSkipConfigurationUseCase
import com.yy.myuko.shared.domain.playback.usecase.GetSkipConfigurationUseCase
import com.yy.myuko.shared.domain.playback.usecase.LoadPlayerSourcesUseCase
import com.yy.myuko.shared.domain.playback.usecase.PlayUrlResolveUseCase
import com.yy.myuko.shared.domain.playback.usecase.PlaybackDiagnosticSessionStore
import com.yy.myuko.shared.domain.playback.usecase.QualitySelectionHelper
import com.yy.myuko.shared.domain.playback.usecase.ReportPlaybackDiagnosticUseCase
import com.yy.myuko.shared.domain.playback.usecase.ReportPlaybackProgressUseCase
import com.yy.myuko.shared.domain.playback.usecase.ResolveContinueWatchingUseCase
import com.yy.myuko.shared.domain.playback.usecase.ResolveInitialSelectionUseCase
import com.yy.myuko.shared.domain.playback.usecase.ResolvePlaySourceUseCase
import com.yy.myuko.shared.domain.playback.usecase.SaveSkipConfigurationUseCase
import com.yy.myuko.shared.domain.playback.usecase.SwitchQualityUseCase
import com.yy.myuko.shared.domain.playhistory.PlayHistoryRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.dsl.onClose

/**
 * Consumers must ask for the diagnostic scope with this same qualifier, because an unqualified
 * get<CoroutineScope>() does not match this definition.
 */
val playbackDiagnosticScopeQualifier = named("playbackDiagnosticScope")

val PlaybackDomainModule = module {
    single {
        LoadPlayerSourcesUseCase(
            playCatalogRepository = get<PlayCatalogRepository>(),
            cachedPlayRepository = get<CachedPlayRepository>(),
            mediaLibraryRepository = get<MediaLibraryRepository>()
        )
    }
    // This single helper instance is the one handed to ResolvePlaySourceUseCase below, so no
    // second copy is created.
    single {
        QualitySelectionHelper(
            playerConfigRepository = get<PlayerConfigRepository>()
        )
    }
    // 注册 PlayUrlResolveUseCase 和 ResolveInitialSelectionUseCase
    single { PlayUrlResolveUseCase() }
    single {
        ResolveInitialSelectionUseCase(
            playHistoryRepository = get<PlayHistoryRepository>()
        )
    }
    // Two of its five dependencies, the quality helper and PlayUrlResolveUseCase, come from this
    // module. The local episode cache use case and both repositories must be bound elsewhere.
    single {
        ResolvePlaySourceUseCase(
            qualitySelectionHelper = get<QualitySelectionHelper>(),
            playUrlResolveUseCase = get<PlayUrlResolveUseCase>(),
            playbackResolveRepository = get<PlaybackResolveRepository>(),
            getLocalEpisodeCache = get<GetLocalEpisodeCacheUseCase>(),
            cachedPlayRepository = get<CachedPlayRepository>()
        )
    }
    single {
        SwitchQualityUseCase(
            playerConfigRepository = get<PlayerConfigRepository>()
        )
    }
    // 播放域业务用例
    single {
        // It needs both the history repository and the watch-state use case, so both bindings must
        // exist before the first report is resolved.
        ReportPlaybackProgressUseCase(
            historyRepository = get<PlayHistoryRepository>(),
            saveEpisodeWatchStateUseCase = get<SaveEpisodeWatchStateUseCase>()
        )
    }
    single {
        ReportPlaybackDiagnosticUseCase(
            repository = get<PlaybackDiagnosticRepository>()
        )
    }
    // It takes no dependencies, and as a single it is one store shared by every consumer in the
    // container.
    single { PlaybackDiagnosticSessionStore() }
    // SupervisorJob keeps one failed child coroutine from cancelling the scope or its siblings,
    // and Dispatchers.IO moves the work off the main thread. The onClose block cancels the scope,
    // stopping any jobs still running.
    single(playbackDiagnosticScopeQualifier) {
        CoroutineScope(SupervisorJob() + Dispatchers.IO)
    } onClose { scope ->
        scope?.cancel()
    }
    // 继续观看解析用例
    single {
        // It resolves the same play history binding as ResolveInitialSelectionUseCase and progress
        // reporting.
        ResolveContinueWatchingUseCase(
            playHistoryRepository = get<PlayHistoryRepository>()
        )
    }
    // 跳过配置用例
    single { GetSkipConfigurationUseCase(repository = get<SkipConfigurationRepository>()) }
    // Get, save and clear all resolve the same SkipConfigurationRepository binding.
    single { SaveSkipConfigurationUseCase(repository = get<SkipConfigurationRepository>()) }
    single { ClearSkipConfigurationUseCase(repository = get<SkipConfigurationRepository>()) }
}
