package com.yy.myuko.feature.videoplayer.orchestrator.di

import android.content.Context
import com.yy.myuko.feature.videoplayer.prefetch.Prefetcher
import com.yy.myuko.feature.videoplayer.prefetch.videoCache
import org.koin.core.module.Module
import org.koin.dsl.module

/** The prefetcher players and orchestrators share, over the process-wide video cache. */
val OrchestratorModule: Module = module {
    single { Prefetcher(videoCache(get<Context>())) }
}
