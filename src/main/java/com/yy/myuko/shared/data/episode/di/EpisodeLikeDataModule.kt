/*
 * Koin module with a single EpisodeLikeRepositoryImpl, built from the HttpClient and bound as
 * EpisodeLikeRepository.
 */
package com.yy.myuko.shared.data.episode.di

import com.yy.myuko.shared.data.episode.repository.EpisodeLikeRepositoryImpl
import com.yy.myuko.shared.domain.episode.EpisodeLikeRepository
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

val EpisodeLikeDataModule: Module = module {
    single { EpisodeLikeRepositoryImpl(get()) } bind EpisodeLikeRepository::class
}
