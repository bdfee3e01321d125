/*
 * Registers the category API and repository as Koin singletons, so a CategoryRepository lookup
 * gets one CategoryRepositoryImpl built on the shared CategoryApi.
 */
package com.yy.myuko.shared.data.category.di

import com.yy.myuko.shared.data.category.CategoryRepositoryImpl
import com.yy.myuko.shared.data.category.api.CategoryApi
import com.yy.myuko.shared.domain.category.CategoryRepository
import org.koin.dsl.bind
import org.koin.dsl.module

val CategoryDataModule = module {
    single { CategoryApi(get()) }
    single { CategoryRepositoryImpl(get()) } bind CategoryRepository::class
}
