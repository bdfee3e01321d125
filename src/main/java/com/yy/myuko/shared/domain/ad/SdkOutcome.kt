/*
 * Result of one SDK render, which AdSessionUseCase maps to success or an AdError.
 */
package com.yy.myuko.shared.domain.ad

/** 一次 SDK 渲染的结局。 */
sealed interface SdkOutcome {
    /** 播完并拿到奖励(或全屏广告正常关闭)。 */
    data object Completed : SdkOutcome
    /**
     * Counts as success for non-reward slots, but as AdError.UserClosed for reward slots.
     */
    data object UserClosed : SdkOutcome
    /**
     * Triggers a no-fill report before mapping to AdError.LoadFailed.
     */
    data class LoadFailed(val message: String) : SdkOutcome
    /**
     * Maps to AdError.LoadFailed without a no-fill report.
     */
    data class PlayFailed(val message: String) : SdkOutcome
}
