package com.yy.myuko.shared.data.episode.di

import org.koin.core.module.Module
import org.koin.dsl.module

val EpisodeLikeDataModule: Module = module {
    // No episode-like repository is in the build yet; its API calls are HttpClient extensions.
}
