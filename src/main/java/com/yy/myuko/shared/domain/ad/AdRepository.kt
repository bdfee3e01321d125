/*
 * Server contract for ad slots, signatures, reward verification and no-fill reports. Every call
 * reports failure as an AdError Left.
 */
package com.yy.myuko.shared.domain.ad

import arrow.core.Either

/** 广告服务端接口。 */
interface AdRepository {
    /** 广告位配置；[slotCode] 为 null 取全部。 */
    suspend fun getSlots(slotCode: String?): Either<AdError, List<AdSlotConfig>>

    /** 每次展示前为会话 [adSessionId] 取签名与配额(服务端决定是否展示)；[slotId] 为激励位所为的任务码。 */
    suspend fun getSignature(slotCode: String, adSessionId: String, slotId: String?): Either<AdError, AdSignature>

    /**
     * Polled by AdRewardBus with the session nonce until the status is no longer pending.
     */
    suspend fun getRewardStatus(nonce: String): Either<AdError, RewardStatus>

    /**
     * AdSessionUseCase calls this after an SDK load failure and ignores the result.
     */
    suspend fun reportNoFill(slotCode: String): Either<AdError, NoFillStatus>
}
