package com.yy.myuko.shared.domain.category.di

import com.yy.myuko.shared.domain.category.usecase.GetCategoriesUseCase
import org.koin.dsl.module

val CategoryDomainModule = module {
    single { GetCategoriesUseCase(get()) }
}
