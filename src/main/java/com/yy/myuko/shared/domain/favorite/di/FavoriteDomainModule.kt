/*
 * Registers the two favourite use cases as Koin singletons, each given the repository resolved by
 * get().
 */
package com.yy.myuko.shared.domain.favorite.di

import com.yy.myuko.shared.domain.favorite.usecase.GetFavoriteListUseCase
import com.yy.myuko.shared.domain.favorite.usecase.ToggleFavoriteUseCase
import org.koin.dsl.module

val FavoriteDomainModule = module {
    single { GetFavoriteListUseCase(get()) }
    single { ToggleFavoriteUseCase(get()) }
}
