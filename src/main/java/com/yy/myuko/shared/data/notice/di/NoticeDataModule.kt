/*
 * Koin module that registers the notice data-layer classes as singletons, each created once on
 * first request.
 */
package com.yy.myuko.shared.data.notice.di

import com.yy.myuko.shared.data.notice.NoticeRepositoryImpl
import com.yy.myuko.shared.data.notice.api.NoticeApi
import com.yy.myuko.shared.data.notice.local.NoticeReadSettings
import com.yy.myuko.shared.domain.notice.NoticeRepository
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

val NoticeDataModule: Module = module {
    // Binding to NoticeRepository lets callers resolve this implementation by the domain
    // interface.
    single { NoticeRepositoryImpl(get()) } bind NoticeRepository::class
    single { NoticeApi(get()) }
    // Here get() must find a Settings.Factory in the Koin graph.
    single { NoticeReadSettings(get()) }
}
