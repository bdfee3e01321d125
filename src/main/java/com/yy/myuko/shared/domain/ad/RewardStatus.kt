/*
 * Reward verification answer for one nonce, with the result code, a retry flag, the amount and the
 * reward type.
 */
package com.yy.myuko.shared.domain.ad

/** 激励发放状态(服务端按 nonce 核验)。 */
data class RewardStatus(
    val code: RewardStatusCode,
    val retry: Boolean,
    val amount: Long,
    val rewardType: String,
    val message: String,
)

/**
 * wire holds the string the server sends for each code.
 */
enum class RewardStatusCode(val wire: String) {
    Pending("pending"),
    Granted("granted"),
    Invalid("invalid"),
    ;

    /**
     * Mapping unknown strings to Pending makes AdRewardBus keep polling until it times out.
     */
    companion object {
        /** Unknown values read as Pending. */
        fun fromWire(value: String): RewardStatusCode = entries.firstOrNull { it.wire == value } ?: Pending
    }
}
