package com.yy.myuko.application.di

import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.shared.presentation.screen.favoritelist.FavoriteListViewModel
import com.yy.myuko.shared.data.favorite.di.FavoriteDataModule
import com.yy.myuko.shared.domain.favorite.di.FavoriteDomainModule

/**
 * 收藏 DI module 列表(favorite 业务域):登记 domain 与 data 两个 module。
 */
public fun KoinBootDSL.favoriteModules() {
    modules(FavoriteDomainModule, FavoriteDataModule)
    module { factory { FavoriteListViewModel() } }
}
