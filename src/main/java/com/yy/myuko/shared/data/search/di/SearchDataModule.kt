/*
 * Koin module with singletons for the search API, the history store and the repository. The
 * repository takes both through get() and is also bound as SearchRepository.
 */
package com.yy.myuko.shared.data.search.di

import com.yy.myuko.shared.data.search.SearchRepositoryImpl
import com.yy.myuko.shared.data.search.api.SearchApi
import com.yy.myuko.shared.data.search.local.SearchHistorySettings
import com.yy.myuko.shared.domain.search.SearchRepository
import org.koin.dsl.bind
import org.koin.dsl.module

val SearchDataModule = module {
    single { SearchRepositoryImpl(get(), get()) } bind SearchRepository::class
    single { SearchApi(get()) }
    single { SearchHistorySettings(get()) }
}
