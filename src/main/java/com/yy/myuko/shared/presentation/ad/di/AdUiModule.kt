/*
 * Koin wiring for ad UI. RewardedAdOverlay and AdFreeIncentiveOverlay are singletons, and the task
 * reward runner is made fresh on each injection.
 */
package com.yy.myuko.shared.presentation.ad.di

import com.yy.myuko.core.ui.foundation.overlay.OverlayProvider
import com.yy.myuko.shared.presentation.ad.AdTaskRewardRunner
import com.yy.myuko.shared.presentation.ad.PreRollAdGate
import com.yy.myuko.shared.presentation.ad.RewardedAdOverlay
import com.yy.myuko.shared.presentation.component.adfree.AdFreeIncentiveOverlay
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

/** 广告界面层：激励广告浮层(也作为 OverlayProvider 挂到应用浮层宿主)、激励任务执行器与免广告激励弹窗。 */
val AdUiModule = module {
    // binds makes the one RewardedAdOverlay instance resolvable as OverlayProvider and
    // PreRollAdGate too, so the gate and the overlay host share it.
    single { RewardedAdOverlay(get(), get()) } binds arrayOf(OverlayProvider::class, PreRollAdGate::class)
    factory { AdTaskRewardRunner(get(), get()) }
    // A second OverlayProvider binding, so a host that resolves all providers gets both overlays.
    single { AdFreeIncentiveOverlay(get(), get()) } bind OverlayProvider::class
}
