package com.yy.myuko.shared.data.ad.api

import com.yy.myuko.shared.domain.ad.AdConfigData
import kotlinx.serialization.Serializable

@Serializable
data class GetConfigResponse(
    private val enable: Boolean = true,
    private val platform: Int = 1,
    private val placementId: String = "",
    private val appKey: String = "",
    private val nonce: String = "",
    private val rewardEligible: Boolean = false,
    private val slots: List<AdSlotApiItem> = emptyList(),
) {
    /**
     * Arguments are positional, so this order must match AdConfigData's constructor parameter
     * order.
     */
    fun toDomain(): AdConfigData = AdConfigData(
        enable,
        platform,
        placementId,
        appKey,
        nonce,
        rewardEligible,
        slots.map { it.toDomain() },
    )
}
