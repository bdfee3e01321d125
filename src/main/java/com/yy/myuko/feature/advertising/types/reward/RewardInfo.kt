package com.yy.myuko.feature.advertising.types.reward

/**
 * Windmill 激励回调中的奖励信息。
 * @property isRewarded 是否确认发放奖励。
 * @property userId 用户标识。
 * @property transId Windmill 侧流水号。
 * @property thirdTransId 三方流水号（若提供）。
 */
data class RewardInfo(
    val isRewarded: Boolean,
    private val userId: String?,
    private val transId: String?,
    private val thirdTransId: String?,
)
