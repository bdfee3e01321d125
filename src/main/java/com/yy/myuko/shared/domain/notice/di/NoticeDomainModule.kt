/*
 * Registers the notice use cases as Koin singletons, each built from dependencies resolved through
 * get(). GetFilteredNoticesUseCase reuses the NoticeListUseCase singleton, and NoticeReadSettings
 * is shared by two of them.
 */
package com.yy.myuko.shared.domain.notice.di

import com.yy.myuko.shared.data.notice.local.NoticeReadSettings
import com.yy.myuko.shared.domain.notice.NoticeRepository
import com.yy.myuko.shared.domain.notice.usecase.GetFilteredNoticesUseCase
import com.yy.myuko.shared.domain.notice.usecase.NoticeListUseCase
import com.yy.myuko.shared.domain.notice.usecase.RememberReadNoticeUseCase
import org.koin.dsl.module

val NoticeDomainModule = module {
    single { GetFilteredNoticesUseCase(get<NoticeListUseCase>(), get<NoticeReadSettings>()) }
    single { NoticeListUseCase(get<NoticeRepository>()) }
    single { RememberReadNoticeUseCase(get<NoticeReadSettings>()) }
}
