/*
 * Koin module that registers the three category use cases as singletons. Each get() resolves a
 * CategoryRepository, which must be bound in the same Koin graph.
 */
package com.yy.myuko.shared.domain.category.di

import com.yy.myuko.shared.domain.category.usecase.GetCategoriesUseCase
import com.yy.myuko.shared.domain.category.usecase.GetCategoryFilmsUseCase
import com.yy.myuko.shared.domain.category.usecase.GetCategoryFiltersUseCase
import org.koin.dsl.module

val CategoryDomainModule = module {
    single { GetCategoriesUseCase(get()) }
    single { GetCategoryFiltersUseCase(get()) }
    single { GetCategoryFilmsUseCase(get()) }
}
