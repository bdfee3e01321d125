/*
 * Registers the ad domain's components as Koin singletons, so every consumer shares one instance
 * of each and all constructor arguments are resolved by type from the container.
 */
package com.yy.myuko.shared.domain.ad.di

import com.yy.myuko.shared.domain.ad.AdRewardBus
import com.yy.myuko.shared.domain.ad.AdSdkReadyGate
import com.yy.myuko.shared.domain.ad.AdvertisingState
import com.yy.myuko.shared.domain.ad.usecase.AdPreloadCoordinator
import com.yy.myuko.shared.domain.ad.usecase.AdSessionUseCase
import com.yy.myuko.shared.domain.ad.usecase.InitAdvertisingUseCase
import com.yy.myuko.shared.domain.ad.usecase.ObserveAdRewardUseCase
import com.yy.myuko.shared.domain.login.LoginOverlay
import org.koin.dsl.module

/**
 * 广告域 Koin 模块：注册广告域的各单例组件。
 */
val AdDomainModule = module {
    // 广告域单例
    single { AdvertisingState() }
    // Each get() is resolved only when this singleton is first requested, so the order of these
    // registrations does not matter.
    single { AdRewardBus(get()) }
    // SDK 就绪门控
    single { AdSdkReadyGate(get(), get()) }
    // 广告预加载协调器
    single { AdPreloadCoordinator(get()) }
    // 广告会话编排；登录浮层按 LoginOverlay 解析
    single { AdSessionUseCase(get(), get(), get(), get(), get(), get(), get<LoginOverlay>(), get()) }
    // 激励广告奖励事件
    single { ObserveAdRewardUseCase(get()) }
    // 初始化广告
    single { InitAdvertisingUseCase(get(), get(), get(), get()) }
}
