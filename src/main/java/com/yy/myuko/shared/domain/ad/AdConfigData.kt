/*
 * Immutable ad settings: enable and reward flags, integer platform code, keys, nonce, per-slot
 * configurations.
 */
package com.yy.myuko.shared.domain.ad

data class AdConfigData(
    val enable: Boolean,
    val platform: Int,
    val placementId: String,
    val appKey: String,
    val nonce: String,
    val rewardEligible: Boolean,
    val slots: List<AdSlotConfig>,
)
