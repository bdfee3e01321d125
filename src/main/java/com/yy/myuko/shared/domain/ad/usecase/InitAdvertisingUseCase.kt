/*
 * Runs the one-shot advertising setup: checks platform support, loads slot configuration, picks an
 * SDK app id from it, initializes the SDK, and only then publishes the result. Each failure marks
 * the shared state and returns early, so the preload coordinator receives slots only after a
 * successful init.
 */
package com.yy.myuko.shared.domain.ad.usecase

import com.yy.myuko.core.platform.logger
import com.yy.myuko.shared.domain.ad.AdRepository
import com.yy.myuko.shared.domain.ad.AdvertisingInitializer
import com.yy.myuko.shared.domain.ad.AdvertisingState

/**
 * 平台无关的广告初始化流程编排,内部分步:
 *
 *  1. [AdvertisingInitializer.isSupported] 返回 false → [AdvertisingState.markAdsUnsupported] 后直接返回;
 *  2. [AdRepository.getSlots]:拿槽位列表;失败或为空 → [AdvertisingState.markAdsUnavailable];
 *  3. 从槽位里挑首个 `appSdkId` 非空的值作为 SDK appId;都缺失 → mark unavailable;
 *  4. [AdvertisingInitializer.init] 调三方;失败 → mark unavailable;
 *  5. 成功 → [AdvertisingState.setBootstrapResult] + [AdPreloadCoordinator.onConfigObserved]。
 *
 * `isSupported()` 返回 false 时,本 UseCase 完全不调 `getSlots`。
 */
class InitAdvertisingUseCase(
    private val repo: AdRepository,
    private val state: AdvertisingState,
    private val initializer: AdvertisingInitializer,
    private val preloadCoordinator: AdPreloadCoordinator,
) {
    private val log = logger("InitAdvertisingUseCase")

    suspend operator fun invoke() {
        // 第一道逃生口:平台无 SDK,直接短路。
        if (!initializer.isSupported()) {
            log.i { "平台未接入广告 SDK,标记 Unsupported,跳过广告初始化" }
            state.markAdsUnsupported()
            return
        }

        // Because fold takes lambdas inline, the return inside ifLeft exits invoke itself, not
        // just the lambda.
        val slots = repo.getSlots(null).fold(
            ifLeft = { err ->
                log.w { "getSlots failed,跳过广告初始化: $err" }
                state.markAdsUnavailable()
                return
            },
            ifRight = { it },
        )
        if (slots.isEmpty()) {
            log.w { "getSlots 返回空,跳过广告初始化" }
            state.markAdsUnavailable()
            return
        }
        log.d { "getSlots 返回 ${slots.size} 个槽位: ${slots.joinToString(" | ") { s -> "code=${s.code} appSdkId='${s.appSdkId}' placementId='${s.placementId}' shouldShow=${s.shouldShow}" }}" }

        // 取首个非空的 appSdkId
        val appId = slots.firstNotNullOfOrNull { it.appSdkId.takeIf { id -> id.isNotEmpty() } }
        // After the takeIf filter, this can only be null, which happens when no slot has a usable
        // id.
        if (appId.isNullOrEmpty()) {
            log.w { "所有 slot 的 appSdkId 都缺失,跳过广告初始化" }
            state.markAdsUnavailable()
            return
        }

        // 调三方 init;可能返回 false
        val ok = initializer.init(appId)
        if (!ok) {
            log.i { "平台未接入广告 SDK,跳过 setBootstrapResult,所有广告位将 short-circuit" }
            state.markAdsUnavailable()
            return
        }

        // 成功路径:写入 state,并把槽位配置交给预拉协调器。
        state.setBootstrapResult(slots, appId)
        preloadCoordinator.onConfigObserved(slots)
        log.d { "广告 SDK 初始化完成: appSdkId=$appId, slots=${slots.size}" }
    }
}
