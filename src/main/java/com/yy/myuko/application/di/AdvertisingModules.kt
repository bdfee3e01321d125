/*
 * Adds the four advertising Koin modules to the boot DSL in one call: domain, data, platform
 * setup, then UI.
 */
package com.yy.myuko.application.di

import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.shared.data.ad.di.AdDataModule
import com.yy.myuko.shared.data.ad.di.AdPlatformModule
import com.yy.myuko.shared.domain.ad.di.AdDomainModule
import com.yy.myuko.shared.presentation.ad.di.AdUiModule

/**
 * 广告 DI module 列表(advertising 业务域):domain、data、平台初始化与激励广告浮层。
 */
public fun KoinBootDSL.advertisingModules() {
    modules(AdDomainModule, AdDataModule, AdPlatformModule, AdUiModule)
}
