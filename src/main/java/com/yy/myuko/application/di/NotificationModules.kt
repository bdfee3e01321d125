package com.yy.myuko.application.di

import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.shared.domain.notification.di.NotificationDomainModule

/**
 * 通知中心 DI module 列表(notification 业务域):登记 domain 与 data 两个 module。
 */
public val notificationModules: KoinBootDSL.() -> Unit = { modules(NotificationDomainModule) }
