/*
 * Koin module with singletons for the splash API, the cache settings and the repository. The
 * repository takes both through get() and is bound as SplashRepository.
 */
package com.yy.myuko.shared.data.splash.di

import com.yy.myuko.shared.data.splash.SplashRepositoryImpl
import com.yy.myuko.shared.data.splash.api.SplashApi
import com.yy.myuko.shared.data.splash.local.SplashCacheSettings
import com.yy.myuko.shared.domain.splash.SplashRepository
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

val SplashDataModule: Module = module {
    single { SplashRepositoryImpl(get(), get()) } bind SplashRepository::class
    single { SplashApi(get()) }
    single { SplashCacheSettings(get()) }
}
