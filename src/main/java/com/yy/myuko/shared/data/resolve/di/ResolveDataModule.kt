package com.yy.myuko.shared.data.resolve.di

import com.yy.myuko.shared.data.resolve.PlaybackResolveRepositoryImpl
import com.yy.myuko.shared.data.resolve.api.ResolveApi
import com.yy.myuko.shared.domain.playback.PlaybackResolveRepository
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * DI module for resolve data layer.
 *
 * Registers:
 * - [ResolveApi] — API client
 * - [PlaybackResolveRepository] — interface bound to [PlaybackResolveRepositoryImpl]
 */
val ResolveDataModule = module {
    // Both singles share one instance; get() fails at first use unless a loaded module supplies
    // ResolveApi's dependency.
    single { ResolveApi(get()) }
    // get() receives the ResolveApi single above; bind exposes this instance under the interface.
    single { PlaybackResolveRepositoryImpl(get()) } bind PlaybackResolveRepository::class
}
