/*
 * Registers the player data layer in a Koin module: the local PlayerDataStore, the config,
 * skip-configuration, play-catalog and playback-diagnostic components, each as a singleton and,
 * where a bind is given, exposed under its domain interface. Koin resolves constructor parameters
 * from other loaded definitions, so dependencies such as the HttpClient and
 * PlaybackDiagnosticSessionStore must be registered elsewhere. A qualified function definition
 * carries the diagnostic trace plugin to whoever builds the HttpClient.
 */
package com.yy.myuko.shared.data.player.di

import com.yy.myuko.shared.data.playback.api.PlaybackDiagnosticApi
import com.yy.myuko.shared.data.playback.http.playbackDiagnosticTracePlugin
import com.yy.myuko.shared.data.playback.repository.PlaybackDiagnosticRepositoryImpl
import com.yy.myuko.shared.data.player.PlayCatalogRepositoryImpl
import com.yy.myuko.shared.data.player.PlayerConfigRepositoryImpl
import com.yy.myuko.shared.data.player.SkipConfigurationRepositoryImpl
import com.yy.myuko.shared.data.player.local.PlayerDataStore
import com.yy.myuko.shared.domain.playback.PlayCatalogRepository
import com.yy.myuko.shared.domain.playback.PlaybackDiagnosticRepository
import com.yy.myuko.shared.domain.playback.PlayerConfigRepository
import com.yy.myuko.shared.domain.playback.SkipConfigurationRepository
import com.yy.myuko.shared.domain.playback.usecase.PlaybackDiagnosticSessionStore
import io.ktor.client.HttpClientConfig
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Data 层 · 播放器依赖注入模块
 *
 * - 将 PlayerDataStore、各仓库等单例集中注册。
 * - Data 层只依赖抽象 `DataStoreFactory`，由平台侧提供实现。
 */
val PlayerDataModule = module {
    // 注入平台侧实现的 DataStoreFactory，Data 层仅依赖抽象工厂
    singleOf(::PlayerDataStore)

    // Callers that request PlayerConfigRepository receive this same singleton instance.
    singleOf(::PlayerConfigRepositoryImpl) bind PlayerConfigRepository::class

    // Skip configuration repository（仅依赖 PlayerDataStore）
    singleOf(::SkipConfigurationRepositoryImpl) bind SkipConfigurationRepository::class

    // PlayCatalog 仓库：复用 ResolveApi
    singleOf(::PlayCatalogRepositoryImpl) bind PlayCatalogRepository::class

    // PlaybackDiagnostic：PlaybackDiagnosticApi 单例 + PlaybackDiagnosticRepositoryImpl 单例
    // PlaybackDiagnosticApi 透传 HttpClient；Repository 直接持有 Api。
    single { PlaybackDiagnosticApi(get()) }
    singleOf(::PlaybackDiagnosticRepositoryImpl) bind PlaybackDiagnosticRepository::class

    // HTTP 诊断 trace 插件注入：获取 PlaybackDiagnosticSessionStore 单例，返回安装插件的函数
    // 此处不直接修改 HttpClient，由创建 HttpClient 的一方调用该安装函数。
    single<(HttpClientConfig<*>) -> Unit>(named("playbackDiagnosticTrace")) {
        // The store is resolved once, when this singleton is first requested, so every client
        // configured through the installer shares the same store instance.
        val store = get<PlaybackDiagnosticSessionStore>()
        val installer: (HttpClientConfig<*>) -> Unit = { config ->
            config.install(playbackDiagnosticTracePlugin) {
                // Each install call sets the plugin's sessionStore to that shared store.
                sessionStore = store
            }
        }
        installer
    }
}
