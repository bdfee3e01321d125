/*
 * Registers GetVideoDetailEngagementUseCase as a Koin single, so one instance is shared; each of
 * its four repositories is resolved by get() when that instance is created.
 */
package com.yy.myuko.shared.domain.engagement.di

import com.yy.myuko.shared.domain.engagement.usecase.GetVideoDetailEngagementUseCase
import org.koin.dsl.module

val EngagementDomainModule = module {
    single {
        GetVideoDetailEngagementUseCase(
            engagementCountRepository = get(),
            episodeLikeRepository = get(),
            favoriteRepository = get(),
            authRepository = get()
        )
    }
}
