/*
 * Registers the home page's four use cases as Koin singletons, including GetGuidesUseCase from the
 * guide package. GetCategoryContentUseCase takes two dependencies and the others one each.
 */
package com.yy.myuko.shared.domain.home.di

import com.yy.myuko.shared.domain.home.usecase.GetCategoryContentUseCase
import com.yy.myuko.shared.domain.home.usecase.GetRecommendationsUseCase
import com.yy.myuko.shared.domain.home.usecase.GetVideoModulesUseCase
import com.yy.myuko.shared.domain.guide.usecase.GetGuidesUseCase
import org.koin.dsl.module

val HomeDomainModule = module {
    single { GetVideoModulesUseCase(get()) }
    single { GetCategoryContentUseCase(get(), get()) }
    single { GetRecommendationsUseCase(get()) }
    single { GetGuidesUseCase(get()) }
}
