package com.yy.myuko.shared.domain.favorite.di

import com.yy.myuko.shared.domain.favorite.usecase.GetFavoriteListUseCase
import org.koin.dsl.module

val FavoriteDomainModule = module {
    single { GetFavoriteListUseCase(get()) }
}
