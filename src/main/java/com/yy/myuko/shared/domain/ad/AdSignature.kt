package com.yy.myuko.shared.domain.ad

/** 广告展示签名及配额信息。 */
data class AdSignature(
    val signature: String,
    val expiresInSeconds: Long,
    val quotaExhausted: Boolean,
    val remainingToday: Int,
    val shouldShow: Boolean,
    /** 不展示的原因 */
    val denyReason: String,
    val slotCode: String,
    val appSdkId: String,
    val placementId: String,
    val slotUpdatedAt: Long,
)
