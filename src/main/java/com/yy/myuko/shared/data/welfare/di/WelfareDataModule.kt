/*
 * Registers WelfareApi and the repository as Koin singletons, and exposes the repository through
 * the WelfareRepository interface.
 */
package com.yy.myuko.shared.data.welfare.di

import com.yy.myuko.shared.data.welfare.WelfareRepositoryImpl
import com.yy.myuko.shared.data.welfare.api.WelfareApi
import com.yy.myuko.shared.domain.welfare.WelfareRepository
import org.koin.dsl.bind
import org.koin.dsl.module

/** 福利 data：接口与仓库单例，仓库以 [WelfareRepository] 暴露。 */
val WelfareDataModule = module {
    // get() resolves the HttpClient that the ApiClient base needs.
    single { WelfareApi(get()) }
    // bind lets consumers inject WelfareRepository without knowing the internal implementation.
    single { WelfareRepositoryImpl(get()) } bind WelfareRepository::class
}
