/*
 * Koin module with one VideoRepositoryImpl singleton, built with an injected HttpClient and bound
 * as VideoRepository.
 */
package com.yy.myuko.shared.data.video.di

import com.yy.myuko.shared.data.video.repository.VideoRepositoryImpl
import com.yy.myuko.shared.domain.video.VideoRepository
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

val VideoDataModule: Module = module {
    single { VideoRepositoryImpl(get()) } bind VideoRepository::class
}
