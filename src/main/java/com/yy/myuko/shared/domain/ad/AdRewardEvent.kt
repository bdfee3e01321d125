/*
 * Events emitted by AdRewardBus, each keyed by the nonce of one ad session.
 */
package com.yy.myuko.shared.domain.ad

/** 激励广告奖励的服务端核验结果，按 [nonce] 对应一次展示。 */
sealed interface AdRewardEvent {
    val nonce: String

    /** 已核验：[amount] 为发放数量，[immediate] 表示首次查询即已到账。 */
    data class RewardSettled(override val nonce: String, val amount: Long, val immediate: Boolean, val status: RewardStatus) : AdRewardEvent
    /**
     * Emitted after all five polls found no settled status.
     */
    data class RewardTimeout(override val nonce: String) : AdRewardEvent
}
