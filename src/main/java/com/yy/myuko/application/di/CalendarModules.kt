package com.yy.myuko.application.di

import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.shared.data.subscription.di.SubscriptionDataModule
import com.yy.myuko.shared.domain.subscription.di.SubscriptionDomainModule
import com.yy.myuko.shared.presentation.screen.calendar.CalendarViewModel
import com.yy.myuko.shared.data.calendar.di.CalendarDataModule
import com.yy.myuko.shared.domain.calendar.di.CalendarDomainModule

/**
 * 追剧日历 DI module 列表(calendar 业务域):登记 domain 与 data 两个 module。
 */
public val calendarModules: KoinBootDSL.() -> Unit = {
    modules(CalendarDomainModule, CalendarDataModule, SubscriptionDomainModule, SubscriptionDataModule)
    module { factory { CalendarViewModel() } }
}
