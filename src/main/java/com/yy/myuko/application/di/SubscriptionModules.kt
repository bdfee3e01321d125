package com.yy.myuko.application.di

import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.shared.data.subscription.di.SubscriptionDataModule
import com.yy.myuko.shared.domain.subscription.di.SubscriptionDomainModule
import com.yy.myuko.shared.presentation.screen.subscription.SubscriptionViewModel

/**
 * 追剧订阅 DI module 列表(subscription 业务域):登记 domain 与 data 两个 module 及订阅提醒页的 ViewModel。
 */
public fun KoinBootDSL.subscriptionModules() {
    modules(SubscriptionDomainModule, SubscriptionDataModule)
    module { factory { SubscriptionViewModel() } }
}
