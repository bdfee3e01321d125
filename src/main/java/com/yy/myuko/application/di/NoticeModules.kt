package com.yy.myuko.application.di

import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.shared.data.notice.di.NoticeDataModule
import com.yy.myuko.shared.domain.notice.di.NoticeDomainModule

/**
 * 通知 DI module 列表(notice 业务域):登记 domain 与 data 两个 module。
 */
public val noticeModules: KoinBootDSL.() -> Unit = { modules(NoticeDomainModule, NoticeDataModule) }
