/*
 * Registers the search use cases in Koin as singletons, so every screen that injects one of them
 * gets the same instance.
 */
package com.yy.myuko.shared.domain.search.di

import com.yy.myuko.shared.domain.search.usecase.AllVideosUseCase
import com.yy.myuko.shared.domain.search.usecase.GetSearchConfigUseCase
import com.yy.myuko.shared.domain.search.usecase.GetSearchSuggestionsUseCase
import com.yy.myuko.shared.domain.search.usecase.SearchHistoryUseCase
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * singleOf builds each class from its constructor and resolves the SearchRepository parameter from
 * the container.
 */
val SearchDomainModule = module {
    singleOf(::AllVideosUseCase)
    singleOf(::GetSearchConfigUseCase)
    singleOf(::GetSearchSuggestionsUseCase)
    singleOf(::SearchHistoryUseCase)
}
