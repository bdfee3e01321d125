/*
 * Registers the video use cases as Koin singletons, built once on first request and then shared.
 */
package com.yy.myuko.shared.domain.video.di

import com.yy.myuko.shared.domain.video.usecase.LoadVideoDetailWithPlayersUseCase
import com.yy.myuko.shared.domain.video.usecase.ResolveVideoStyleTagsUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

val VideoDomainModule: Module = module {
    single {
        // Positional get() calls resolve by type, so each constructor parameter type needs a
        // binding elsewhere.
        LoadVideoDetailWithPlayersUseCase(
            get(), get(),
        )
    }
    single {
        ResolveVideoStyleTagsUseCase(
            getFilmFilterUseCase = get(),
        )
    }
}
