package com.yy.myuko.shared.data.ad.api

import com.yy.myuko.shared.domain.ad.RewardStatus
import com.yy.myuko.shared.domain.ad.RewardStatusCode
import kotlinx.serialization.Serializable

@Serializable
public data class GetRewardStatusResponse public constructor(
    private val status: String = "pending",
    private val retry: Boolean = false,
    private val amount: Long = 0L,
    private val rewardType: String = "",
    private val message: String = "",
) {
    /**
     * Fields are passed by position, and the raw status string is converted by
     * RewardStatusCode.fromWire. Keys missing from the payload arrive as the constructor defaults,
     * such as status "pending" and amount 0.
     */
    public fun toDomain(): RewardStatus =
        RewardStatus(
            RewardStatusCode.fromWire(status),
            retry,
            amount,
            rewardType,
            message,
        )
}
