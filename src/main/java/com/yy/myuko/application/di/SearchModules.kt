package com.yy.myuko.application.di

import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.shared.presentation.screen.search.SearchViewModel
import com.yy.myuko.shared.data.search.di.SearchDataModule
import com.yy.myuko.shared.domain.search.di.SearchDomainModule

/**
 * 搜索 DI module 列表(search 业务域):登记 domain 与 data 两个 module。
 */
public val searchModules: KoinBootDSL.() -> Unit = {
    modules(SearchDomainModule, SearchDataModule)
    module { factory { SearchViewModel() } }
}
