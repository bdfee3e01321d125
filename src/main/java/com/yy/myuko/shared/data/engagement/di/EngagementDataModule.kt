package com.yy.myuko.shared.data.engagement.di

import com.yy.myuko.shared.data.engagement.repository.EngagementCountRepositoryImpl
import com.yy.myuko.shared.domain.engagement.EngagementCountRepository
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Koin module with a single EngagementCountRepositoryImpl, built from the HttpClient in the graph
 * and bound as EngagementCountRepository.
 */
val EngagementDataModule: Module = module {
    single { EngagementCountRepositoryImpl(get()) } bind EngagementCountRepository::class
}
