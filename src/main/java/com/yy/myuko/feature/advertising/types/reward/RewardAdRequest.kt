package com.yy.myuko.feature.advertising.types.reward

/**
 * 激励广告请求参数。
 * @property placementId 激励广告位 ID。
 * @property userId 用户标识（可选）。
 * @property options 额外参数（可选）。
 */
data class RewardAdRequest(
    val placementId: String,
    val userId: String? = null,
    val options: Map<String, Any> = emptyMap(),
)
