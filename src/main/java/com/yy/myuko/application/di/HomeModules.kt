/*
 * Registers the home and category domain and data modules and the play-history data module in one
 * modules call. Play history adds only its data module here.
 */
package com.yy.myuko.application.di

import com.yy.myuko.shared.data.playhistory.di.PlayHistoryDataModule
import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.shared.data.category.di.CategoryDataModule
import com.yy.myuko.shared.data.home.di.HomeDataModule
import com.yy.myuko.shared.domain.category.di.CategoryDomainModule
import com.yy.myuko.shared.domain.home.di.HomeDomainModule

/**
 * 首页 DI module 列表(home 业务域):首页与分类片库的 domain 与 data module,及首页与“我的”读的播放历史 data module。
 */
public fun KoinBootDSL.homeModules() {
    modules(HomeDomainModule, HomeDataModule, CategoryDomainModule, CategoryDataModule, PlayHistoryDataModule)
}
