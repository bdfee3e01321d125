/*
 * invoke runs its checks in a fixed order and returns a Left at the first one that fails, so later
 * steps such as the signature request or the SDK gate never run for an earlier failure.
 * AdvertisingState supplies the availability and the configured slot used as a fallback for app
 * and placement ids. Only reward slots require login and are handed to the reward bus.
 */
package com.yy.myuko.shared.domain.ad.usecase

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.yy.myuko.core.platform.logger
import com.yy.myuko.feature.deviceinfo.DeviceProvider
import com.yy.myuko.shared.domain.ad.AdConfig
import com.yy.myuko.shared.domain.ad.AdError
import com.yy.myuko.shared.domain.ad.AdOrientation
import com.yy.myuko.shared.domain.ad.AdRepository
import com.yy.myuko.shared.domain.ad.AdRewardBus
import com.yy.myuko.shared.domain.ad.AdSdkReadyGate
import com.yy.myuko.shared.domain.ad.AdSlot
import com.yy.myuko.shared.domain.ad.AdSuccess
import com.yy.myuko.shared.domain.ad.AdvertisingState
import com.yy.myuko.shared.domain.ad.SdkOutcome
import com.yy.myuko.shared.domain.auth.AuthRepository
import com.yy.myuko.shared.domain.auth.model.LoginState
import com.yy.myuko.shared.domain.login.LoginEvent
import com.yy.myuko.shared.domain.login.LoginOverlay
import com.yy.myuko.shared.domain.welfare.model.AdTaskCode
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

/**
 * 一次广告会话：初始化短路 → 取签名(服务端决定是否展示/配额) → SDK 就绪门 → 渲染 → 结局。
 * 激励位要求登录(游客弹登录提示)；看完后按 nonce 交 [AdRewardBus] 核验发放，本地不发放任何奖励。
 */
@OptIn(ExperimentalUuidApi::class)
class AdSessionUseCase(
    private val repository: AdRepository,
    private val state: AdvertisingState,
    private val readyGate: AdSdkReadyGate,
    private val rewardBus: AdRewardBus,
    private val authRepository: AuthRepository,
    private val deviceProvider: DeviceProvider,
    private val loginOverlay: LoginOverlay,
    private val preloadCoordinator: AdPreloadCoordinator,
) {
    private val log = logger("AdSessionUseCase")

    suspend operator fun invoke(
        slot: AdSlot,
        bypassStartupShortCircuit: Boolean,
        orientation: AdOrientation,
        taskCode: AdTaskCode?,
        render: suspend (AdConfig) -> SdkOutcome,
    ): Either<AdError, AdSuccess> {
        // 启动期 init 未成功(不支持/不可用/未完成)时直接短路，除非调用方要求绕过。
        when (state.availability.value) {
            // Unsupported cannot be bypassed. Pending and Unavailable return NotEnabled unless
            // bypassStartupShortCircuit is set.
            AdvertisingState.Availability.Unsupported -> return AdError.Unsupported.left()
            AdvertisingState.Availability.Ready -> Unit
            else -> if (!bypassStartupShortCircuit) return AdError.NotEnabled.left()
        }
        // Login is read once; the userId sent in AdConfig comes from this same snapshot.
        val login = authRepository.loginState.value
        if (slot.isReward && login !is LoginState.LoggedIn) {
            // Shows the login overlay as a side effect before refusing.
            loginOverlay.show(LoginEvent.GuestReward())
            return AdError.LoginRequired.left()
        }
        // 本次会话 id 即激励核验的 nonce，由服务端签名登记。
        val nonce = Uuid.random().toHexString()
        // A Left is returned unchanged. The task code is sent only when taskCode is given.
        val signature = when (val r = repository.getSignature(slot.code, nonce, taskCode?.code)) {
            is Either.Left -> return r
            is Either.Right -> r.value
        }
        // Runs before the quota and show checks, so the preload coordinator also learns about
        // denials. It is skipped when the slot is absent from the bootstrap config.
        state.slot(slot.code)?.let { known ->
            preloadCoordinator.onConfigObserved(listOf(known.copy(shouldShow = signature.shouldShow, remainingToday = signature.remainingToday)))
        }
        // Quota is checked first, so an exhausted slot with shouldShow false yields QuotaExhausted
        // rather than NotShown.
        if (signature.quotaExhausted) return AdError.QuotaExhausted.left()
        if (!signature.shouldShow) return AdError.NotShown(signature.denyReason).left()
        val known = state.slot(slot.code)
        // The signature's appSdkId wins. When it is empty, the configured slot's id is used; when
        // both are empty, the || short-circuits to SdkNotReady without calling the gate.
        val appId = signature.appSdkId.ifEmpty { known?.appSdkId.orEmpty() }
        if (appId.isEmpty() || !readyGate(appId)) return AdError.SdkNotReady.left()
        // Example: Portrait with a known placementIdPortrait of "p2" uses "p2". With that empty,
        // it uses signature.placementId, then known.placementId. Landscape always skips the
        // portrait id.
        val placementId = when (orientation) {
            AdOrientation.Portrait -> known?.placementIdPortrait?.takeIf { it.isNotEmpty() }
            AdOrientation.Landscape -> null
        } ?: signature.placementId.ifEmpty { known?.placementId.orEmpty() }
        val config = AdConfig(
            placementId = placementId,
            slotCode = slot.code,
            signature = signature.signature,
            nonce = nonce,
            userId = (login as? LoginState.LoggedIn)?.userId.orEmpty(),
            deviceId = deviceProvider.deviceId,
        )
        log.d { "render slot=${slot.code} placement=$placementId task=${taskCode?.code}" }
        return when (val outcome = render(config)) {
            SdkOutcome.Completed -> {
                // Only a completed reward slot starts server-side verification; nothing is granted
                // locally.
                if (slot.isReward) rewardBus.track(nonce)
                AdSuccess(adToken = nonce, adSignature = signature.signature, rewarded = slot.isReward).right()
            }
            // A non-reward slot closed by the user still counts as success, with rewarded false.
            SdkOutcome.UserClosed ->
                if (slot.isReward) AdError.UserClosed(nonce, signature.signature).left()
                else AdSuccess(adToken = nonce, adSignature = signature.signature).right()
            is SdkOutcome.LoadFailed -> {
                // The no-fill report's result is ignored, and PlayFailed sends no report.
                repository.reportNoFill(slot.code)
                AdError.LoadFailed(outcome.message, nonce, signature.signature).left()
            }
            is SdkOutcome.PlayFailed -> AdError.LoadFailed(outcome.message, nonce, signature.signature).left()
        }
    }
}
